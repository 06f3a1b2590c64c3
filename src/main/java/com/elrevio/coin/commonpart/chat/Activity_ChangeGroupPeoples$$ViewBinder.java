/*
 * Fills the view fields of the activity below from its inflated layout, then clears them again.
 * bind looks up each id with findRequiredView, which throws if the id is absent, and casts the
 * view to the field's declared type with castView. Two fields typed as plain View skip the cast.
 * Only the back button also gets a click listener, which forwards to the activity's onClick.
 * unbind sets every field that bind filled back to null.
 */
package com.elrevio.coin.commonpart.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText;
import com.elrevio.coin.commonpart.widget.SideLetterPersonNameBar;

/**
 * The type bound lets the binder write the activity's package-visible fields directly, for the
 * activity itself or any subclass.
 */
public class Activity_ChangeGroupPeoples$$ViewBinder<T extends Activity_ChangeGroupPeoples> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in. Each description string only names the
     * field, and the method where there is one, in the error thrown when a view is missing or has
     * the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
        target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
        view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // A debouncing listener ignores clicks that come in quick succession, so a fast double tap
        // on back reaches onClick, and so finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
        view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight'");
        target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
        view = finder.findRequiredView(source, R.id.comment_freament_end,"field 'commentFreamentEnd'");
        target.commentFreamentEnd= finder.castView(view, R.id.comment_freament_end, "field 'commentFreamentEnd'");
        view = finder.findRequiredView(source, R.id.fl_tab_context,"field 'flTabContext'");
        target.flTabContext= finder.castView(view, R.id.fl_tab_context, "field 'flTabContext'");

        // commentTabView and v1 are declared as View, so the found view is assigned as it is, with
        // no cast.
        view = finder.findRequiredView(source, R.id.comment_tab_view,
                "field 'commentTabView'");
        target.commentTabView = view;
        view = finder.findRequiredView(source, R.id.et_searchmember, "field 'etSearchMember'");
        target.etSearchMember = finder.castView(view, R.id.et_searchmember, "field 'etSearchMember'");
        view = finder.findRequiredView(source, R.id.searchlinearlayout, "field 'searchlinearlayout'");
        target.searchlinearlayout = finder.castView(view, R.id.searchlinearlayout, "field 'searchlinearlayout'");
        view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v1 = view;
        view = finder.findRequiredView(source, R.id.lv_career_list, "field 'lvCareerList'");
        target.lvCareerList = finder.castView(view, R.id.lv_career_list, "field 'lvCareerList'");
        view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
        target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
        view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
        target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
    }

    /**
     * This must mirror bind field for field. A field set in bind but left out here would keep its
     * view referenced after unbind.
     */
    @Override public void unbind(T target) {
        target.commentFreamentLeft = null;
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentFreamentRight = null;

        target.commentFreamentEnd = null;
        target.flTabContext = null;
        target.commentTabView = null;
        target.etSearchMember = null;

        target.searchlinearlayout = null;
        target.v1 = null;
        target.lvCareerList = null;
        target.tvLetterOverlay = null;
        target.sideLetterBar = null;
    }
}
