/*
 * Wires the views of the behavior list screen into the activity's fields and sends clicks on its
 * back view to the activity's onClick method. bind looks up each view by resource id in the given
 * source, casts it to the field's type and stores it on the target. unbind clears the same eight
 * fields so the activity no longer holds the views.
 */
package com.elrevio.coin.better.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_Behavior$$ViewBinder<T extends com.elrevio.coin.better.ui.circle.Activity_Behavior> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description string when the id is
        // absent, so every id used here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // The debouncing listener drops further clicks until the main thread has run its queued
        // re-enable step, so a fast double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.commentFreamentText = finder.castView(finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
        target.commentNodataImageview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'"), R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target.commentNodataTextview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'"), R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        target.commentNodataButton = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'"), R.id.comment_nodata_button, "field 'commentNodataButton'");
        target.commentNodataLinear = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'"), R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.commentLoadingview = finder.castView(finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.commentLoadingview = null;
        target.listView = null;
    }
}
