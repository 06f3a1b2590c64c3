/*
 * Binds the views of BookCategoryActivity's layout into the activity's package-visible fields, and
 * sends clicks on the back view to the activity's onClick. bind must run before the activity
 * touches any of these fields; BookCategoryActivity does this through ButterKnife.bind in
 * onCreate. unbind clears the same twelve fields.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class BookCategoryActivity$$ViewBinder<T extends BookCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id. castView fails when the view is not of the field's type, so the layout and the
    // field types must stay in step.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.commentFreamentRight = finder.castView(finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'"), 2131230987, "field 'commentFreamentRight'");
    target.leftListview = finder.castView(finder.findRequiredView(source, R.id.leftListview, "field 'leftListview'"), R.id.leftListview, "field 'leftListview'");
    target.commentNodataImageview = finder.castView(finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'"), 2131230994, "field 'commentNodataImageview'");
    target.commentNodataTextview = finder.castView(finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'"), 2131230996, "field 'commentNodataTextview'");
    target.commentNodataButton = finder.castView(finder.findRequiredView(source, 2131230992, "field 'commentNodataButton'"), 2131230992, "field 'commentNodataButton'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'"), 2131230995, "field 'commentNodataLinear'");
    target.rightListview = finder.castView(finder.findRequiredView(source, R.id.rightListview, "field 'rightListview'"), R.id.rightListview, "field 'rightListview'");
    target.noMore = finder.castView(finder.findRequiredView(source, R.id.no_more, "field 'noMore'"), R.id.no_more, "field 'noMore'");
    target.refreslayout = finder.castView(finder.findRequiredView(source, 2131231959, "field 'refreslayout'"), 2131231959, "field 'refreslayout'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'"), 2131230991, "field 'commentLoadingview'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds the views afterwards.
   * Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.leftListview = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.rightListview = null;
    target.noMore = null;
    target.refreslayout = null;
    target.commentLoadingview = null;
  }
}
