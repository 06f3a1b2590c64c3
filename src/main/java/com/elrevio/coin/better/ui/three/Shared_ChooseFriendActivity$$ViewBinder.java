/*
 * Binds the views of the friend-sharing screen's layout to the activity's fields and wires three
 * of them to its onClick handler. bind looks up each id in the source view, casts it to the
 * field's declared type and stores it on the target. unbind clears the same sixteen fields. bind
 * must run before the activity touches any of these fields. Each call assigns every field again
 * and installs fresh click listeners.
 */
package com.elrevio.coin.better.ui.three;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * The type parameter lets bind write directly to the activity's package-private view fields, which
 * is why the binder sits in the same package as the activity.
 */
public class Shared_ChooseFriendActivity$$ViewBinder<T extends Shared_ChooseFriendActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description appears only in error messages. findRequiredView throws an exception
     * naming it when the id is absent from the layout, so binding stops at that id and the later
     * fields stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
        // castView casts to the type inferred from the field being assigned. A layout whose view
        // at this id has a different class fails here, not later inside the activity.
        target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
        view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // The back, confirm and empty-state refresh buttons all route through the single
        // target.onClick, which tells them apart by view id. DebouncingOnClickListener ignores
        // taps until it re-enables itself, so quick repeated taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
        view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onClick'");
        target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
        // The confirm button uses the same debounced path, so a fast double tap cannot send the
        // share twice through this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'");
        target.commentFreamentEnd = finder.castView(view, R.id.comment_freament_end, "field 'commentFreamentEnd'");
        view = finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'");
        target.flTabContext = finder.castView(view, R.id.fl_tab_context, "field 'flTabContext'");
        view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
        target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
        target.swiperefreshlayou = finder.castView(view, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
        view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        // The empty-state button's id is handled in onClick as a reload of page 1 with the loading
        // overlay.
        view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton' and method 'onClick'");
        target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        view = finder.findRequiredView(source, R.id.publiclayout, "field 'publiclayout'");
        target.publiclayout = finder.castView(view, R.id.publiclayout, "field 'publiclayout'");
        view = finder.findRequiredView(source, R.id.et_search_member, "field 'etSearchMember'");
        target.etSearchMember = finder.castView(view, R.id.et_search_member, "field 'etSearchMember'");
        view = finder.findRequiredView(source, R.id.searchlinearlayout, "field 'searchlinearlayout'");
        target.searchlinearlayout = finder.castView(view, R.id.searchlinearlayout, "field 'searchlinearlayout'");
    }

    /**
     * Only the field references are dropped here. The click listeners installed in bind stay on
     * the views.
     */
    @Override public void unbind(T target) {
        target.commentFreamentLeft = null;
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentFreamentRight = null;
        target.commentFreamentEnd = null;
        target.flTabContext = null;
        target.commentLoadingview = null;
        target.listview = null;
        target.swiperefreshlayou = null;
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.publiclayout = null;
        target.etSearchMember = null;
        target.searchlinearlayout = null;
    }
}
