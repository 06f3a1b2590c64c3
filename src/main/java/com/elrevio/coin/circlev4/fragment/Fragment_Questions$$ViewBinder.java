/*
 * Copies five views from the fragment's inflated layout into Fragment_Questions' fields when
 * bound, and clears those fields again on unbind. Each lookup goes through the ButterKnife Finder
 * as a required view. Every view except commentNodataLinear is also cast to the field's declared
 * type.
 */
package com.elrevio.coin.circlev4.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Questions$$ViewBinder<T extends Fragment_Questions> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (NoScrollListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
        target.refreslayout = (SmartRefreshLayout) finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
        view = (View) finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
        // No castView step here, because the field is declared as a plain View and the found view
        // is assigned as is.
        target.commentNodataLinear = view;
        view = (View) finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImageView'");
        target.noDataImageView = (ImageView) finder.castView(view, R.id.no_data_img, "field 'noDataImageView'");
        view = (View) finder.findRequiredView(source, R.id.comment_nodata_text, "field 'commentNodataText'");
        target.commentNodataText = (TextView) finder.castView(view, R.id.comment_nodata_text, "field 'commentNodataText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references. After this, any code in the fragment
        // that reads them will see null.
        target.listview = null;
        target.refreslayout = null;
        target.commentNodataLinear = null;
        target.noDataImageView = null;
        target.commentNodataText = null;
    }
}
