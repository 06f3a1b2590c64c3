/*
 * Binds the four typed child views and the plain divider view of a SortSelectionAdapter row by
 * resource id, and unbind clears all five references.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class SortSelectionAdapter$ViewHolder$$ViewBinder<T extends SortSelectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if item_career_selection lacks that id, naming the field in
    // its message.
    view = finder.findRequiredView(source, R.id.tv_item_catalog, "field 'tvItemCatalog'");
    target.tvItemCatalog = finder.castView(view, R.id.tv_item_catalog, "field 'tvItemCatalog'");
    view = finder.findRequiredView(source, R.id.iv_select_person, "field 'ivSelectPerson'");
    target.ivSelectPerson = finder.castView(view, R.id.iv_select_person, "field 'ivSelectPerson'");
    view = finder.findRequiredView(source, R.id.iv_one_item, "field 'ivOneItem'");
    target.ivOneItem = finder.castView(view, R.id.iv_one_item, "field 'ivOneItem'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    // v1 is kept as a plain View with no cast, since the adapter only switches its visibility.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1 = view;
  }

  @Override
  public void unbind(T target) {
    target.tvItemCatalog = null;
    target.ivSelectPerson = null;
    target.ivOneItem = null;
    target.tvContactName = null;
    target.v1 = null;
  }
}
