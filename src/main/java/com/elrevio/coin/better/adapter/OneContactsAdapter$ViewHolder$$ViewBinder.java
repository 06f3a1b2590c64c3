/*
 * Binds the three views of an OneContactsAdapter.ViewHolder from a row: bind finds each required
 * view by id in the source and casts it to the holder field's type, and unbind sets the same
 * fields back to null. The quoted field names serve as labels in the error ButterKnife raises when
 * a required view is missing.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class OneContactsAdapter$ViewHolder$$ViewBinder<T extends OneContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_one_item, "field 'ivOneItem'");
    target.ivOneItem = finder.castView(view, R.id.iv_one_item, "field 'ivOneItem'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_item_invitation, "field 'tvItemInvitation'");
    target.tvItemInvitation = finder.castView(view, R.id.tv_item_invitation, "field 'tvItemInvitation'");
  }

  @Override public void unbind(T target) {
    target.ivOneItem = null;
    target.tvContactName = null;
    target.tvItemInvitation = null;
  }
}
