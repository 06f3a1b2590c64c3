/*
 * ButterKnife view binder for IPListActivity. bind looks up each view by id in the inflated
 * layout, casts it to the field's type, and stores it straight into the activity's fields. It also
 * wires btnIp to onViewClicked. unbind clears those same fields. The quoted strings only describe
 * a field in the error raised when a view is missing.
 */
package com.elrevio.coin.commonpart.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class IPListActivity$$ViewBinder<T extends IPListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listener below can call back into the same activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in the layout, so
    // every id listed here must exist in tplayout. castView then checks that the view matches the
    // field's type.
    view = finder.findRequiredView(source, R.id.commentLoadingview, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, R.id.commentLoadingview, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
    target.swiperefreshlayou = finder.castView(view, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
    view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.publiclayout, "field 'publiclayout'");
    target.publiclayout = finder.castView(view, R.id.publiclayout, "field 'publiclayout'");
    view = finder.findRequiredView(source, R.id.ed_ip, "field 'edIp'");
    target.edIp = finder.castView(view, R.id.ed_ip, "field 'edIp'");
    // The description names both the field and the click method, since one view serves both.
    view = finder.findRequiredView(source, R.id.btn_ip, "field 'btnIp' and method 'onViewClicked'");
    target.btnIp = finder.castView(view, R.id.btn_ip, "field 'btnIp'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled. A fast double tap on btnIp therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mRadioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.mRadioGroup, "field 'mRadioGroup'");
  }

  /**
   * Only the field references are cleared. The click listener set on btnIp in bind stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.commentLoadingview = null;
    target.listview = null;
    target.swiperefreshlayou = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.publiclayout = null;
    target.edIp = null;
    target.btnIp = null;
    target.mRadioGroup = null;
  }
}
