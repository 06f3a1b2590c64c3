/*
 * Fills the activity's view fields from the source by id and routes clicks on three views to the
 * activity's onClick, then clears those fields again in unbind. In bind, each lookup uses
 * findRequiredView, which fails with the quoted field or method description if the id is missing,
 * so the layout must contain every id used here. castView then converts the found view to the
 * field's declared type. Clicks pass through DebouncingOnClickListener, which drops a repeat click
 * arriving too soon after the one just handled.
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

/**
 * T is bounded by the activity so any subclass can be bound, and the fields it writes are
 * package-visible on Activity_CircleMember.
 */
public class Activity_CircleMember$$ViewBinder<T extends Activity_CircleMember> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is needed both as a field and as a click source, so it is found once into view
    // and reused for the listener below.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // Each listener only forwards to target.onClick, so the activity's switch on the view id
    // decides what a click does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'"), R.id.comment_freament_end, "field 'commentFreamentEnd'");
    target.commentNodataImageview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'"), R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataTextview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'"), R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    target.commentNodataButton = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'"), R.id.comment_nodata_button, "field 'commentNodataButton'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'"), R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.refreslayout = finder.castView(finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'"), R.id.refreslayout, "field 'refreslayout'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
    target.tv_circle_self_member = finder.castView(finder.findRequiredView(source, R.id.tv_circle_self_member, "field 'tv_circle_self_member'"), R.id.tv_circle_self_member, "field 'tv_circle_self_member'");
    // These two are stored without castView because their fields are plain View; setTabState shows
    // one and hides the other.
    target.circle_self_member_view = finder.findRequiredView(source, R.id.circle_self_member_view, "field 'circle_self_member_view'");
    target.tv_circle_member = finder.castView(finder.findRequiredView(source, R.id.tv_circle_member, "field 'tv_circle_member'"), R.id.tv_circle_member, "field 'tv_circle_member'");
    target.circle_member_view = finder.findRequiredView(source, R.id.circle_member_view, "field 'circle_member_view'");
    // Only a click listener is wanted here, so no field is assigned and the view variable is
    // simply reused.
    view = finder.findRequiredView(source, R.id.ll_circle_self_member, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is written as a numeric literal rather than an R constant; it is still a required
    // lookup and its clicks go to the same onClick.
    view = finder.findRequiredView(source, 2131231569, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields assigned in bind, all fourteen of them, so the activity no longer refers to
   * those views; the click listeners set in bind stay on their views and still capture target.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentEnd = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.refreslayout = null;
    target.commentLoadingview = null;
    target.tv_circle_self_member = null;
    target.circle_self_member_view = null;
    target.tv_circle_member = null;
    target.circle_member_view = null;
  }
}
