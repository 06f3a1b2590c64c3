/*
 * Attaches the five child views of a SortAdapter contact row to its ViewHolder by resource id,
 * casting each one to its field type, and unbind sets them back to null so the holder stops
 * referencing the row.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class SortAdapter$ViewHolder$$ViewBinder<T extends SortAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from the inflated layout makes findRequiredView fail, so item_career_contact
    // must contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_item_catalog, "field 'tvItemCatalog'");
    target.tvItemCatalog = finder.castView(view, R.id.tv_item_catalog, "field 'tvItemCatalog'");
    view = finder.findRequiredView(source, R.id.iv_one_item, "field 'ivOneItem'");
    target.ivOneItem = finder.castView(view, R.id.iv_one_item, "field 'ivOneItem'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_context, "field 'tvContactContext'");
    target.tvContactContext = finder.castView(view, R.id.tv_contact_context, "field 'tvContactContext'");
    view = finder.findRequiredView(source, R.id.tv_item_invite, "field 'tvItemInvite'");
    target.tvItemInvite = finder.castView(view, R.id.tv_item_invite, "field 'tvItemInvite'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are cleared; the views themselves are left as they are.
    target.tvItemCatalog = null;
    target.ivOneItem = null;
    target.tvContactName = null;
    target.tvContactContext = null;
    target.tvItemInvite = null;
  }
}
