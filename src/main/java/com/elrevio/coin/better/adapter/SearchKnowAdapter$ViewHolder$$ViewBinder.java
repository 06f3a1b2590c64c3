/*
 * Generated ButterKnife binder that sets itemTitle and itemDel on SearchKnowAdapter.ViewHolder
 * from a row view and clears both in unbind.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class SearchKnowAdapter$ViewHolder$$ViewBinder<T extends SearchKnowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the exception that is thrown when item_title is absent or
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_del, "field 'itemDel'");
    target.itemDel = finder.castView(view, R.id.item_del, "field 'itemDel'");
  }

  @Override
  public void unbind(T target) {
    target.itemTitle = null;
    target.itemDel = null;
  }
}
