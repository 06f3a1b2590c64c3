/*
 * Binds the views of a Comment_WebActivity to its fields and detaches them again. bind looks up
 * each required view by id in the source and casts it into the matching target field. It routes
 * clicks on the back and end icons to the target's onClick. unbind nulls the same five fields, so
 * it belongs after bind, and the target must not use those views once it has run.
 */
package com.elrevio.coin.commonpart.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Comment_WebActivity$$ViewBinder<T extends Comment_WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent instead of returning null, so
    // every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views without a click handler are looked up and cast in one step, because the view is not
    // needed again.
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.comment_freament_right = finder.castView(finder.findRequiredView(source, 2131230987, "field 'comment_freament_right'"), 2131230987, "field 'comment_freament_right'");
    view = finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd' and method 'onClick'");
    target.commentFreamentEnd = finder.castView(view, 2131230985, "field 'commentFreamentEnd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.webview = finder.castView(finder.findRequiredView(source, 2131232644, "field 'webview'"), 2131232644, "field 'webview'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.comment_freament_right = null;
    target.commentFreamentEnd = null;
    target.webview = null;
  }
}
