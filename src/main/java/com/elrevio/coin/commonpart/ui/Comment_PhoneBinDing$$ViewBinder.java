/*
 * Wires the views of the phone-binding screen into the activity's fields and routes its clicks, as
 * a ButterKnife view binder. bind looks up each view by id in source through the finder, casts it
 * to the field's type and stores it on the target. The back image, the confirm button and the
 * send-code button also get a debouncing listener that calls target.onClick. unbind clears the
 * same twelve fields that bind set, so the activity stops holding the views.
 */
package com.elrevio.coin.commonpart.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Comment_PhoneBinDing$$ViewBinder<T extends Comment_PhoneBinDing> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in view so the listener below is attached to the same instance
    // stored in the field; findRequiredView fails with an exception naming the field if the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'comment_freament_back' and method 'onClick'");
    target.comment_freament_back = finder.castView(view, R.id.comment_freament_back, "field 'comment_freament_back'");
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the view
    // runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment_freament_text = finder.castView(finder.findRequiredView(source, R.id.comment_freament_text, "field 'comment_freament_text'"), R.id.comment_freament_text, "field 'comment_freament_text'");
    view = finder.findRequiredView(source, R.id.firstearch, "field 'firstearch' and method 'onClick'");
    target.firstearch = finder.castView(view, R.id.firstearch, "field 'firstearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone1 = finder.castView(finder.findRequiredView(source, R.id.et_phone1, "field 'et_phone1'"), R.id.et_phone1, "field 'et_phone1'");
    target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.btn_sendreg, "field 'btn_sendreg' and method 'onClick'");
    target.btn_sendreg = finder.castView(view, R.id.btn_sendreg, "field 'btn_sendreg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentLeft = finder.castView(finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentRight = finder.castView(finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight'"), R.id.comment_freament_right, "field 'commentFreamentRight'");
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'"), R.id.comment_freament_end, "field 'commentFreamentEnd'");
    target.flTabContext = finder.castView(finder.findRequiredView(source, R.id.fl_tabContext, "field 'flTabContext'"), R.id.fl_tabContext, "field 'flTabContext'");
    // commentTabView is a plain View field, so no cast is needed here.
    target.commentTabView = finder.findRequiredView(source, R.id.comment_tab_view, "field 'commentTabView'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.comment_freament_back = null;
    target.comment_freament_text = null;
    target.firstearch = null;
    target.et_phone1 = null;
    target.et_code = null;
    target.btn_sendreg = null;
    target.commentFreamentLeft = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentTabView = null;
    target.tvNumber = null;
  }
}
