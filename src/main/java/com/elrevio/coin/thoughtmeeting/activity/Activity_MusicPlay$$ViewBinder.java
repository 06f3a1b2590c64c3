/*
 * Connects the views of the music playback layout to the fields of an Activity_MusicPlay instance,
 * sends their clicks to its onClick, and clears those fields again on unbind. bind finds each view
 * by resource id in source through the finder and casts it to the field's type. For clickable
 * views it also attaches a debouncing listener whose doClick calls target.onClick(view), so one
 * switch on the view id in the activity handles every button. ButterKnife.bind(this) in the
 * activity's onCreate is what runs bind.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * Generic over T so the same binder also serves subclasses of Activity_MusicPlay; every field it
 * writes is package-visible on the activity, which is what lets this class assign them directly.
 */
public class Activity_MusicPlay$$ViewBinder<T extends Activity_MusicPlay> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it always holds the most recently found view, which the following
    // castView and setOnClickListener calls act on.
    View view;
    // findRequiredView fails with the description string in its message if the id is absent from
    // source, so every view listed here must exist in the layout; castView likewise fails if the
    // found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.sbr, "field 'sbr'");
    target.sbr = (SeekBar) finder.castView(view, R.id.sbr, "field 'sbr'");
    view = finder.findRequiredView(source, R.id.tvMs, "field 'tvMs'");
    target.tvMs = (TextView) finder.castView(view, R.id.tvMs, "field 'tvMs'");
    view = finder.findRequiredView(source, R.id.tvCountMs, "field 'tvCountMs'");
    target.tvCountMs = (TextView) finder.castView(view, R.id.tvCountMs, "field 'tvCountMs'");
    // This lookup uses a literal integer id instead of an R.id constant; the same literal is
    // passed to castView so both calls report against one id, and the layout must contain a view
    // with it.
    view = finder.findRequiredView(source, 2131230828, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, 2131230828, "field 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.previous, "field 'previous' and method 'onClick'");
    target.previous = (ImageView) finder.castView(view, R.id.previous, "field 'previous'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pause, "field 'pause' and method 'onClick'");
    target.pause = (ImageView) finder.castView(view, R.id.pause, "field 'pause'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = (ImageView) finder.castView(view, R.id.next, "field 'next'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.forward, "field 'forward' and method 'onClick'");
    target.forward = (ImageView) finder.castView(view, R.id.forward, "field 'forward'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.information, "field 'information'");
    target.information = (TextView) finder.castView(view, R.id.information, "field 'information'");
    view = finder.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'");
    target.download = (TextView) finder.castView(view, R.id.download, "field 'download'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.presentation, "field 'presentation' and method 'onClick'");
    target.presentation = (TextView) finder.castView(view, R.id.presentation, "field 'presentation'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'onClick'");
    target.praise = (TextView) finder.castView(view, R.id.praise, "field 'praise'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = (TextView) finder.castView(view, R.id.share, "field 'share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBgTop, "field 'tvBgTop'");
    target.tvBgTop = (TextView) finder.castView(view, R.id.tvBgTop, "field 'tvBgTop'");
    view = finder.findRequiredView(source, R.id.commentFreamentBack, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = (ImageView) finder.castView(view, R.id.commentFreamentBack, "field 'commentFreamentBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.commentFreamentText, "field 'commentFreamentText'");
    target.commentFreamentText = (TextView) finder.castView(view, R.id.commentFreamentText, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.commentFreamentRight, "field 'commentFreamentRight' and method 'onClick'");
    target.commentFreamentRight = (TextView) finder.castView(view, R.id.commentFreamentRight, "field 'commentFreamentRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // speed and list have no field on the activity, only a click handler, so they are looked up
    // and wired but never stored, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.speed, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer references its views; the click
   * listeners attached in bind are left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.sbr = null;
    target.tvMs = null;
    target.tvCountMs = null;
    target.back = null;
    target.previous = null;
    target.pause = null;
    target.next = null;
    target.forward = null;
    target.img = null;
    target.title = null;
    target.information = null;
    target.download = null;
    target.presentation = null;
    target.praise = null;
    target.share = null;
    target.tvBgTop = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
  }
}
