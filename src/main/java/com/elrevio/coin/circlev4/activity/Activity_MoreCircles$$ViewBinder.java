/*
 * Wires the circle-list screen's views and two click handlers into an Activity_MoreCircles
 * instance, then clears those view fields again on unbind. bind looks up seven views by id from
 * the given source, casts each one and stores it in the target's field. It gives both the back
 * icon and the right-hand text the same onViewClicked handler, which tells them apart by view id.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for Activity_MoreCircles, run through ButterKnife's ViewBinder contract when the activity
 * calls ButterKnife.bind.
 */
public class Activity_MoreCircles$$ViewBinder<T extends com.elrevio.coin.circlev4.activity.Activity_MoreCircles> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no view with this id. The quoted text names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.<ImageView>castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores taps that come too soon after one it has just passed on,
    // so a double tap cannot fire onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.<TextView>castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.<LinearLayout>castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
    target.commentLoadingview = finder.<RelativeLayout>castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
    target.refreslayout = finder.<SmartRefreshLayout>castView(view, R.id.refreslayout, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onViewClicked'");
    target.commentFreamentRight = finder.<TextView>castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every view field set in bind so the target stops holding references to its views. The
   * click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
    target.commentFreamentRight = null;
  }
}
