/*
 * Binds the one required rb_industry TextView of an Adapter_HomeTag.ViewHolder, failing with the
 * field name if the layout lacks that id, and nulls it on unbind.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class Adapter_HomeTag$ViewHolder$$ViewBinder<T extends Adapter_HomeTag.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_industry, "field 'rbIndustry'");
    target.rbIndustry = finder.castView(view, R.id.rb_industry, "field 'rbIndustry'");
  }

  @Override public void unbind(T target) {
    target.rbIndustry = null;
  }
}
