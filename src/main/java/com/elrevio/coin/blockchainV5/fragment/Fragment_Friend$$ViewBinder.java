/*
 * Wires the views of a Fragment_Friend to its fields. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. unbind sets all thirteen of
 * those fields back to null. The fragment reaches bind through ButterKnife.bind in onCreateView
 * and unbind through ButterKnife.unbind in onDestroyView, so every bind is followed by one unbind.
 */
package com.elrevio.coin.blockchainV5.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class Fragment_Friend$$ViewBinder<T extends Fragment_Friend> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source, and the description string
        // names the field in that error, so a layout without this id stops binding at once.
        view = finder.findRequiredView(source, R.id.et_search_member, "field 'etSearchMember'");
        // castView checks the view against the field's declared type, here DrawableCenterEditText,
        // so a layout that puts another widget under this id fails at bind time rather than later.
        target.etSearchMember = finder.castView(view, R.id.et_search_member, "field 'etSearchMember'");
        view = finder.findRequiredView(source, R.id.searchlinearlayout, "field 'searchlinearlayout'");
        target.searchlinearlayout = finder.castView(view, R.id.searchlinearlayout, "field 'searchlinearlayout'");
        view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
        // v1 is declared as a plain View, so the found view is stored without a cast.
        target.v1 = view;
        view = finder.findRequiredView(source, R.id.commentLoadingview, "field 'commentLoadingview'");
        target.commentLoadingview = finder.castView(view, R.id.commentLoadingview, "field 'commentLoadingview'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.comment_detial_nodata_imageview, "field 'commentDetialNodataImageview'");
        target.commentDetialNodataImageview = finder.castView(view, R.id.comment_detial_nodata_imageview, "field 'commentDetialNodataImageview'");
        view = finder.findRequiredView(source, R.id.comment_detial_nodata_textview, "field 'commentDetialNodataTextview'");
        target.commentDetialNodataTextview = finder.castView(view, R.id.comment_detial_nodata_textview, "field 'commentDetialNodataTextview'");
        view = finder.findRequiredView(source, R.id.comment_detial_nodata_button, "field 'commentDetialNodataButton'");
        target.commentDetialNodataButton = finder.castView(view, R.id.comment_detial_nodata_button, "field 'commentDetialNodataButton'");
        view = finder.findRequiredView(source, R.id.comment_detial_nodata_linear, "field 'commentDetialNodataLinear'");
        target.commentDetialNodataLinear = finder.castView(view, R.id.comment_detial_nodata_linear, "field 'commentDetialNodataLinear'");
        view = finder.findRequiredView(source, R.id.ll_loading_data, "field 'llLoadingData'");
        target.llLoadingData = finder.castView(view, R.id.ll_loading_data, "field 'llLoadingData'");
        view = finder.findRequiredView(source, R.id.lv_career_list, "field 'lvCareerList'");
        target.lvCareerList = finder.castView(view, R.id.lv_career_list, "field 'lvCareerList'");
        view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
        target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
        view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
        target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the old view hierarchy be released while the fragment instance
        // lives on. Any code that touches these fields after unbind sees null.
        target.etSearchMember = null;
        target.searchlinearlayout = null;
        target.v1 = null;
        target.commentLoadingview = null;
        target.rlLoading = null;
        target.commentDetialNodataImageview = null;
        target.commentDetialNodataTextview = null;
        target.commentDetialNodataButton = null;
        target.commentDetialNodataLinear = null;
        target.llLoadingData = null;
        target.lvCareerList = null;
        target.tvLetterOverlay = null;
        target.sideLetterBar = null;
    }
}
