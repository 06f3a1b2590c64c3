/*
 * Generated-style ButterKnife binder that fills the view fields of Fragment_activity from a layout
 * and clears them again. bind runs through eight views in a fixed sequence, finding each one and
 * casting it to the field's type. unbind drops every reference so the fragment no longer holds
 * views after they are gone.
 */
package com.elrevio.coin.circlev4.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_activity$$ViewBinder<T extends Fragment_activity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Called through ButterKnife.bind(this, rootView) in onCreateView, so source is the inflated
     * root view and target is the fragment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One view variable is reused for all eight lookups. findRequiredView fails with the
        // quoted field name if an id is missing from the layout, and castView fails the same way
        // if the found view is not the field's type.
        View view;
        view = finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'");
        target.commentNodataImageview = (ImageView) finder.castView(view, 2131230994, "field 'commentNodataImageview'");
        view = finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'");
        target.commentNodataTextview = (TextView) finder.castView(view, 2131230996, "field 'commentNodataTextview'");
        view = finder.findRequiredView(source, 2131230992, "field 'commentNodataButton'");
        target.commentNodataButton = (RoundTextView) finder.castView(view, 2131230992, "field 'commentNodataButton'");
        view = finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
        target.commentNodataLinear = (LinearLayout) finder.castView(view, 2131230995, "field 'commentNodataLinear'");
        view = finder.findRequiredView(source, 2131231530, "field 'listview'");
        target.listview = (ListView) finder.castView(view, 2131231530, "field 'listview'");
        view = finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
        target.commentLoadingview = (RelativeLayout) finder.castView(view, 2131230991, "field 'commentLoadingview'");
        view = finder.findRequiredView(source, 2131231959, "field 'refreslayout'");
        target.refreslayout = (SmartRefreshLayout) finder.castView(view, 2131231959, "field 'refreslayout'");
        // Unlike the lookups above, this one uses the generated R.id constant instead of a literal
        // id; the lookup and cast work the same way.
        view = finder.findRequiredView(source, R.id.publiclayout, "field 'publiclayout'");
        target.publiclayout = (RelativeLayout) finder.castView(view, R.id.publiclayout, "field 'publiclayout'");
    }

    /**
     * Reached through ButterKnife.unbind(this) in onDestroyView; it resets the same eight fields
     * that bind sets.
     */
    @Override
    public void unbind(T target)
    {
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
