/*
 * Binds the views of UpVesionActivity's layout to its package-visible fields and wires three of
 * them to its onClick method, then clears those fields again on unbind. ButterKnife.bind in the
 * activity runs bind after setContentView, with the activity as both target and source, so each
 * lookup searches the inflated layout. Every lookup is required, so a layout lacking any of these
 * ids fails binding with an error built from the quoted description string.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class UpVesionActivity$$ViewBinder<T extends UpVesionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every lookup; each pair finds the view by id and casts it to the type
   * of the field it is assigned to, so a view of the wrong class fails here rather than later in
   * the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yun1, "field 'yun1'");
    target.yun1 = finder.castView(view, R.id.yun1, "field 'yun1'");
    view = finder.findRequiredView(source, R.id.huojian, "field 'huojian'");
    target.huojian = finder.castView(view, R.id.huojian, "field 'huojian'");
    view = finder.findRequiredView(source, R.id.cancel2, "field 'cancel2' and method 'onClick'");
    target.cancel2 = finder.castView(view, R.id.cancel2, "field 'cancel2'");
    // A debouncing listener is used for the three clickable views so rapid repeated taps are
    // dropped; all three forward to the same target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yun2, "field 'yun2'");
    target.yun2 = finder.castView(view, R.id.yun2, "field 'yun2'");
    view = finder.findRequiredView(source, R.id.upVesion, "field 'upVesion' and method 'onClick'");
    target.upVesion = finder.castView(view, R.id.upVesion, "field 'upVesion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.anniu, "field 'anniu'");
    target.anniu = finder.castView(view, R.id.anniu, "field 'anniu'");
    view = finder.findRequiredView(source, R.id.ff, "field 'ff'");
    target.ff = finder.castView(view, R.id.ff, "field 'ff'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel'");
    target.ll_cancel = finder.castView(view, R.id.ll_cancel, "field 'll_cancel'");
    view = finder.findRequiredView(source, R.id.baseLayout, "field 'baseLayout'");
    target.baseLayout = finder.castView(view, R.id.baseLayout, "field 'baseLayout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.yun1 = null;
    target.huojian = null;
    target.cancel2 = null;
    target.yun2 = null;
    target.upVesion = null;
    target.cancel = null;
    target.rate = null;
    target.anniu = null;
    target.ff = null;
    target.ll_cancel = null;
    target.baseLayout = null;
    target.progress = null;
  }
}
