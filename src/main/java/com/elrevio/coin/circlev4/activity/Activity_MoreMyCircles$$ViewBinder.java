/*
 * Binds the activity's views. bind looks up each required view in the source by its resource id,
 * casts it into the matching target field, and gives the back and right views debounced click
 * listeners that both call target.onViewClicked. unbind clears the same seven fields so the target
 * stops holding view references. bind must run before any of these fields are read.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_MoreMyCircles$$ViewBinder<T extends Activity_MoreMyCircles> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view is absent, and the description string goes into that
    // error message. This view is also needed below for its click listener.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'"), 2131230995, "field 'commentNodataLinear'");
    target.listview = finder.castView(finder.findRequiredView(source, 2131231530, "field 'listview'"), 2131231530, "field 'listview'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'"), 2131230991, "field 'commentLoadingview'");
    target.refreslayout = finder.castView(finder.findRequiredView(source, 2131231959, "field 'refreslayout'"), 2131231959, "field 'refreslayout'");
    view = finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight' and method 'onViewClicked'");
    target.commentFreamentRight = finder.castView(view, 2131230987, "field 'commentFreamentRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
    target.commentFreamentRight = null;
  }
}
