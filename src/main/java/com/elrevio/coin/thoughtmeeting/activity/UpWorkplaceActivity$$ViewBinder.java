/*
 * Connects UpWorkplaceActivity to its layout. bind looks up fifteen views by resource id in the
 * source and assigns each to a field of the target. It also attaches click forwarders to the back
 * button and the sort label, and unbind clears the same fields again. Both listeners call the
 * target's single onClick, which tells the two views apart by id. bind must run before the
 * activity touches any of these fields, and after unbind they all read as null.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class UpWorkplaceActivity$$ViewBinder<T extends UpWorkplaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout. castView throws likewise when the found view is not the field's type, so a layout
    // mismatch fails at bind time rather than later.
    target.commentFreamentLeft = finder.castView(finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    View view;
    // The back button is looked up once, and that one view is both stored and given a listener.
    // The description mentions the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentRight = finder.castView(finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight'"), R.id.comment_freament_right, "field 'commentFreamentRight'");
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'"), R.id.comment_freament_end, "field 'commentFreamentEnd'");
    target.flTabContext = finder.castView(finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'"), R.id.fl_tab_context, "field 'flTabContext'");
    // commentTabView is declared as a plain View, so no cast is needed.
    target.commentTabView = finder.findRequiredView(source, R.id.comment_tab_view, "field 'commentTabView'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onClick'");
    target.tvSort = finder.castView(view, R.id.tvSort, "field 'tvSort'");
    // This is the same forwarding as for the back button; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNodataImageview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'"), R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'"), R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.refreslayout = finder.castView(finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'"), R.id.refreslayout, "field 'refreslayout'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentTabView = null;
    target.tvNumber = null;
    target.tvSort = null;
    target.commentNodataImageview = null;
    target.commentNodataLinear = null;
    target.commentLoadingview = null;
    target.listview = null;
    target.tablayout = null;
    target.refreslayout = null;
  }
}
