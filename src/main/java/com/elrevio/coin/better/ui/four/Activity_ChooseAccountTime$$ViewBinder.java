/*
 * Attaches the date-range screen's title views and two date labels to fields of an
 * Activity_ChooseAccountTime. Clicks on the back arrow, the two date rows and the confirm button
 * all go to its single onViewClicked(View). Each listener passes on the clicked view, so the
 * activity tells the four sources apart by view id. unbind clears the four stored fields; the row
 * layouts and the confirm button are never stored and only get listeners.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_ChooseAccountTime$$ViewBinder<T extends Activity_ChooseAccountTime>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is the only clickable view that is also kept in a field, so the lookup result
    // is held in view for both steps.
    view = (View) finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = (ImageView) finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentFreamentText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    // view is reassigned for each view that only needs a listener; each earlier listener stays on
    // its own view.
    view = (View) finder.findRequiredView(source, R.id.chooseStartTimeLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chooseEndTimeLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
