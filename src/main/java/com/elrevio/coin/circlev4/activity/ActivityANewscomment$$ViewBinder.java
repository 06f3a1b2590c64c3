/*
 * ButterKnife view binder for ActivityANewscomment. bind looks up each required view in source by
 * resource id, casts it to the field's type and assigns it to the activity. It also attaches
 * debounced click listeners that forward to target.onClick for the back button and the lcomment
 * view. unbind nulls the same eleven fields that bind assigned but leaves both click listeners
 * attached to their views. The activity's view fields must stay non-private, because this class
 * writes them directly from the same package.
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
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityANewscomment$$ViewBinder<T extends com.elrevio.coin.circlev4.activity.ActivityANewscomment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the description string becomes
    // part of that error message. Adding, renaming or removing a layout id therefore has to be
    // matched here.
    view = finder.findRequiredView(source, R.id.commentFreamentBack, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.commentFreamentBack, "field 'commentFreamentBack'");
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.commentFreamentText, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.commentFreamentText, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.commentFreamentRight, "field 'commentFreamentRight'");
    target.commentFreamentRight = finder.castView(view, R.id.commentFreamentRight, "field 'commentFreamentRight'");
    view = finder.findRequiredView(source, R.id.commentFreamentEnd, "field 'commentFreamentEnd'");
    target.commentFreamentEnd = finder.castView(view, R.id.commentFreamentEnd, "field 'commentFreamentEnd'");
    // The four empty-state views below are bound even though they share one container. The
    // activity toggles that container, commentNodataLinear, and sets the button text and image.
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
    view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
    // lcomment gets a click listener but no field. The activity reaches it through findViewById
    // when it makes it visible.
    view = finder.findRequiredView(source, R.id.lcomment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only fields are cleared here. The listeners set in bind still hold target until the views
   * themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
  }
}
