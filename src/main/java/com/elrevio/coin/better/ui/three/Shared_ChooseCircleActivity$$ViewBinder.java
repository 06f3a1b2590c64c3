/*
 * Wires the views of Shared_ChooseCircleActivity for ButterKnife. bind looks up four views by id
 * in the source, stores them in the target's fields, and routes clicks on the back and right views
 * to the target's onClick. unbind clears the same four fields.
 */
package com.elrevio.coin.better.ui.three;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Shared_ChooseCircleActivity$$ViewBinder<T extends Shared_ChooseCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent from the source, so
    // each of these views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    // The listener attached below is a DebouncingOnClickListener, which drops further clicks until
    // the main thread has run again after the first one. A quick double tap therefore reaches
    // onClick once.
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onClick'");
    target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nscgv_circle_member, "field 'nscgvCircleMember'");
    target.nscgvCircleMember = finder.castView(view, R.id.nscgv_circle_member, "field 'nscgvCircleMember'");
  }

  /**
   * After this the target's view fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.nscgvCircleMember = null;
  }
}
