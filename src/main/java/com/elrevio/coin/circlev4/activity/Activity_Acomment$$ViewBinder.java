/*
 * Binds the views of the Activity_Acomment layout to that activity's package-private fields, wires
 * two views' clicks to its onClick, and clears those fields again later. bind looks up each id in
 * source through the ButterKnife Finder and casts the view to its field's type. unbind sets the
 * same eleven fields back to null. bind has to run before the activity reads any of these fields,
 * or they are still null.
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
 * T is bounded by Activity_Acomment, so target may be that activity or any subclass of it; the
 * fields written below must stay non-private for these direct assignments to compile.
 */
public class Activity_Acomment$$ViewBinder<T extends Activity_Acomment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description if the id is not found in source, so
        // every id bound here must exist in the inflated layout; castView fails the same way if
        // the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.comment_frament_back, "field 'commentFreamentBack' and method 'onClick'");
        target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_frament_back, "field 'commentFreamentBack'");
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished, so a quick double tap on the back arrow reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.comment_frament_text, "field 'commentFreamentText'");
        target.commentFreamentText = (TextView) finder.castView(view, R.id.comment_frament_text, "field 'commentFreamentText'");

        view = (View) finder.findRequiredView(source, R.id.comment_frament_right, "field 'commentFreamentRight'");
        target.commentFreamentRight = (TextView) finder.castView(view, R.id.comment_frament_right, "field 'commentFreamentRight'");

        view = (View) finder.findRequiredView(source, R.id.comment_frament_end, "field 'commentFreamentEnd'");
        target.commentFreamentEnd = (ImageView) finder.castView(view, R.id.comment_frament_end, "field 'commentFreamentEnd'");

        view = (View) finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target.commentNodataImageview = (ImageView) finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");

        view = (View) finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        target.commentNodataTextview = (TextView) finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");

        view = (View) finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
        target.commentNodataButton = (RoundTextView) finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");

        view = (View) finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.commentNodataLinear = (LinearLayout) finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");

        // The lookup goes by id only, so listview and refreslayout need no comment_ prefix to
        // match their fields.
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");

        view = (View) finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
        target.commentLoadingview = (RelativeLayout) finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");

        view = (View) finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
        target.refreslayout = (SmartRefreshLayout) finder.castView(view, R.id.refreslayout, "field 'refreslayout'");

        // lcomment is bound only for its click and gets no field, so unbind has nothing to clear
        // for it; its taps go to the same onClick, which tells the views apart by id.
        view = (View) finder.findRequiredView(source, R.id.lcomment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind remain on
        // their views.
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentFreamentRight = null;
        target.commentFreamentEnd = null;
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.listview = null;
        target.commentLoadingview = null;
        target.refreslayout = null;
    }
}
