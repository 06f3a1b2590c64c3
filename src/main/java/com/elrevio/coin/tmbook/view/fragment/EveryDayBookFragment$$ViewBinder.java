/*
 * Binds the fragment's three layout-backed fields and later releases them. bind looks up each
 * required view in the given source by resource id and casts it to the field's type. unbind sets
 * the same three fields back to null.
 */
package com.elrevio.coin.tmbook.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EveryDayBookFragment$$ViewBinder<T extends EveryDayBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field, so a missing view can be reported against it; the single local
    // view is reused for each lookup.
    view = finder.findRequiredView(source, R.id.smoothListview, "field 'smoothListview'");
    target.smoothListview = finder.castView(view, R.id.smoothListview, "field 'smoothListview'");
    view = finder.findRequiredView(source, R.id.comment_loading_view, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, R.id.comment_loading_view, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, R.id.refreshlayout, "field 'refreslayout'");
  }

  /**
   * Clears exactly the fields bind assigned, so the fragment stops holding those views.
   */
  @Override
  public void unbind(T target) {
    target.smoothListview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
  }
}
