/*
 * Binds the reply TextView of a reply row holder. bind looks up R.id.reply in the source view and
 * assigns it, and fails if that view is missing. unbind clears the reference.
 */
package com.elrevio.coin.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class GroupCommentReplayAdapter$ViewHolder$$ViewBinder<T extends GroupCommentReplayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
  }

  @Override public void unbind(T target) {
    target.reply = null;
  }
}
