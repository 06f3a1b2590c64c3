/*
 * Connects the five view fields of Adapter_Downloaded.ViewHolder to the views of one row.
 * ButterKnife.bind on the holder runs bind, which looks up each id in the row and casts the view
 * to the field's type. unbind clears the same five fields.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class Adapter_Downloaded$ViewHolder$$ViewBinder<T extends Adapter_Downloaded.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row, and the message names the quoted
    // field, so item_downloaded must hold all five ids.
    view = finder.findRequiredView(source, R.id.downloadtitle, "field 'downloadtitle'");
    // castView casts to the field's declared type, for example ImageView for downloadstutaimg.
    target.downloadtitle = finder.castView(view, R.id.downloadtitle, "field 'downloadtitle'");
    view = finder.findRequiredView(source, R.id.downloadstutaimg, "field 'downloadstutaimg'");
    target.downloadstutaimg = finder.castView(view, R.id.downloadstutaimg, "field 'downloadstutaimg'");
    view = finder.findRequiredView(source, R.id.downloadstutatext, "field 'downloadstutatext'");
    target.downloadstutatext = finder.castView(view, R.id.downloadstutatext, "field 'downloadstutatext'");
    view = finder.findRequiredView(source, R.id.downloadstutalayout, "field 'downloadstutalayout'");
    target.downloadstutalayout = finder.castView(view, R.id.downloadstutalayout, "field 'downloadstutalayout'");
    view = finder.findRequiredView(source, R.id.downloadname, "field 'downloadname'");
    target.downloadname = finder.castView(view, R.id.downloadname, "field 'downloadname'");
  }

  @Override public void unbind(T target) {
    // Nulling each field stops the holder from holding on to the row's views.
    target.downloadtitle = null;
    target.downloadstutaimg = null;
    target.downloadstutatext = null;
    target.downloadstutalayout = null;
    target.downloadname = null;
  }
}
