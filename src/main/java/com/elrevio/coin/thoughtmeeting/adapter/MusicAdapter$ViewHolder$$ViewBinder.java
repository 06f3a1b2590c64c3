/*
 * Binds the eight view fields of a MusicAdapter row holder by resource id and nulls them all on
 * unbind. The fields are the play-state icon, the downloaded marker, the title, date, duration and
 * size texts, and the details and more buttons.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class MusicAdapter$ViewHolder$$ViewBinder<T extends MusicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind in the holder constructor calls this with the row view. findRequiredView
   * fails with the quoted field name if an id is absent, and castView fails if the view's type
   * does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop'");
    target.btnStop = finder.castView(view, R.id.btnStop, "field 'btnStop'");
    view = finder.findRequiredView(source, R.id.btnComplete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btnComplete, "field 'btnComplete'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTimes, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tvTimes, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.tvLong, "field 'tvLong'");
    target.tvLong = finder.castView(view, R.id.tvLong, "field 'tvLong'");
    view = finder.findRequiredView(source, R.id.btnDetails, "field 'btnDetails'");
    target.btnDetails = finder.castView(view, R.id.btnDetails, "field 'btnDetails'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.btnStop = null;
    target.btnComplete = null;
    target.title = null;
    target.tvDate = null;
    target.tvTimes = null;
    target.tvLong = null;
    target.btnDetails = null;
    target.btnMore = null;
  }
}
