/*
 * Binds the views of Activity_WithDrawCash using ButterKnife. bind looks up each required view by
 * resource id, casts it to its field's type and stores it on the target. It also attaches
 * debounced click listeners to four of those views, and each one forwards to the target's single
 * onClick. unbind clears the same 15 fields, and since every lookup is required, bind needs a
 * layout that already holds all of the ids.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_WithDrawCash$$ViewBinder<T extends Activity_WithDrawCash> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so the click listener attached right after a lookup
    // always lands on the view just found.
    View view;
    // findRequiredView fails with an error that quotes the description text when source has no
    // view with this id, so binding stops at the first missing view.
    view = (View) finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // castView checks the found view against the field's type, and a mismatch is reported with the
    // same field description.
    target.commentFreamentLeft = (TextView) finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // The description names both the field and onClick, so an error for a missing view mentions
    // both bindings that depend on it.
    view = (View) finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // A ButterKnife debouncing listener ignores clicks that arrive before its re-enable post has
    // run, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view itself is passed on, so the activity's onClick can tell the four click
        // sources apart by their ids.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = (TextView) finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = (View) finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight'");
    target.commentFreamentRight = (TextView) finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    view = (View) finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    target.commentFreamentEnd = (ImageView) finder.castView(view, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    view = (View) finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'");
    target.flTabContext = (FrameLayout) finder.castView(view, R.id.fl_tab_context, "field 'flTabContext'");
    view = (View) finder.findRequiredView(source, R.id.comment_tab_view, "field 'commentTabView'");
    // This is kept as a plain View, so it is stored without a castView step.
    target.commentTabView = view;
    view = (View) finder.findRequiredView(source, R.id.tvcardnumber, "field 'tvcardnumber'");
    target.tvcardnumber = (TextView) finder.castView(view, R.id.tvcardnumber, "field 'tvcardnumber'");
    view = (View) finder.findRequiredView(source, R.id.tvback, "field 'tvback'");
    target.tvback = (TextView) finder.castView(view, R.id.tvback, "field 'tvback'");
    view = (View) finder.findRequiredView(source, R.id.tv_all_back, "field 'tvAllBack' and method 'onClick'");
    target.tvAllBack = (TextView) finder.castView(view, R.id.tv_all_back, "field 'tvAllBack'");
    // Clicks on this view go to the same shared onClick as the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ed_money, "field 'edMoney'");
    // The amount input; the activity attaches its own text watcher to it once binding is done.
    target.edMoney = (EditText) finder.castView(view, R.id.ed_money, "field 'edMoney'");
    view = (View) finder.findRequiredView(source, R.id.tvallmoney, "field 'tvallmoney'");
    target.tvallmoney = (TextView) finder.castView(view, R.id.tvallmoney, "field 'tvallmoney'");
    view = (View) finder.findRequiredView(source, R.id.tvcashallmoney, "field 'tvcashallmoney' and method 'onClick'");
    target.tvcashallmoney = (TextView) finder.castView(view, R.id.tvcashallmoney, "field 'tvcashallmoney'");
    // This is the "withdraw all" control, and its click also forwards to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = (TextView) finder.castView(view, R.id.apply, "field 'apply'");
    // The submit button forwards its clicks as well; the activity starts it unclickable until an
    // amount is typed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Like commentTabView, this is stored as a plain View without a cast.
    view = (View) finder.findRequiredView(source, R.id.ll_crash, "field 'll_crash'");
    target.ll_crash = view;
  }

  @Override
  public void unbind(T target) {
    // Each of the 15 fields set in bind is cleared here, while the click listeners stay attached
    // to the views themselves.
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentTabView = null;
    target.tvcardnumber = null;
    target.tvback = null;
    target.tvAllBack = null;
    target.edMoney = null;
    target.tvallmoney = null;
    target.tvcashallmoney = null;
    target.apply = null;
    target.ll_crash = null;
  }
}
