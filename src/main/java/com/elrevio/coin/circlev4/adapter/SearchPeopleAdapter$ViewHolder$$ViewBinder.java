/*
 * Binds each of the five widgets of a SearchPeopleAdapter row holder by looking up its id in the
 * source view and casting it to the field's type, and clears those same fields again in unbind.
 * bind has to run before the holder's fields are read, and after unbind all five are null.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.MyTextview;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

public class SearchPeopleAdapter$ViewHolder$$ViewBinder<T extends SearchPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout and castView fails when the
    // view is not of the field's type; the quoted field name is used in those error messages.
    view = finder.findRequiredView(source, R.id.iv_two_item, "field 'ivTwoItem'");
    target.ivTwoItem = (RoundedImageView) finder.castView(view, R.id.iv_two_item, "field 'ivTwoItem'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = (MyTextview) finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_context, "field 'tvContactContext'");
    target.tvContactContext = (TextView) finder.castView(view, R.id.tv_contact_context, "field 'tvContactContext'");
    view = finder.findRequiredView(source, R.id.tv_item_invite, "field 'tvItemInvite'");
    target.tvItemInvite = (TextView) finder.castView(view, R.id.tv_item_invite, "field 'tvItemInvite'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend'");
    target.addFriend = (RoundTextView) finder.castView(view, R.id.add_friend, "field 'addFriend'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.ivTwoItem = null;
    target.tvContactName = null;
    target.tvContactContext = null;
    target.tvItemInvite = null;
    target.addFriend = null;
  }
}
