/*
 * Binds the views of Activity_ChooseFile to its fields and wires three of them to its click
 * handler. bind looks up each view by id in source and casts it into the matching field of target.
 * For the back, right and end views it also installs a listener that forwards to
 * target.onViewClicked. unbind clears the same nine fields, and bind must run before any of those
 * fields are read.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_ChooseFile$$ViewBinder<T extends Activity_ChooseFile> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's findRequiredView fails with an error naming the quoted
   * field when the id is absent from source, so each id here must exist in the layout the activity
   * inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on back does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and every view bound below get no listener; only the back, right and end views
    // reach onViewClicked through this binder.
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onViewClicked'");
    target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd' and method 'onViewClicked'");
    target.commentFreamentEnd = finder.castView(view, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_file, "field 'tabFile'");
    target.tabFile = finder.castView(view, R.id.tab_file, "field 'tabFile'");
    view = finder.findRequiredView(source, R.id.recycle_file, "field 'recycleFile'");
    target.recycleFile = finder.castView(view, R.id.recycle_file, "field 'recycleFile'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
  }

  /**
   * Nulls exactly the nine fields that bind assigned, so the activity keeps no view references
   * after unbinding and a later bind can fill them again.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.tabFile = null;
    target.recycleFile = null;
    target.commentNodataLinear = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
  }
}
