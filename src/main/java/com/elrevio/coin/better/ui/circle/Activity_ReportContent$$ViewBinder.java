/*
 * Wires the report-content form's views to an Activity_ReportContent instance. bind finds each
 * required view by id, casts it into the target's package-private field, and gives both the back
 * view and the submit view debounced listeners that call target.onClick. unbind nulls all nine
 * fields it set.
 */
package com.elrevio.coin.better.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_ReportContent$$ViewBinder<T extends com.elrevio.coin.better.ui.circle.Activity_ReportContent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the description when the id is missing,
    // rather than handing back null.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    // Views referenced through R.id and through plain ids both have to exist in
    // activity_report_content, or bind fails here.
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131231260, "field 'img'");
    target.img = finder.castView(view, 2131231260, "field 'img'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.imgNum, "field 'imgNum'");
    target.imgNum = finder.castView(view, R.id.imgNum, "field 'imgNum'");
    view = finder.findRequiredView(source, R.id.nosroll, "field 'nosroll'");
    target.nosroll = finder.castView(view, R.id.nosroll, "field 'nosroll'");
    // Submit uses the same onClick as back; the target tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.publish_submit, "field 'publishSubmit' and method 'onClick'");
    target.publishSubmit = finder.castView(view, R.id.publish_submit, "field 'publishSubmit'");
    // The debounce keeps a quick double tap on submit from calling onClick twice for the same tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind assigned, so none of the form's views stay referenced after
    // unbind.
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.tvContent = null;
    target.img = null;
    target.etContent = null;
    target.tvNum = null;
    target.imgNum = null;
    target.nosroll = null;
    target.publishSubmit = null;
  }
}
