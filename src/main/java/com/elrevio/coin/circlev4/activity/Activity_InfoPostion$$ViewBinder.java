/*
 * Connects the views of an Activity_InfoPostion screen to its fields through ButterKnife's Finder,
 * and later clears them. bind looks up each view by resource id in the source, casts it to the
 * type of the matching target field and assigns it. The back view also gets a debounced click
 * listener that calls target.onViewClicked(). unbind sets the same eleven fields back to null so
 * the target stops holding view references. The click listener is not touched there.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for any Activity_InfoPostion subtype T. bind must run before the activity reads any of
 * these fields, or they are still null.
 */
public class Activity_InfoPostion$$ViewBinder<T extends Activity_InfoPostion> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names both the field and the click method, so the error points at what needs that view.
        view = finder.findRequiredView(source, R.id.commentFreamentBack, "field 'commentFreamentBack' and method 'onViewClicked'");
        // castView casts to the declared field type, here an ImageView. A layout view of another
        // type fails with an error naming the field, not with a ClassCastException later on.
        target.commentFreamentBack = finder.castView(view, R.id.commentFreamentBack, "field 'commentFreamentBack'");
        // The debouncing listener drops a second click that arrives while the first is still being
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining lookups follow the same find-then-cast pattern with no listeners. Each id
        // maps to the field of the same name.
        view = finder.findRequiredView(source, R.id.commentFreamentText, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(view, R.id.commentFreamentText, "field 'commentFreamentText'");
        view = finder.findRequiredView(source, R.id.tvnumber, "field 'tvnumber'");
        target.tvnumber = finder.castView(view, R.id.tvnumber, "field 'tvnumber'");
        view = finder.findRequiredView(source, R.id.commentNodataImageview, "field 'commentNodataImageview'");
        target.commentNodataImageview = finder.castView(view, R.id.commentNodataImageview, "field 'commentNodataImageview'");
        view = finder.findRequiredView(source, R.id.commentNodataTextview, "field 'commentNodataTextview'");
        target.commentNodataTextview = finder.castView(view, R.id.commentNodataTextview, "field 'commentNodataTextview'");
        view = finder.findRequiredView(source, R.id.commentNodataButton, "field 'commentNodataButton'");
        target.commentNodataButton = finder.castView(view, R.id.commentNodataButton, "field 'commentNodataButton'");
        view = finder.findRequiredView(source, R.id.commentNodataLinear, "field 'commentNodataLinear'");
        target.commentNodataLinear = finder.castView(view, R.id.commentNodataLinear, "field 'commentNodataLinear'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.commentLoadingview, "field 'commentLoadingview'");
        target.commentLoadingview = finder.castView(view, R.id.commentLoadingview, "field 'commentLoadingview'");
        // refreslayout must be bound here because the activity's init attaches the refresh and
        // load-more listener to it.
        view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
        target.refreslayout = finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
        view = finder.findRequiredView(source, R.id.publiclayout, "field 'publiclayout'");
        target.publiclayout = finder.castView(view, R.id.publiclayout, "field 'publiclayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, in the same order. A field added to bind
        // needs a matching line here.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.tvnumber = null;
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.listview = null;
        target.commentLoadingview = null;
        target.refreslayout = null;
        target.publiclayout = null;
    }
}
