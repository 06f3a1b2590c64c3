/*
 * Fills an Adapter_ChangeGroups.ViewHolder with the five child views of a member row.
 * ButterKnife.bind, called in the holder's constructor, runs bind, which looks up each view by id
 * and casts it into the matching field. unbind nulls the same fields afterwards.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class Adapter_ChangeGroups$ViewHolder$$ViewBinder<T extends Adapter_ChangeGroups.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the Finder rejects a missing id and puts the quoted field name in
   * its error message. castView then fails if the view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_item_catalog, "field 'tvItemCatalog'");
    target.tvItemCatalog = (TextView) finder.castView(view, R.id.tv_item_catalog, "field 'tvItemCatalog'");
    view = (View) finder.findRequiredView(source, R.id.member_img, "field 'memberImg'");
    target.memberImg = (RoundedImageView) finder.castView(view, R.id.member_img, "field 'memberImg'");
    view = (View) finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = (TextView) finder.castView(view, R.id.member_name, "field 'memberName'");
    view = (View) finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = (View) finder.findRequiredView(source, R.id.lmember, "field 'lmember'");
    target.lmember = (LinearLayout) finder.castView(view, R.id.lmember, "field 'lmember'");
  }

  /**
   * Clears the same five fields that bind set, so the holder no longer holds this row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemCatalog = null;
    target.memberImg = null;
    target.memberName = null;
    target.checkBox = null;
    target.lmember = null;
  }
}
