/*
 * Connects ActivityAccountIncome's view fields to the views of its inflated layout and wires the
 * back image's click to the activity. bind looks up each id through the Finder, casts the view to
 * the field's declared type and assigns it straight into the target's field. unbind later sets
 * every one of those fields back to null. The fields are package-private, so this binder must stay
 * in the activity's package, and bind must run before the activity touches any of them.
 */
package com.elrevio.coin.blockchainV5.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * T is bounded by ActivityAccountIncome so the field assignments below compile for that activity
 * or any subclass of it.
 */
public class ActivityAccountIncome$$ViewBinder<T extends ActivityAccountIncome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it before it is cast and
    // assigned.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // bound here must exist in the layout. This description names both the field and the click
    // method because this one view serves both.
    view = finder.findRequiredView(source, R.id.image_back, "field 'mCommentFreamentBack' and method 'onViewClicked'");
    target.mCommentFreamentBack = finder.castView(view, R.id.image_back, "field 'mCommentFreamentBack'");
    // The listener goes on the looked-up view itself. DebouncingOnClickListener ignores further
    // clicks until it re-enables itself on the main thread, so a rapid double tap does not trigger
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked finishes the activity, so this click acts as the screen's back button.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_layout, "field 'mCommentFreamentText'");
    // castView checks the view against the field's type, so a layout that puts a different widget
    // class at this id fails here and names the field.
    target.mCommentFreamentText = finder.castView(view, R.id.text_layout, "field 'mCommentFreamentText'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'");
    target.mTvTypeName = finder.castView(view, R.id.tv_type_name, "field 'mTvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_type_price, "field 'mTvTypePrice'");
    target.mTvTypePrice = finder.castView(view, R.id.tv_type_price, "field 'mTvTypePrice'");
    view = finder.findRequiredView(source, R.id.tv_reason_name, "field 'mTvReasonName'");
    target.mTvReasonName = finder.castView(view, R.id.tv_reason_name, "field 'mTvReasonName'");
    view = finder.findRequiredView(source, R.id.tv_reason_content, "field 'mTvReasonContent'");
    target.mTvReasonContent = finder.castView(view, R.id.tv_reason_content, "field 'mTvReasonContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_content, "field 'mTvTimeContent'");
    target.mTvTimeContent = finder.castView(view, R.id.tv_time_content, "field 'mTvTimeContent'");
    view = finder.findRequiredView(source, R.id.tv_flownumber, "field 'mTvFlownumber'");
    target.mTvFlownumber = finder.castView(view, R.id.tv_flownumber, "field 'mTvFlownumber'");
    view = finder.findRequiredView(source, R.id.tv_from_name, "field 'mTvFromName'");
    target.mTvFromName = finder.castView(view, R.id.tv_from_name, "field 'mTvFromName'");
    view = finder.findRequiredView(source, R.id.tv_from_content, "field 'mTvFromContent'");
    target.mTvFromContent = finder.castView(view, R.id.tv_from_content, "field 'mTvFromContent'");
    // mLinFrom and mLinPay are whole rows rather than text views; the activity shows or hides them
    // per bill type.
    view = finder.findRequiredView(source, R.id.linfrom, "field 'mLinFrom'");
    target.mLinFrom = finder.castView(view, R.id.linfrom, "field 'mLinFrom'");
    view = finder.findRequiredView(source, R.id.lin_paytype, "field 'mLinPay'");
    target.mLinPay = finder.castView(view, R.id.lin_paytype, "field 'mLinPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'mTvPayName'");
    target.mTvPayName = finder.castView(view, R.id.tv_pay_name, "field 'mTvPayName'");
    view = finder.findRequiredView(source, R.id.tv_pay_content, "field 'mTvPayContent'");
    target.mTvPayContent = finder.castView(view, R.id.tv_pay_content, "field 'mTvPayContent'");
    // mShowLinear and mCommentNodataLinear are the content panel and the empty panel that the
    // activity swaps between.
    view = finder.findRequiredView(source, R.id.show_linear, "field 'mShowLinear'");
    target.mShowLinear = finder.castView(view, R.id.show_linear, "field 'mShowLinear'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'mCommentNodataLinear'");
    target.mCommentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'mCommentNodataLinear'");
    view = finder.findRequiredView(source, R.id.ll_circle_name, "field 'mLLCircleName'");
    target.mLLCircleName = finder.castView(view, R.id.ll_circle_name, "field 'mLLCircleName'");
    view = finder.findRequiredView(source, R.id.ll_apply_cash, "field 'll_apply_cash'");
    target.ll_apply_cash = finder.castView(view, R.id.ll_apply_cash, "field 'll_apply_cash'");
    view = finder.findRequiredView(source, R.id.apply_status, "field 'apply_status'");
    target.apply_status = finder.castView(view, R.id.apply_status, "field 'apply_status'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the twenty fields that bind filled, so the target no longer holds its views;
    // the click listener set in bind stays on the view.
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
