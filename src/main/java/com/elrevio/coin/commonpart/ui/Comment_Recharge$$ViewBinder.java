/*
 * ButterKnife binder for the recharge screen: it finds the required baseLayout view, stores it in
 * the target's field and forwards its debounced clicks to target.onClick, which closes the
 * activity; unbind clears the field.
 */
package com.elrevio.coin.commonpart.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Comment_Recharge$$ViewBinder<T extends Comment_Recharge> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseLayout, "field 'baseLayout' and method 'onClick'");
    target.baseLayout = finder.castView(view, R.id.baseLayout, "field 'baseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.baseLayout = null;
  }
}
