/*
 * Fills an Activity_IncomeBreakdown's four view fields from the views of its source, and clears
 * them again. bind looks up each view by resource id as required and casts it to the field's type.
 * It routes clicks on the back view to onViewClicked through a debouncing listener. unbind sets
 * the same four fields to null so the activity stops holding those views.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_IncomeBreakdown$$ViewBinder<T extends Activity_IncomeBreakdown> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is kept in a local because it is both assigned to a field and given a click
    // listener; findRequiredView throws, quoting this description, if the id is not in the layout.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.viewPager = finder.castView(finder.findRequiredView(source, 2131232610, "field 'viewPager'"), 2131232610, "field 'viewPager'");
    target.refreslayout = finder.castView(finder.findRequiredView(source, 2131231959, "field 'refreslayout'"), 2131231959, "field 'refreslayout'");
  }

  /**
   * Every field assigned in bind must be nulled here as well.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.viewPager = null;
    target.refreslayout = null;
  }
}
