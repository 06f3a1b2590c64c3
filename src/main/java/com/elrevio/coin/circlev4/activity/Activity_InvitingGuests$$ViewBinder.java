/*
 * Connects the views of an Activity_InvitingGuests screen to its fields and sends three clicks,
 * back, clear-search and invitation, to target.onClick(View). bind finds each required view by id,
 * casts it to the field's type and assigns thirteen fields. The three clickable views get
 * debounced listeners that pass the clicked view on, so onClick can tell them apart by id. The
 * invitation view gets only a listener and no field. unbind nulls the thirteen fields and leaves
 * the listeners attached.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

/**
 * Binder for any Activity_InvitingGuests subtype T. All views here are required, so a layout
 * missing any id makes bind throw.
 */
public class Activity_InvitingGuests$$ViewBinder<T extends Activity_InvitingGuests> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description mentions both the field and onClick, so a missing view is reported
        // against both.
        view = finder.findRequiredView(source, R.id.commentFreamentBack, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = finder.castView(view, R.id.commentFreamentBack, "field 'commentFreamentBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed through because onClick switches on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commentFreamentText, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(view, R.id.commentFreamentText, "field 'commentFreamentText'");
        // The search field: the activity watches its text and editor actions.
        view = finder.findRequiredView(source, R.id.etsearch, "field 'etsearch'");
        target.etsearch = finder.castView(view, R.id.etsearch, "field 'etsearch'");
        // backClearimg both fills a field and triggers onClick. The same listener pattern is used
        // as for the back view.
        view = finder.findRequiredView(source, R.id.backClearimg, "field 'backClearimg' and method 'onClick'");
        target.backClearimg = finder.castView(view, R.id.backClearimg, "field 'backClearimg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.commentLoadingview, "field 'commentLoadingview'");
        target.commentLoadingview = finder.castView(view, R.id.commentLoadingview, "field 'commentLoadingview'");
        view = finder.findRequiredView(source, R.id.commentNodataImageview, "field 'commentNodataImageview'");
        target.commentNodataImageview = finder.castView(view, R.id.commentNodataImageview, "field 'commentNodataImageview'");
        view = finder.findRequiredView(source, R.id.commentNodataTextview, "field 'commentNodataTextview'");
        target.commentNodataTextview = finder.castView(view, R.id.commentNodataTextview, "field 'commentNodataTextview'");
        view = finder.findRequiredView(source, R.id.commentNodataButton, "field 'commentNodataButton'");
        target.commentNodataButton = finder.castView(view, R.id.commentNodataButton, "field 'commentNodataButton'");
        view = finder.findRequiredView(source, R.id.commentNodataLinear, "field 'commentNodataLinear'");
        target.commentNodataLinear = finder.castView(view, R.id.commentNodataLinear, "field 'commentNodataLinear'");
        // Field names differ from ids here: invite_head_iv goes to mHeadImg, name to mName and
        // date to mProfessor.
        view = finder.findRequiredView(source, R.id.invite_head_iv, "field 'mHeadImg'");
        target.mHeadImg = finder.castView(view, R.id.invite_head_iv, "field 'mHeadImg'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.date, "field 'mProfessor'");
        target.mProfessor = finder.castView(view, R.id.date, "field 'mProfessor'");
        // The container id comes from the com.hyphenate.easeui R class, not the app's own. It is
        // stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, com.hyphenate.easeui.R.id.container, "field 'mContainer'");
        target.mContainer = view;
        // tv_item_invitation is never stored in a field. Only its click reaches the activity, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_item_invitation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same thirteen fields that bind assigned. A new field in bind needs a matching
        // null here.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.etsearch = null;
        target.backClearimg = null;
        target.commentLoadingview = null;
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.mHeadImg = null;
        target.mName = null;
        target.mProfessor = null;
        target.mContainer = null;
    }
}
