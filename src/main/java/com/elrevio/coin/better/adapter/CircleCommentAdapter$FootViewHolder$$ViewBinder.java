/*
 * Binds the load-more footer's three views to the matching FootViewHolder fields. bind finds each
 * required view by resource id in the source and casts it to the field's type. unbind sets the
 * same fields back to null so the holder no longer points into the view tree.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.CircleProgressBar;

public class CircleCommentAdapter$FootViewHolder$$ViewBinder<T extends com.elrevio.coin.better.adapter.CircleCommentAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is ButterKnife's lookup for a view that must exist, so the footer
        // layout must contain each id; the quoted field text is what ButterKnife uses to name a
        // missing view.
        view = finder.findRequiredView(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'");
        target.mCircleProgressBar = finder.castView(view, R.id.mCircleProgressBar, "field 'mCircleProgressBar'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh_loadmore_text, "field 'pullToRefreshLoadmoreText'");
        target.pullToRefreshLoadmoreText = finder.castView(view, R.id.pull_to_refresh_loadmore_text, "field 'pullToRefreshLoadmoreText'");
        view = finder.findRequiredView(source, R.id.ll_footer_comment, "field 'llFooterComment'");
        target.llFooterComment = finder.castView(view, R.id.ll_footer_comment, "field 'llFooterComment'");
    }

    public void unbind(T target) {
        target.mCircleProgressBar = null;
        target.pullToRefreshLoadmoreText = null;
        target.llFooterComment = null;
    }
}
