/*
 * Binds an activity's views to its fields through ButterKnife's Finder, and releases them again.
 * bind looks up each required view in source, casts it to the field's type, and stores it on
 * target. It also gives the back view a click listener that calls target.onViewClicked. unbind
 * clears the same twenty fields. bind must run only after the layout holding these views has been
 * set, because every lookup here is required.
 */
package com.elrevio.coin.blockchainV5.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * The type bound lets one binder serve the activity and its subclasses. The fields it writes are
 * package-private, so this binder has to stay in the activity's package.
 */
public class Activity_BaanceOfPayments$$ViewBinder<T extends Activity_BaanceOfPayments> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source. The description
    // string names the field and method, and it ends up in that error message.
    view = finder.findRequiredView(source, 2131230984, "field 'mCommentFreamentBack' and method 'onViewClicked'");
    // castView checks the view against the field's declared type and throws on a mismatch, so a
    // layout change that swaps a widget class fails here rather than later.
    target.mCommentFreamentBack = finder.castView(view, 2131230984, "field 'mCommentFreamentBack'");
    // DebouncingOnClickListener drops a click that arrives right after another, so quick repeated
    // taps on back run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining field follows the same find-then-cast step. Changing a field's type in the
    // activity needs a matching widget in the layout.
    target.mCommentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'mCommentFreamentText'"), 2131230988, "field 'mCommentFreamentText'");
    target.mTvTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'"), R.id.tv_type_name, "field 'mTvTypeName'");
    target.mTvTypePrice = finder.castView(finder.findRequiredView(source, R.id.tv_type_price, "field 'mTvTypePrice'"), R.id.tv_type_price, "field 'mTvTypePrice'");
    target.mTvReasonName = finder.castView(finder.findRequiredView(source, R.id.tv_reason_name, "field 'mTvReasonName'"), R.id.tv_reason_name, "field 'mTvReasonName'");
    target.mTvReasonContent = finder.castView(finder.findRequiredView(source, R.id.tv_reason_content, "field 'mTvReasonContent'"), R.id.tv_reason_content, "field 'mTvReasonContent'");
    target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvTimeContent = finder.castView(finder.findRequiredView(source, R.id.tv_time_content, "field 'mTvTimeContent'"), R.id.tv_time_content, "field 'mTvTimeContent'");
    target.mTvFlownumber = finder.castView(finder.findRequiredView(source, R.id.tv_flownumber, "field 'mTvFlownumber'"), R.id.tv_flownumber, "field 'mTvFlownumber'");
    target.mTvFromName = finder.castView(finder.findRequiredView(source, R.id.tv_from_name, "field 'mTvFromName'"), R.id.tv_from_name, "field 'mTvFromName'");
    target.mTvFromContent = finder.castView(finder.findRequiredView(source, R.id.tv_from_content, "field 'mTvFromContent'"), R.id.tv_from_content, "field 'mTvFromContent'");
    target.mLinFrom = finder.castView(finder.findRequiredView(source, R.id.linfrom, "field 'mLinFrom'"), R.id.linfrom, "field 'mLinFrom'");
    target.mLinPay = finder.castView(finder.findRequiredView(source, R.id.lin_paytype, "field 'mLinPay'"), R.id.lin_paytype, "field 'mLinPay'");
    target.mTvPayName = finder.castView(finder.findRequiredView(source, R.id.tv_pay_name, "field 'mTvPayName'"), R.id.tv_pay_name, "field 'mTvPayName'");
    target.mTvPayContent = finder.castView(finder.findRequiredView(source, R.id.tv_pay_content, "field 'mTvPayContent'"), R.id.tv_pay_content, "field 'mTvPayContent'");
    target.mShowLinear = finder.castView(finder.findRequiredView(source, 2131232114, "field 'mShowLinear'"), 2131232114, "field 'mShowLinear'");
    target.mCommentNodataLinear = finder.castView(finder.findRequiredView(source, 2131230995, "field 'mCommentNodataLinear'"), 2131230995, "field 'mCommentNodataLinear'");
    target.mLLCircleName = finder.castView(finder.findRequiredView(source, R.id.ll_circle_name, "field 'mLLCircleName'"), R.id.ll_circle_name, "field 'mLLCircleName'");
    target.ll_apply_cash = finder.castView(finder.findRequiredView(source, R.id.ll_apply_cash, "field 'll_apply_cash'"), R.id.ll_apply_cash, "field 'll_apply_cash'");
    target.apply_status = finder.castView(finder.findRequiredView(source, R.id.apply_status, "field 'apply_status'"), R.id.apply_status, "field 'apply_status'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views after unbind. The click listener
    // set in bind stays on the view itself.
    target.mCommentFreamentBack = null;
    target.mCommentFreamentText = null;
    target.mTvTypeName = null;
    target.mTvTypePrice = null;
    target.mTvReasonName = null;
    target.mTvReasonContent = null;
    target.mTvTime = null;
    target.mTvTimeContent = null;
    target.mTvFlownumber = null;
    target.mTvFromName = null;
    target.mTvFromContent = null;
    target.mLinFrom = null;
    target.mLinPay = null;
    target.mTvPayName = null;
    target.mTvPayContent = null;
    target.mShowLinear = null;
    target.mCommentNodataLinear = null;
    target.mLLCircleName = null;
    target.ll_apply_cash = null;
    target.apply_status = null;
  }
}
