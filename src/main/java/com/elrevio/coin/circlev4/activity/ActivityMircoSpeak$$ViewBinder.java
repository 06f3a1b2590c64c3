/*
 * Connects the views of the speaker detail screen to the fields of an ActivityMircoSpeak and
 * routes three of its click targets to the activity's onViewClicked. bind fills every field from
 * the given source, and unbind clears those fields again. Each lookup is a required one, so the
 * layout must contain every listed id. Click listeners extend DebouncingOnClickListener, which
 * drops rapid repeat clicks before they reach doClick.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.MyScrollView;

public class ActivityMircoSpeak$$ViewBinder<T extends ActivityMircoSpeak> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is first stored in the field and then given the click listener, so the
    // back image both gets a reference and forwards its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.comment_frament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_frament_back, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a reference are looked up and cast to the field's declared type in one
    // expression; a type mismatch fails inside castView.
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, R.id.top_circle_text, "field 'commentFreamentText'"), R.id.top_circle_text, "field 'commentFreamentText'");
    target.backimg = finder.castView(finder.findRequiredView(source, R.id.backimg, "field 'backimg'"), R.id.backimg, "field 'backimg'");
    // fl_tab_context is declared as a plain View, so it is stored without a cast.
    target.fl_tab_context = finder.findRequiredView(source, R.id.fl_tab_context, "field 'fl_tab_context'");
    target.convenientBanner = finder.castView(finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
    target.tvCircleName = finder.castView(finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'"), R.id.tv_circle_name, "field 'tvCircleName'");
    target.tvPostion = finder.castView(finder.findRequiredView(source, R.id.tv_position, "field 'tvPostion'"), R.id.tv_position, "field 'tvPostion'");
    target.showNumberText = finder.castView(finder.findRequiredView(source, R.id.show_number_text, "field 'showNumberText'"), R.id.show_number_text, "field 'showNumberText'");
    view = finder.findRequiredView(source, R.id.tvbuy, "field 'tvbuy' and method 'onViewClicked'");
    target.tvbuy = finder.castView(view, R.id.tvbuy, "field 'tvbuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showBottom = finder.castView(finder.findRequiredView(source, R.id.showBottom, "field 'showBottom'"), R.id.showBottom, "field 'showBottom'");
    target.myScroller = finder.castView(finder.findRequiredView(source, R.id.myScroller, "field 'myScroller'"), R.id.myScroller, "field 'myScroller'");
    target.purchaseHead = finder.castView(finder.findRequiredView(source, R.id.purchaseHead, "field 'purchaseHead'"), R.id.purchaseHead, "field 'purchaseHead'");
    // add_drop only forwards clicks and has no field, which is why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.add_drop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.backimg = null;
    target.fl_tab_context = null;
    target.convenientBanner = null;
    target.tvCircleName = null;
    target.tvPostion = null;
    target.showNumberText = null;
    target.tvbuy = null;
    target.showBottom = null;
    target.myScroller = null;
    target.purchaseHead = null;
  }
}
