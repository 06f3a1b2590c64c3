/*
 * Binds and clears the single reply TextView of QuestionsCommentReplayAdapter.ViewHolder by its
 * id.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class QuestionsCommentReplayAdapter$ViewHolder$$ViewBinder<T extends QuestionsCommentReplayAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the field description if reply_item lacks the reply id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
  }

  @Override
  public void unbind(T target) {
    target.reply = null;
  }
}
