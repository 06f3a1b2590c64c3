/*
 * Binds the search fragment's five views: the results list, the load-more bar, the scroll view,
 * the empty-state panel and the loading overlay. bind looks up each id in the source and fails if
 * any one is missing. unbind nulls every field, so the fragment keeps no references to views once
 * they are torn down.
 */
package com.elrevio.coin.thoughtmeeting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;

public class SearchContentFragment$$ViewBinder<T extends SearchContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.noScroll_1, "field 'noScroll1'");
    target.noScroll1 = finder.castView(view, R.id.noScroll_1, "field 'noScroll1'");
    view = finder.findRequiredView(source, R.id.morelin, "field 'morelin'");
    target.morelin = finder.castView(view, R.id.morelin, "field 'morelin'");
    view = finder.findRequiredView(source, R.id.contentScrollview, "field 'contentScrollview'");
    target.contentScrollview = finder.castView(view, R.id.contentScrollview, "field 'contentScrollview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.comment_loadingview, "field 'loadingView'");
  }

  /**
   * Mirrors bind field by field. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.noScroll1 = null;
    target.morelin = null;
    target.contentScrollview = null;
    target.commentNodataLinear = null;
    target.loadingView = null;
  }
}
