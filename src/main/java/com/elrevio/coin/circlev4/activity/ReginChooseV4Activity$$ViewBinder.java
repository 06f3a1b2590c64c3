/*
 * Wires the views of the registration-choice screen into ReginChooseV4Activity's fields and its
 * click handling. bind looks up six views in source by resource id and casts each into the
 * matching target field. It gives four of them (the WeChat, phone, register and agree views) a
 * debouncing listener, and all four forward to the single target.onViewClicked, which then
 * switches on the view id. unbind clears the same six fields once the views are no longer in use.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class ReginChooseV4Activity$$ViewBinder<T extends ReginChooseV4Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id used
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.bole, "field 'bole'");
    target.bole = finder.castView(view, R.id.bole, "field 'bole'");
    view = finder.findRequiredView(source, R.id.tv_v4_wechat, "field 'tvV4Wechat' and method 'onViewClicked'");
    target.tvV4Wechat = finder.castView(view, R.id.tv_v4_wechat, "field 'tvV4Wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_v4_phone, "field 'tvV4Phone' and method 'onViewClicked'");
    target.tvV4Phone = finder.castView(view, R.id.tv_v4_phone, "field 'tvV4Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_v3_regin, "field 'tvV3Regin' and method 'onViewClicked'");
    target.tvV3Regin = finder.castView(view, R.id.tv_v3_regin, "field 'tvV3Regin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onViewClicked'");
    target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userPermission, "field 'userPermission'");
    target.userPermission = finder.castView(view, R.id.userPermission, "field 'userPermission'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.bole = null;
    target.tvV4Wechat = null;
    target.tvV4Phone = null;
    target.tvV3Regin = null;
    target.btn_agree = null;
    target.userPermission = null;
  }
}
