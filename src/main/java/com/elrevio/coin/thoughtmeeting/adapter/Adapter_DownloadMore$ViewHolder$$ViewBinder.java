package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

/**
 * Binds the seven views of Adapter_DownloadMore.ViewHolder for ButterKnife. bind finds each id in
 * the source view, casts the view to the field's type and assigns it, and unbind sets the same
 * seven fields back to null.
 */
public class Adapter_DownloadMore$ViewHolder$$ViewBinder<T extends Adapter_DownloadMore.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes bind throw with the
    // quoted field name in its message. The layout used with this binder must define all seven
    // ids.
    view = finder.findRequiredView(source, R.id.downloadimage, "field 'downloadimage'");
    target.downloadimage = finder.castView(view, R.id.downloadimage, "field 'downloadimage'");
    view = finder.findRequiredView(source, R.id.downloadtitle, "field 'downloadtitle'");
    target.downloadtitle = finder.castView(view, R.id.downloadtitle, "field 'downloadtitle'");
    view = finder.findRequiredView(source, R.id.downloadstutaimg, "field 'downloadstutaimg'");
    target.downloadstutaimg = finder.castView(view, R.id.downloadstutaimg, "field 'downloadstutaimg'");
    view = finder.findRequiredView(source, R.id.downloadtime, "field 'downloadtime'");
    target.downloadtime = finder.castView(view, R.id.downloadtime, "field 'downloadtime'");
    view = finder.findRequiredView(source, R.id.downloadsc, "field 'downloadsc'");
    target.downloadsc = finder.castView(view, R.id.downloadsc, "field 'downloadsc'");
    view = finder.findRequiredView(source, R.id.downloadsize, "field 'downloadsize'");
    target.downloadsize = finder.castView(view, R.id.downloadsize, "field 'downloadsize'");
    view = finder.findRequiredView(source, R.id.downloadstutalayout, "field 'downloadstutalayout'");
    target.downloadstutalayout = finder.castView(view, R.id.downloadstutalayout, "field 'downloadstutalayout'");
  }

  /**
   * Clearing the fields drops the holder's references to the views of the row it was bound to.
   */
  @Override public void unbind(T target) {
    target.downloadimage = null;
    target.downloadtitle = null;
    target.downloadstutaimg = null;
    target.downloadtime = null;
    target.downloadsc = null;
    target.downloadsize = null;
    target.downloadstutalayout = null;
  }
}
