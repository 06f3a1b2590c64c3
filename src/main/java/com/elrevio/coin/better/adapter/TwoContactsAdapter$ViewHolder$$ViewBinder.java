/*
 * Attaches the six child views of a TwoContactsAdapter row to its ViewHolder by resource id, among
 * them the add-friend layout and the rounded text button, and unbind nulls them again.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

public class TwoContactsAdapter$ViewHolder$$ViewBinder<T extends TwoContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set on its own, so the order of these lookups does not change the result; any
    // missing id makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.ll_add_friend, "field 'llAddFriend'");
    target.llAddFriend = finder.castView(view, R.id.ll_add_friend, "field 'llAddFriend'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_context, "field 'tvContactContext'");
    target.tvContactContext = finder.castView(view, R.id.tv_contact_context, "field 'tvContactContext'");
    view = finder.findRequiredView(source, R.id.tv_item_invite, "field 'tvItemInvite'");
    target.tvItemInvite = finder.castView(view, R.id.tv_item_invite, "field 'tvItemInvite'");
    // rtv_2 is cast to RoundTextView, so item_two_contact must use that widget type for this id or
    // castView fails.
    view = finder.findRequiredView(source, R.id.rtv_2, "field 'rtv2'");
    target.rtv2 = finder.castView(view, R.id.rtv_2, "field 'rtv2'");
    view = finder.findRequiredView(source, R.id.iv_two_item, "field 'ivTwoItem'");
    target.ivTwoItem = finder.castView(view, R.id.iv_two_item, "field 'ivTwoItem'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder outlive the row without keeping its views alive.
    target.llAddFriend = null;
    target.tvContactName = null;
    target.tvContactContext = null;
    target.tvItemInvite = null;
    target.rtv2 = null;
    target.ivTwoItem = null;
  }
}
