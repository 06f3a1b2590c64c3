/*
 * Binds the comment-reply screen's views into the fields of an Activity_CommentBack instance and
 * wires two click handlers to its onClick. bind looks up each view by id in source, casts it to
 * the field's type and stores it on the target. findRequiredView fails with the given description
 * when the id is absent, so the layout must contain all twelve ids. unbind clears the same twelve
 * fields once the views are no longer needed.
 */
package com.elrevio.coin.better.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_CommentBack$$ViewBinder<T extends Activity_CommentBack> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next assignment overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // The description names both the field and the onClick method, because this view is bound to
    // both and the text is used in the failure message.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // The debouncing listener filters rapid repeat taps on the back button before forwarding to
    // the activity's onClick, which calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight'");
    target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
    // Like the back button, this bar feeds onClick, which opens the reply dialog.
    view = finder.findRequiredView(source, R.id.lcomment, "field 'lcomment' and method 'onClick'");
    target.lcomment = finder.castView(view, R.id.lcomment, "field 'lcomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.lcomment = null;
    target.refreslayout = null;

  }
}
