/*
 * Binds the views of the topic detail layout into fields of TopicDatilsActivity and wires its
 * click handling, then clears those fields again on unbind. bind looks up each view by resource id
 * through the finder, casts it to the field's declared type and assigns it. Three views, the back
 * button, the right title button and comment_freament_end_right, get a debouncing click listener
 * that forwards the tapped view to the activity's onViewClicked. unbind nulls the same seventeen
 * fields that bind filled. The text passed with each lookup names the field or method, and the
 * finder uses it in its failure message.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionListView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDatilsActivity$$ViewBinder<T extends TopicDatilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field assigned below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // The back button is both stored in a field and given a listener, so its description names
    // both uses. A missing view then reports both bindings in the failure message.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled. A
    // quick double tap on back therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onViewClicked'");
    target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    target.commentFreamentEnd = finder.castView(view, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    view = finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'");
    target.flTabContext = finder.castView(view, R.id.fl_tab_context, "field 'flTabContext'");
    // commentTabView is declared as a plain View, so it is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.commentTabView, "field 'commentTabView'");
    target.commentTabView = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.tvcomment, "field 'tvcomment'");
    target.tvcomment = finder.castView(view, R.id.tvcomment, "field 'tvcomment'");
    view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.showBottomLin, "field 'showBottomLin'");
    target.showBottomLin = finder.castView(view, R.id.showBottomLin, "field 'showBottomLin'");
    view = finder.findRequiredView(source, R.id.parent2, "field 'parent2'");
    target.parent2 = finder.castView(view, R.id.parent2, "field 'parent2'");
    // This view has no field. It is looked up only to attach the send listener, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.comment_freament_end_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners stay on the views, so the activity no longer
    // holds its view tree through these fields.
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentTabView = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
    target.tvcomment = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.showBottomLin = null;
    target.parent2 = null;
  }
}
