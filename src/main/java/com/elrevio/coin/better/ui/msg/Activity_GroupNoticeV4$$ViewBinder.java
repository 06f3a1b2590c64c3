/*
 * Connects Activity_GroupNoticeV4's view fields to layout views by id and clears them again. bind
 * looks up six required views and casts each into the matching field of the target. It also gives
 * the back button a debounced click listener that calls onViewClicked. unbind sets the same six
 * fields to null so the activity drops its view references.
 */
package com.elrevio.coin.better.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.R;

public class Activity_GroupNoticeV4$$ViewBinder<T extends Activity_GroupNoticeV4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports when the id is missing; it names
    // both the field and the click method tied to this view.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back normally
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
  }

  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentNodataLinear = null;
    target.commentLoadingview = null;
    target.mContainer = null;
    target.mSvContainer = null;
  }
}
