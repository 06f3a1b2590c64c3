/*
 * Binds the single reply TextView of a reply row to CircleCommentReplayAdapter.ViewHolder.reply by
 * resource id and casts it, and clears that field to null in unbind.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class CircleCommentReplayAdapter$ViewHolder$$ViewBinder<T extends com.elrevio.coin.better.adapter.CircleCommentReplayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
        target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    }

    public void unbind(T target) {
        target.reply = null;
    }
}
