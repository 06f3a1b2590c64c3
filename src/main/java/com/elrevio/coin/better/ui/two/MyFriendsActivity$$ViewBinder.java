/*
 * Attaches fifteen views of MyFriendsActivity to its fields and sends clicks on the back image and
 * the empty-state retry button to the activity's onClick. Each lookup goes through
 * findRequiredView, so the inflated layout must contain every id used here or binding throws.
 * castView then casts each view to the type of the field it fills. unbind clears the fields in the
 * same order they are bound.
 */
package com.elrevio.coin.better.ui.two;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.SideLetterPersonNameBar;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

public class MyFriendsActivity$$ViewBinder<T extends MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views with no click binding are found and cast in one expression, because the view is not
    // needed again.
    target.commentFreamentLeft = finder.castView(finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // This view is kept in a local first because the same instance also gets the debounced click
    // listener below.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The clicked view is passed on, so onClick can tell the back image and the retry button apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.commentFreamentRight = finder.castView(finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'"), 2131230987, "field 'commentFreamentRight'");
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd'"), 2131230985, "field 'commentFreamentEnd'");
    target.flTabContext = finder.castView(finder.findRequiredView(source, 2131231176, "field 'flTabContext'"), 2131231176, "field 'flTabContext'");
    target.rlLoading = finder.castView(finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.commentDetialNodataImageview = finder.castView(finder.findRequiredView(source, R.id.comment_detial_nodata_imageview, "field 'commentDetialNodataImageview'"), R.id.comment_detial_nodata_imageview, "field 'commentDetialNodataImageview'");
    target.commentDetialNodataTextview = finder.castView(finder.findRequiredView(source, R.id.comment_detial_nodata_textview, "field 'commentDetialNodataTextview'"), R.id.comment_detial_nodata_textview, "field 'commentDetialNodataTextview'");
    // The retry button shares onClick with the back image; in the activity, tapping it sends the
    // friend-list request again.
    view = finder.findRequiredView(source, R.id.comment_detial_nodata_button, "field 'commentDetialNodataButton' and method 'onClick'");
    target.commentDetialNodataButton = finder.castView(view, R.id.comment_detial_nodata_button, "field 'commentDetialNodataButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentDetialNodataLinear = finder.castView(finder.findRequiredView(source, R.id.comment_detial_nodata_linear, "field 'commentDetialNodataLinear'"), R.id.comment_detial_nodata_linear, "field 'commentDetialNodataLinear'");
    target.llLoadingData = finder.castView(finder.findRequiredView(source, R.id.ll_loading_data, "field 'llLoadingData'"), R.id.ll_loading_data, "field 'llLoadingData'");
    // The list is bound here; the activity later sets its adapter and its item-click listener.
    target.lvCareerList = finder.castView(finder.findRequiredView(source, R.id.lv_career_list, "field 'lvCareerList'"), R.id.lv_career_list, "field 'lvCareerList'");
    target.tvLetterOverlay = finder.castView(finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'"), R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    // The side letter bar and tvLetterOverlay are bound separately here; the activity's init links
    // them with setOverlay.
    target.sideLetterBar = finder.castView(finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'"), R.id.side_letter_bar, "field 'sideLetterBar'");
  }

  /**
   * Clears each field so the activity holds no view references once unbound; the listeners
   * attached in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.rlLoading = null;
    target.commentDetialNodataImageview = null;
    target.commentDetialNodataTextview = null;
    target.commentDetialNodataButton = null;
    target.commentDetialNodataLinear = null;
    target.llLoadingData = null;
    target.lvCareerList = null;
    target.tvLetterOverlay = null;
    target.sideLetterBar = null;
  }
}
