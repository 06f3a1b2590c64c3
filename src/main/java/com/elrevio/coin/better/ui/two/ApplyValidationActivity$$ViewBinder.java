/*
 * Wires the four views of ApplyValidationActivity into its fields and routes clicks on the back
 * image and the send button to the activity's onClick. Every lookup uses findRequiredView, so the
 * inflated layout must contain each id used here or binding fails. unbind clears the same four
 * fields.
 */
package com.elrevio.coin.better.ui.two;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

public class ApplyValidationActivity$$ViewBinder<T extends ApplyValidationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up once into a local because the same instance is both stored in the
    // field and given the click listener below.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The debouncing base class forwards to doClick and ignores repeat taps in quick succession,
    // so a double tap on send does not post two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.rtv_send_validation, "field 'rtvSendValidation' and method 'onClick'");
    target.rtvSendValidation = finder.castView(view, R.id.rtv_send_validation, "field 'rtvSendValidation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSendApply = finder.castView(finder.findRequiredView(source, R.id.edit_send_apply, "field 'editSendApply'"), R.id.edit_send_apply, "field 'editSendApply'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views, and the
   * activity must not use these fields afterwards.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.rtvSendValidation = null;
    target.editSendApply = null;
  }
}
