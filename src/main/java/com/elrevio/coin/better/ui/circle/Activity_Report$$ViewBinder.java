/*
 * Wires the report screen's views to an Activity_Report instance. bind looks up each required view
 * in source by id, casts it into the matching package-private field of the target, and gives the
 * back view a debounced click listener that forwards to target.onClick. unbind nulls the same
 * eight fields, so the activity stops holding those views afterwards.
 */
package com.elrevio.coin.better.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_Report$$ViewBinder<T extends com.elrevio.coin.better.ui.circle.Activity_Report> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, and the
    // description string names the field and method in that failure message.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The debouncing listener collapses rapid repeat taps on back into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, 2131230994, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, 2131230996, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, 2131230992, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, 2131230992, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, 2131230995, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, 2131230991, "field 'commentLoadingview'");
    // listView is looked up through R.id, while the other fields use plain ids; either way, the
    // value must match a view in activity_report.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set; a field missing here would keep its view referenced
    // after unbind.
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.commentLoadingview = null;
    target.listView = null;
  }
}
