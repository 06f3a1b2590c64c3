/*
 * Fills the eight view fields of a BookAdapter row holder from a row view and clears them again.
 * ButterKnife.bind in the holder's constructor reaches bind with the row view as source. Each
 * field is looked up by its resource id and cast to the field's declared type, and unbind sets
 * every field back to null.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class BookAdapter$ViewHolder$$ViewBinder<T extends BookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the row, and castView fails when the view
   * does not have the field's type. Both errors report the quoted field name, so removing or
   * retyping any of these ids in the layout breaks row creation.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infrom_icon, "field 'infromIcon'");
    target.infromIcon = finder.castView(view, R.id.infrom_icon, "field 'infromIcon'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvdata, "field 'tvdata'");
    target.tvdata = finder.castView(view, R.id.tvdata, "field 'tvdata'");
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
    target.tvname = finder.castView(view, R.id.tvname, "field 'tvname'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvmoney, "field 'tvmoney'");
    target.tvmoney = finder.castView(view, R.id.tvmoney, "field 'tvmoney'");
    view = finder.findRequiredView(source, R.id.tvShopOrPlay, "field 'tvShopOrPlay'");
    target.tvShopOrPlay = finder.castView(view, R.id.tvShopOrPlay, "field 'tvShopOrPlay'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.infromIcon = null;
    target.tvTitle = null;
    target.tvdata = null;
    target.tvname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvmoney = null;
    target.tvShopOrPlay = null;
  }
}
