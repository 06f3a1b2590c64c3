/*
 * Connects a comment row's views to the ItemViewHolder fields. bind finds each view by id in the
 * source and casts it to the type declared in CircleCommentAdapter.ItemViewHolder. It fills the
 * avatar, name, date, praise count, content, reply list, reply-count link, reply container, open
 * area and divider fields in that order. unbind clears every one of them to null. The bind and
 * unbind lists must stay in step: a field bound but never cleared keeps the old view tree
 * reachable from a reused holder.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class CircleCommentAdapter$ItemViewHolder$$ViewBinder<T extends com.elrevio.coin.better.adapter.CircleCommentAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines fetches a required view, then casts it. A cast to the wrong widget
        // type, or an id missing from item_circle_comment, fails when the holder is created, not
        // later when it is bound.
        view = finder.findRequiredView(source, R.id.rniv_person_eva, "field 'rnivPersonEva'");
        target.rnivPersonEva = finder.castView(view, R.id.rniv_person_eva, "field 'rnivPersonEva'");
        view = finder.findRequiredView(source, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
        target.tvPersonEvaName = finder.castView(view, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
        view = finder.findRequiredView(source, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
        target.tvPersonEvaDate = finder.castView(view, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
        view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
        target.praise = finder.castView(view, R.id.praise, "field 'praise'");
        view = finder.findRequiredView(source, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
        target.tvBusinessEvaContext = finder.castView(view, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
        view = finder.findRequiredView(source, R.id.no_scroll_list_reply, "field 'noScrollListReply'");
        target.noScrollListReply = finder.castView(view, R.id.no_scroll_list_reply, "field 'noScrollListReply'");
        view = finder.findRequiredView(source, R.id.reply_comment, "field 'replyComment'");
        target.replyComment = finder.castView(view, R.id.reply_comment, "field 'replyComment'");
        view = finder.findRequiredView(source, R.id.lreply, "field 'lreply'");
        target.lreply = finder.castView(view, R.id.lreply, "field 'lreply'");
        view = finder.findRequiredView(source, R.id.open, "field 'open'");
        target.open = finder.castView(view, R.id.open, "field 'open'");
        // lineItemAdapter is declared as a plain View, so the found view is assigned as it is,
        // without castView.
        view = finder.findRequiredView(source, R.id.line_item_adapter, "field 'lineItemAdapter'");
        target.lineItemAdapter = view;
    }

    /**
     * Clears all ten fields set in bind.
     */
    public void unbind(T target) {
        target.rnivPersonEva = null;
        target.tvPersonEvaName = null;
        target.tvPersonEvaDate = null;
        target.praise = null;
        target.tvBusinessEvaContext = null;
        target.noScrollListReply = null;
        target.replyComment = null;
        target.lreply = null;
        target.open = null;
        target.lineItemAdapter = null;
    }
}
