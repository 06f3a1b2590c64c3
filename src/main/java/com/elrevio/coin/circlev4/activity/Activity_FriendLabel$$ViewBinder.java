/*
 * Binds the eleven view fields of Activity_FriendLabel to their layout ids and sets them all back
 * to null in unbind. No click listeners are attached here, so the activity wires the back arrow
 * and the refresh layout itself in init.
 */
package com.elrevio.coin.circlev4.activity;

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

public class Activity_FriendLabel$$ViewBinder<T extends Activity_FriendLabel> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is found by id and then cast to the field's declared type, with target2 reused
        // as a scratch variable for every field.
        View target2 = (View) finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack'");
        target.commentFreamentBack = finder.castView(target2, R.id.comment_freament_back, "field 'commentFreamentBack'");
        // The title text is set in init to match whose labels are shown.
        target2 = (View) finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
        target.commentFreamentText = finder.castView(target2, R.id.comment_freament_text, "field 'commentFreamentText'");
        // tvnumber shows the total label count; init hides it until the first page arrives.
        target2 = (View) finder.findRequiredView(source, R.id.tvnumber, "field 'tvnumber'");
        target.tvnumber = finder.castView(target2, R.id.tvnumber, "field 'tvnumber'");
        // These four views make up the empty state, which onMessage shows only when the first page
        // fails to load.
        target2 = (View) finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target.commentNodataImageview = finder.castView(target2, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
        target2 = (View) finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        target.commentNodataTextview = finder.castView(target2, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
        // commentNodataButton is bound but gets no listener here or in the activity.
        target2 = (View) finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
        target.commentNodataButton = finder.castView(target2, R.id.comment_nodata_button, "field 'commentNodataButton'");
        target2 = (View) finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        target.commentNodataLinear = finder.castView(target2, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        // The ListView that the activity gives its FriendLaberAdapter in init.
        target2 = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(target2, R.id.listview, "field 'listview'");
        // commentLoadingview is the first-load indicator, shown in init and hidden on the first
        // response.
        target2 = (View) finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
        target.commentLoadingview = finder.castView(target2, R.id.comment_loadingview, "field 'commentLoadingview'");
        // The SmartRefreshLayout that drives pull-to-refresh and load-more paging.
        target2 = (View) finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
        target.refreslayout = finder.castView(target2, R.id.refreslayout, "field 'refreslayout'");
        target2 = (View) finder.findRequiredView(source, R.id.publiclayout, "field 'publiclayout'");
        target.publiclayout = finder.castView(target2, R.id.publiclayout, "field 'publiclayout'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind has run, every bound field is null, so later callbacks must not touch these
        // views.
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
