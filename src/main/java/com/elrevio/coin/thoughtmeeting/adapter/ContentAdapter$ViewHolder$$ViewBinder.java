/*
 * Binds the seven view fields of a ContentAdapter row holder by resource id and clears them on
 * unbind; it is reached through ButterKnife.bind in the holder's constructor.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class ContentAdapter$ViewHolder$$ViewBinder<T extends ContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is missing from the row, or, for the
   * cast fields, if the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImg, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.itemImg, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.imgplay, "field 'imgplay'");
    target.imgplay = finder.castView(view, R.id.imgplay, "field 'imgplay'");
    view = finder.findRequiredView(source, R.id.itemtitle, "field 'itemtitle'");
    target.itemtitle = finder.castView(view, R.id.itemtitle, "field 'itemtitle'");
    view = finder.findRequiredView(source, R.id.itemcontent, "field 'itemcontent'");
    target.itemcontent = finder.castView(view, R.id.itemcontent, "field 'itemcontent'");
    view = finder.findRequiredView(source, R.id.itemno, "field 'itemno'");
    target.itemno = finder.castView(view, R.id.itemno, "field 'itemno'");
    view = finder.findRequiredView(source, R.id.itemtime, "field 'itemtime'");
    target.itemtime = finder.castView(view, R.id.itemtime, "field 'itemtime'");
    // line is declared as a plain View, so the found view is assigned without a cast and any view
    // type is accepted.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.imgplay = null;
    target.itemtitle = null;
    target.itemcontent = null;
    target.itemno = null;
    target.itemtime = null;
    target.line = null;
  }
}
