/*
 * Copies views from an inflated layout into the fragment's fields by resource id, wires the more
 * button, and later clears those fields again. bind looks up each view as required, casts it to
 * its field's type and assigns it. The text passed with each id names the field, or the method,
 * for the lookup's error message. Only tvmore gets a listener, and it hands clicks to the
 * fragment's onViewClicked. unbind sets every field that bind assigned back to null, so the
 * fragment must be bound again before it touches these views.
 */
package com.elrevio.coin.circlev4.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Square$$ViewBinder<T extends Fragment_Square> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'"), R.id.mTabLayout, "field 'mTabLayout'");
        target.listview = (Conflict_ResolutionListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.animProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.animProgress, "field 'animProgress'"), R.id.animProgress, "field 'animProgress'");
        target.tvErrorLayout = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_layout, "field 'tvErrorLayout'"), R.id.tv_error_layout, "field 'tvErrorLayout'");
        target.commentLoadingview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
        target.refreslayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'"), R.id.refreslayout, "field 'refreslayout'");
        // tvmore's view is kept in a local because it serves both the field assignment and the
        // click listener below.
        View view = (View) finder.findRequiredView(source, R.id.tvmore, "field 'tvmore' and method 'onViewClicked'");
        target.tvmore = (TextView) finder.castView(view, R.id.tvmore, "field 'tvmore'");
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commentNodata = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodata'"), R.id.comment_nodata_linear, "field 'commentNodata'");
        // openview needs no cast because its field is a plain View; the fragment uses it as the
        // anchor for its category pop.
        target.openview = (View) finder.findRequiredView(source, R.id.openview, "field 'openview'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, including tvmore, whose listener stays on
        // the view itself.
        target.mTabLayout = null;
        target.listview = null;
        target.animProgress = null;
        target.tvErrorLayout = null;
        target.commentLoadingview = null;
        target.refreslayout = null;
        target.tvmore = null;
        target.commentNodata = null;
        target.openview = null;
    }

}
