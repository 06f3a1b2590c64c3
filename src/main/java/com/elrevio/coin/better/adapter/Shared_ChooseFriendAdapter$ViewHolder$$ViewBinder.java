/*
 * Wires the four child views of an item_member_list row into a
 * Shared_ChooseFriendAdapter.ViewHolder and clears them again: bind looks up each view by resource
 * id and casts it to the field's type, and unbind nulls the same four fields.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class Shared_ChooseFriendAdapter$ViewHolder$$ViewBinder<T extends Shared_ChooseFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name is what
    // its message reports; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.member_img, "field 'memberImg'");
    target.memberImg = finder.castView(view, R.id.member_img, "field 'memberImg'");
    view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.member_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.lmember, "field 'lmember'");
    target.lmember = finder.castView(view, R.id.lmember, "field 'lmember'");
  }

  @Override
  public void unbind(T target) {
    target.memberImg = null;
    target.memberName = null;
    target.checkBox = null;
    target.lmember = null;
  }
}
