/*
 * Binds helpItemImg and helpItemTitle of a PopSearch2Adapter.ViewHolder from a row by finding each
 * required view by id and casting it to the field's type; unbind sets both fields back to null.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class PopSearch2Adapter$ViewHolder$$ViewBinder<T extends PopSearch2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_item_img, "field 'helpItemImg'");
    target.helpItemImg = finder.castView(view, R.id.help_item_img, "field 'helpItemImg'");
    view = finder.findRequiredView(source, R.id.help_item_title, "field 'helpItemTitle'");
    target.helpItemTitle = finder.castView(view, R.id.help_item_title, "field 'helpItemTitle'");
  }

  @Override public void unbind(T target) {
    target.helpItemImg = null;
    target.helpItemTitle = null;
  }
}
