/*
 * Copies the seven views of one comment-reply row into a CommentBackAdapter.ViewHolder and later
 * clears them. bind looks up each id with findRequiredView and then casts it with castView to the
 * field's declared type. The quoted field label passed to both calls is what the finder uses to
 * name the field if the lookup or cast fails. unbind sets every field that bind filled back to
 * null, so the holder no longer holds the row's views.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class CommentBackAdapter$ViewHolder$$ViewBinder<T extends CommentBackAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rniv_person_eva, "field 'rnivPersonEva'");
        target.rnivPersonEva = (RoundedImageView) finder.castView(view, R.id.rniv_person_eva, "field 'rnivPersonEva'");
        view = finder.findRequiredView(source, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
        target.tvPersonEvaName = (TextView) finder.castView(view, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
        view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
        target.praise = (TextView) finder.castView(view, R.id.praise, "field 'praise'");
        view = finder.findRequiredView(source, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
        target.tvPersonEvaDate = (TextView) finder.castView(view, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
        view = finder.findRequiredView(source, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
        target.tvBusinessEvaContext = (TextView) finder.castView(view, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // The field is declared as a plain View, so the found view is stored directly with no
        // castView step.
        target.view = view;
        view = finder.findRequiredView(source, R.id.open, "field 'open'");
        target.open = (LinearLayout) finder.castView(view, R.id.open, "field 'open'");
    }

    @Override public void unbind(T target) {
        target.rnivPersonEva = null;
        target.tvPersonEvaName = null;
        target.praise = null;
        target.tvPersonEvaDate = null;
        target.tvBusinessEvaContext = null;
        target.view = null;
        target.open = null;
    }
}
