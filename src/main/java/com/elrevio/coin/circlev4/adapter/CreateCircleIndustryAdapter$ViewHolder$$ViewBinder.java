/*
 * Connects a CreateCircleIndustryAdapter.ViewHolder to its layout: bind finds the required view
 * with id rb_industry in source and casts it into rbIndustry, and unbind clears that field to
 * null.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class CreateCircleIndustryAdapter$ViewHolder$$ViewBinder<T extends CreateCircleIndustryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_industry, "field 'rbIndustry'");
    target.rbIndustry = finder.castView(view, R.id.rb_industry, "field 'rbIndustry'");
  }

  @Override public void unbind(T target) {
    target.rbIndustry = null;
  }
}
