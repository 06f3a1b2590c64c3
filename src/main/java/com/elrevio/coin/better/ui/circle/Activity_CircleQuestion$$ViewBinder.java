/*
 * Binds the question screen's back and finish views, its question text box and its character
 * counter to the activity. Clicks on both header views go to the activity's one onClick method,
 * which tells them apart by id, and unbind nulls the four fields again.
 */
package com.elrevio.coin.better.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_CircleQuestion$$ViewBinder<T extends com.elrevio.coin.better.ui.circle.Activity_CircleQuestion> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // view is reassigned here, after the back view's listener is already attached, so each
        // listener goes to the view found just above it.
        view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onClick'");
        target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These two have no click handler and are only looked up and cast; a wrong widget type in
        // the layout fails in castView.
        target.question = finder.castView(finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    }

    @Override
    public void unbind(T target) {
        target.commentFreamentBack = null;
        target.commentFreamentRight = null;
        target.question = null;
        target.tvNum = null;
    }
}
