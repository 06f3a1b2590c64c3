/*
 * Attaches the ten views of a Fragment_Contans layout to its @Bind fields through ButterKnife, and
 * clears them again on unbind. bind looks up each id in source, casts the view to the field's type
 * and stores it in target. unbind sets each of those fields back to null, so the fragment no
 * longer holds the views. No click listeners are set here; the fragment wires its own listeners
 * after binding.
 */
package com.elrevio.coin.blockchainV5.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

/**
 * 为Fragment_Contans的控件赋值
 */

public class Fragment_Contans$$ViewBinder<T extends Fragment_Contans> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if an id is missing from source or the view has another type,
        // the Finder fails with the quoted field description instead of leaving the field null.
        target.commentNodataImageview = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.comment_nodata_imageview,"field 'commentNodataImageview'"),R.id.comment_nodata_imageview,"field 'commentNodataImageview'");
        target.commentNodataTextview = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.comment_nodata_textview,"field 'commentNodataTextview'"),R.id.comment_nodata_textview,"field 'commentNodataTextview'");
        target.commentNodataButton = (RoundTextView) finder.castView((View)finder.findRequiredView(source, R.id.comment_nodata_button,"field 'commentNodataButton'"),R.id.comment_nodata_button,"field 'commentNodataButton'");
        target.commentNodataLinear = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.comment_nodata_linear,"field 'commentNodataLinear'"),R.id.comment_nodata_linear,"field 'commentNodataLinear'");
        target.listview = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.listview,"field 'listview'"),R.id.listview,"field 'listview'");
        // The refresh widget is cast to VRefresh, the custom type the fragment needs for its
        // load-more listener and list binding.
        target.swiperefreshlayou = (VRefresh) finder.castView((View)finder.findRequiredView(source, R.id.swiperefreshlayou,"field 'swiperefreshlayou'"),R.id.swiperefreshlayou,"field 'swiperefreshlayou'");
        target.animProgress = (ProgressBar) finder.castView((View)finder.findRequiredView(source, R.id.animProgress,"field 'animProgress'"),R.id.animProgress,"field 'animProgress'");
        target.tvErrorLayout = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_error_layout,"field 'tvErrorLayout'"),R.id.tv_error_layout,"field 'tvErrorLayout'");
        target.commentLoadingview = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.comment_loadingview,"field 'commentLoadingview'"),R.id.comment_loadingview,"field 'commentLoadingview'");
        target.publiclayout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.publiclayout,"field 'publiclayout'"),R.id.publiclayout,"field 'publiclayout'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field; a field added to bind but not cleared here would keep its
        // view alive after unbind.
        target.commentNodataImageview = null;
        target.commentNodataTextview = null;
        target.commentNodataButton = null;
        target.commentNodataLinear = null;
        target.listview = null;
        target.swiperefreshlayou = null;
        target.animProgress = null;
        target.tvErrorLayout = null;
        target.commentLoadingview = null;
        target.publiclayout = null;
    }
}
