/*
 * Binds the ten fields of QuestionsCommentAdapter.ViewHolder to the views of one comment row and
 * clears them again. bind looks each view up by id in the source view, casts it to the field's
 * declared type and assigns it. unbind sets every field back to null so the holder no longer keeps
 * the row's views.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class QuestionsCommentAdapter$ViewHolder$$ViewBinder<T extends QuestionsCommentAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field description if an id is absent from the inflated
   * layout, so item_question_comment must contain all ten ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rniv_person_eva, "field 'rnivPersonEva'");
    target.rnivPersonEva = finder.castView(view, R.id.rniv_person_eva, "field 'rnivPersonEva'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
    target.tvPersonEvaName = finder.castView(view, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
    view = (View) finder.findRequiredView(source, R.id.praise, "field 'praise'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    view = (View) finder.findRequiredView(source, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
    target.tvBusinessEvaContext = finder.castView(view, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
    view = (View) finder.findRequiredView(source, R.id.reply_comment, "field 'replyComment'");
    target.replyComment = finder.castView(view, R.id.reply_comment, "field 'replyComment'");
    view = (View) finder.findRequiredView(source, R.id.lreply, "field 'lreply'");
    target.lreply = finder.castView(view, R.id.lreply, "field 'lreply'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
    target.tvPersonEvaDate = finder.castView(view, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
    view = (View) finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = (View) finder.findRequiredView(source, R.id.open, "field 'open'");
    target.open = finder.castView(view, R.id.open, "field 'open'");
    // lineItemAdapter is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = (View) finder.findRequiredView(source, R.id.line_item_adapter, "field 'lineItemAdapter'");
    target.lineItemAdapter = view;
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.rnivPersonEva = null;
    target.tvPersonEvaName = null;
    target.praise = null;
    target.tvBusinessEvaContext = null;
    target.replyComment = null;
    target.lreply = null;
    target.tvPersonEvaDate = null;
    target.reply = null;
    target.open = null;
    target.lineItemAdapter = null;
  }
}
