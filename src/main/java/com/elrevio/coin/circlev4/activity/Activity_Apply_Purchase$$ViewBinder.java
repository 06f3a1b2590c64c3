/*
 * Wires the views of an Activity_Apply_Purchase layout to the activity's fields and routes taps on
 * some of them to its onViewClicked. bind looks up each view by id inside source through the
 * Finder and casts it to the field's declared type before assigning it. Five views get a
 * DebouncingOnClickListener, which drops a repeat tap that arrives before the previous one has
 * been handled. unbind is the reverse step: it nulls every field that bind filled.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_Apply_Purchase$$ViewBinder<T extends Activity_Apply_Purchase> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one after another through the single local view, so each field assignment and each
   * listener must be applied before view is reassigned. findRequiredView throws if an id is
   * absent, and any fields after that point stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message when the id cannot be found. It
    // names both the field and the handler that expect this view.
    view = finder.findRequiredView(source, 2131230828, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230828, "field 'commentFreamentBack'");
    // The listener goes on the view that was just looked up, before the next findRequiredView call
    // replaces view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which branches on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131231188, "field 'freamentShare' and method 'onViewClicked'");
    target.freamentShare = finder.castView(view, 2131231188, "field 'freamentShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231186, "field 'mFragmentCollection' and method 'onViewClicked'");
    target.mFragmentCollection = finder.castView(view, 2131231186, "field 'mFragmentCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230834, "field 'backimg'");
    target.backimg = finder.castView(view, 2131230834, "field 'backimg'");
    // Some ids come from R constants and others are numeric literals, but both go through the same
    // lookup and cast.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, 2131231185, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, 2131231185, "field 'frameLayout'");
    view = finder.findRequiredView(source, 2131232380, "field 'tvCircleName'");
    target.tvCircleName = finder.castView(view, 2131232380, "field 'tvCircleName'");
    view = finder.findRequiredView(source, 2131232474, "field 'tvPostion'");
    target.tvPostion = finder.castView(view, 2131232474, "field 'tvPostion'");
    view = finder.findRequiredView(source, 2131231827, "field 'over'");
    target.over = finder.castView(view, 2131231827, "field 'over'");
    // The field showFramLayout is filled from the showText id and cast to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.showText, "field 'showFramLayout'");
    target.showFramLayout = finder.castView(view, R.id.showText, "field 'showFramLayout'");
    view = finder.findRequiredView(source, 2131232120, "field 'showNumberText'");
    target.showNumberText = finder.castView(view, 2131232120, "field 'showNumberText'");
    view = finder.findRequiredView(source, R.id.tvbuy, "field 'tvbuy'");
    target.tvbuy = finder.castView(view, R.id.tvbuy, "field 'tvbuy'");
    view = finder.findRequiredView(source, R.id.showBottom, "field 'showBottom'");
    target.showBottom = finder.castView(view, R.id.showBottom, "field 'showBottom'");
    view = finder.findRequiredView(source, 2131232391, "field 'mTvCircleValue'");
    target.mTvCircleValue = finder.castView(view, 2131232391, "field 'mTvCircleValue'");
    view = finder.findRequiredView(source, R.id.ll_circle_value, "field 'mLlCircleValue'");
    target.mLlCircleValue = finder.castView(view, R.id.ll_circle_value, "field 'mLlCircleValue'");
    view = finder.findRequiredView(source, 2131231772, "field 'myScroller'");
    target.myScroller = finder.castView(view, 2131231772, "field 'myScroller'");
    view = finder.findRequiredView(source, 2131230808, "field 'applyPurchaseTitle'");
    target.applyPurchaseTitle = finder.castView(view, 2131230808, "field 'applyPurchaseTitle'");
    view = finder.findRequiredView(source, 2131230947, "field 'circleMemberAdd'");
    target.circleMemberAdd = finder.castView(view, 2131230947, "field 'circleMemberAdd'");
    view = finder.findRequiredView(source, R.id.bottom_mirco_speak, "field 'bottom_mirco_speak' and method 'onViewClicked'");
    target.bottom_mirco_speak = finder.castView(view, R.id.bottom_mirco_speak, "field 'bottom_mirco_speak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields declared as plain View are assigned directly, with no castView step.
    view = finder.findRequiredView(source, 2131230991, "field 'comment_loadingview'");
    target.comment_loadingview = view;
    view = finder.findRequiredView(source, 2131230995, "field 'comment_nodata_linear'");
    target.comment_nodata_linear = view;
    view = finder.findRequiredView(source, 2131232594, "field 'usreName'");
    target.usreName = finder.castView(view, 2131232594, "field 'usreName'");
    view = finder.findRequiredView(source, R.id.ll_old_ui, "field 'll_old_ui'");
    target.ll_old_ui = view;
    view = finder.findRequiredView(source, 2131231569, "field 'll_circle_member'");
    target.ll_circle_member = view;
    view = finder.findRequiredView(source, 2131231580, "field 'll_container'");
    target.ll_container = view;
    // This view only receives a click listener. No field keeps it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131230959, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same 26 fields in the order bind set them. The click listeners stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.freamentShare = null;
    target.mFragmentCollection = null;
    target.backimg = null;
    target.convenientBanner = null;
    target.frameLayout = null;
    target.tvCircleName = null;
    target.tvPostion = null;
    target.over = null;
    target.showFramLayout = null;
    target.showNumberText = null;
    target.tvbuy = null;
    target.showBottom = null;
    target.mTvCircleValue = null;
    target.mLlCircleValue = null;
    target.myScroller = null;
    target.applyPurchaseTitle = null;
    target.circleMemberAdd = null;
    target.bottom_mirco_speak = null;
    target.comment_loadingview = null;
    target.comment_nodata_linear = null;
    target.usreName = null;
    target.ll_old_ui = null;
    target.ll_circle_member = null;
    target.ll_container = null;
  }
}
