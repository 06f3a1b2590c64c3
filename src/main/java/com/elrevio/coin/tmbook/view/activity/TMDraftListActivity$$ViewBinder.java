/*
 * Binds the nine view fields of TMDraftListActivity to views found under the given source, and
 * clears them again on unbind. bind looks up each view with findRequiredView and casts it into the
 * target's field. It also gives the back view a debounced click listener that calls the activity's
 * onViewClicked. unbind sets the same nine fields back to null, so bind must run before any code
 * reads them.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TMDraftListActivity$$ViewBinder<T extends com.elrevio.coin.tmbook.view.activity.TMDraftListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every field, so a layout that lacks one of these views fails at
    // bind time instead of leaving a null field. The string only names the field and method for
    // that failure message.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap on the back view runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'");
    target.commentFreamentRight = finder.castView(view, 2131230987, "field 'commentFreamentRight'");
    view = finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, 2131230994, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, 2131230996, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, 2131230995, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, 2131231530, "field 'listview'");
    target.listview = finder.castView(view, 2131231530, "field 'listview'");
    view = finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, 2131230991, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, 2131231959, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, 2131231959, "field 'refreslayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to its views; any use of them after unbind
    // would hit null.
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
  }
}
