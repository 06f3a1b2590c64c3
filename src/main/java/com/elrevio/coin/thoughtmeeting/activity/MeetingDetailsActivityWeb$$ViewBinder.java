/*
 * Binds this screen's views into the activity's fields and attaches click handling to four of
 * them. Each view is looked up in the source by resource id and cast to the field's type. The
 * back, share, free-read and subscribe views get debouncing listeners that all forward to the
 * target's single onClick, which switches on the view id. unbind clears every field again.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * Implements ButterKnife's ViewBinder contract for MeetingDetailsActivityWeb or any subclass of
 * it.
 */
public class MeetingDetailsActivityWeb$$ViewBinder<T extends MeetingDetailsActivityWeb> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that error, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tvFreeRead, "field 'tvFreeRead' and method 'onClick'");
    target.tvFreeRead = finder.castView(view, R.id.tvFreeRead, "field 'tvFreeRead'");
    // The debouncing listener drops rapid repeat taps, so one tap reaches onClick only once even
    // if the user double-taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject' and method 'onClick'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showBottom, "field 'showBottom'");
    target.showBottom = finder.castView(view, R.id.showBottom, "field 'showBottom'");
    view = finder.findRequiredView(source, R.id.lview, "field 'lview'");
    target.lview = finder.castView(view, R.id.lview, "field 'lview'");
    view = finder.findRequiredView(source, R.id.tvBgTop, "field 'tvBgTop'");
    target.tvBgTop = finder.castView(view, R.id.tvBgTop, "field 'tvBgTop'");
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.freament_share, "field 'freamentShare' and method 'onClick'");
    target.freamentShare = finder.castView(view, R.id.freament_share, "field 'freamentShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flTabContext, "field 'flTabContext'");
    target.flTabContext = finder.castView(view, R.id.flTabContext, "field 'flTabContext'");
    // commentTabView is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.comment_tab_view, "field 'commentTabView'");
    target.commentTabView = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views; any field added to bind
    // needs a matching line here.
    target.webview = null;
    target.tvFreeRead = null;
    target.tvSubject = null;
    target.showBottom = null;
    target.lview = null;
    target.tvBgTop = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.freamentShare = null;
    target.flTabContext = null;
    target.commentTabView = null;
  }
}
