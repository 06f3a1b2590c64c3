/*
 * Wires the selection screen's views into the activity's fields and routes four of those views'
 * clicks to a single handler. bind looks up each view by its layout id and casts it to the field's
 * type. It also attaches a debouncing click listener to the back, right, left and no-data buttons,
 * and each listener forwards to target.onClick. unbind sets every bound field back to null so the
 * activity no longer holds the views. The click listeners stay attached to the views after unbind.
 */
package com.elrevio.coin.better.ui.two;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * T is bound to SelectionFriendActivity so the binder can assign its package-private view fields
 * directly.
 */
public class SelectionFriendActivity$$ViewBinder<T extends SelectionFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the four views that need both a field and a click listener, so each lookup is
        // done once.
        View view;
        // findRequiredView fails with an exception when the id is absent from source, and the
        // quoted text names the field and method in that error. Every view in this method is
        // required.
        view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending. This stops a double tap on these buttons from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in one expression because they need no
        // listener.
        target.commentFreamentText = finder.castView(finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
        view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onClick'");
        target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flTabContext = finder.castView(finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'"), R.id.fl_tab_context, "field 'flTabContext'");
        target.listviewAllPerson = finder.castView(finder.findRequiredView(source, R.id.listview_all_person, "field 'listviewAllPerson'"), R.id.listview_all_person, "field 'listviewAllPerson'");
        view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft' and method 'onClick'");
        target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentNodataImageview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'"), R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target.commentNodataTextview = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'"), R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton' and method 'onClick'");
        target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentNodataLinear = finder.castView(finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'"), R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.rlSelectionFriend = finder.castView(finder.findRequiredView(source, R.id.rl_selection_friend, "field 'rlSelectionFriend'"), R.id.rl_selection_friend, "field 'rlSelectionFriend'");
        target.etSearchMember = finder.castView(finder.findRequiredView(source, R.id.et_search_member, "field 'etSearchMember'"), R.id.et_search_member, "field 'etSearchMember'");
        // v1 is stored as a plain View, so no cast is needed.
        target.v1 = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.commentLoadingview = finder.castView(finder.findRequiredView(source, R.id.commentLoadingview, "field 'commentLoadingview'"), R.id.commentLoadingview, "field 'commentLoadingview'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, one for one; a new bound field needs a matching
        // null here.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentFreamentRight = null;
        target.flTabContext = null;
        target.listviewAllPerson = null;
        target.commentFreamentLeft = null;
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.rlSelectionFriend = null;
        target.etSearchMember = null;
        target.v1 = null;
        target.commentLoadingview = null;
    }
}
