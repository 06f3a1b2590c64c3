/*
 * Finds each view the notification settings screen uses in the given source, casts it into the
 * matching field of the target, and sends clicks on the back icon and the three row layouts to the
 * target's single onClick method. findRequiredView throws when a view is absent, so the layout
 * must contain every id listed here. unbind clears the same eight fields that bind fills.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class MessageNoticationActivity$$ViewBinder<T extends MessageNoticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The debouncing listener forwards to doClick and ignores further clicks until the main thread
    // runs its posted re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one expression; the quoted description only
    // shows up in the exception raised when the view is missing or has the wrong type.
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.setupTb1 = finder.castView(finder.findRequiredView(source, R.id.setup_tb1, "field 'setupTb1'"), R.id.setup_tb1, "field 'setupTb1'");
    view = finder.findRequiredView(source, R.id.messageLinear1, "field 'messageLinear1' and method 'onClick'");
    target.messageLinear1 = finder.castView(view, R.id.messageLinear1, "field 'messageLinear1'");
    // Each row gets its own listener, but all of them call the same onClick, which tells the rows
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setupTb2 = finder.castView(finder.findRequiredView(source, R.id.setup_tb2, "field 'setupTb2'"), R.id.setup_tb2, "field 'setupTb2'");
    view = finder.findRequiredView(source, R.id.messageLinear2, "field 'messageLinear2' and method 'onClick'");
    target.messageLinear2 = finder.castView(view, R.id.messageLinear2, "field 'messageLinear2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setupTb3 = finder.castView(finder.findRequiredView(source, R.id.setup_tb3, "field 'setupTb3'"), R.id.setup_tb3, "field 'setupTb3'");
    view = finder.findRequiredView(source, R.id.messageLinear3, "field 'messageLinear3' and method 'onClick'");
    target.messageLinear3 = finder.castView(view, R.id.messageLinear3, "field 'messageLinear3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, not the listeners set on the views; the target's view fields must
   * not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.setupTb1 = null;
    target.messageLinear1 = null;
    target.setupTb2 = null;
    target.messageLinear2 = null;
    target.setupTb3 = null;
    target.messageLinear3 = null;
  }
}
