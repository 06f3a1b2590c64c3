/*
 * Fills the view fields of the favorites screen from the given source and wires the back icon, the
 * right-hand title text, the select-all checkbox and the delete control to the target's onClick.
 * Every lookup is required, so a layout missing any listed id makes bind throw. unbind nulls the
 * ten fields that bind set.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.CaterpillarIndicator;
import com.elrevio.coin.commonpart.widget.MyViewpager;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.commentFreamentLeft = finder.castView(finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight' and method 'onClick'");
    target.commentFreamentRight = finder.castView(view, 2131230987, "field 'commentFreamentRight'");
    // Clicks on commentFreamentRight reach the same onClick as the other controls, where the
    // target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd'"), 2131230985, "field 'commentFreamentEnd'");
    target.flTabContext = finder.castView(finder.findRequiredView(source, 2131231176, "field 'flTabContext'"), 2131231176, "field 'flTabContext'");
    target.viewpager = finder.castView(finder.findRequiredView(source, 2131232627, "field 'viewpager'"), 2131232627, "field 'viewpager'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    // mLlBottom is declared as a plain View, so it is assigned without a cast; the activity only
    // changes its visibility.
    target.mLlBottom = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onClick'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    // check_all gets both a field and a listener, because the activity flips isCheckAll itself and
    // then sets the checkbox to match.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete control is looked up only to attach the listener and is not kept in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.viewpager = null;
    target.titleBar = null;
    target.mLlBottom = null;
    target.checkAll = null;
  }
}
