/*
 * Generated ButterKnife binder for Activity_UserSendComment. It binds the title bar, the
 * empty-state layout, the list, the loading overlay and the refresh layout to their fields. Only
 * the back view gets a click listener, and it calls the no-argument `onViewClicked`. `unbind`
 * nulls each bound field again.
 */
package com.elrevio.coin.circlev4.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_UserSendComment$$ViewBinder<T extends Activity_UserSendComment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view  = finder.findRequiredView(source, R.id.comment_frament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
        target.commentFreamentBack = finder.castView(view, R.id.comment_frament_back, "field 'commentFreamentBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This target's handler takes no view argument, because only one view is wired to
                // it.
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.comment_frament_text, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(view, R.id.comment_frament_text, "field 'commentFreamentText'");

        view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");

        // The list uses the framework id `android.R.id.list`, not an app resource id, so the
        // layout must declare its RecyclerView with that id.
        view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
        target.list = finder.castView(view, android.R.id.list, "field 'list'");

        view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
        target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");

        view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
        target.refreslayout = finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's view references after unbinding.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentNodataLinear = null;
        target.list = null;
        target.commentLoadingview = null;
        target.refreslayout = null;
    }
}
