/*
 * Looks up the eight child views of a TwenAdapter.ViewHolder in a row view, casts each to its
 * field's type and stores it, and unbind sets them all back to null. ButterKnife.bind in the
 * holder's constructor leads here.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

public class TwenAdapter$ViewHolder$$ViewBinder<T extends TwenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // Each lookup fails with the quoted field name if the id is absent, and the cast fails the
        // same way if the view has another type, so the row layout must hold every id.
        t.title = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        t.itemimg = (RoundedImageView) finder.castView((View) finder.findRequiredView(obj, R.id.itemimg, "field 'itemimg'"), R.id.itemimg, "field 'itemimg'");
        t.feiyong = (RoundTextView) finder.castView((View) finder.findRequiredView(obj, R.id.feiyong, "field 'feiyong'"), R.id.feiyong, "field 'feiyong'");
        t.limg = (RelativeLayout) finder.castView((View) finder.findRequiredView(obj, R.id.limg, "field 'limg'"), R.id.limg, "field 'limg'");
        t.summary = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.summary, "field 'summary'"), R.id.summary, "field 'summary'");
        // The layout id tv_action_date feeds the field tvActionDate.
        t.tvActionDate = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_action_date, "field 'tvActionDate'"), R.id.tv_action_date, "field 'tvActionDate'");
        t.viewNum = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.viewNum, "field 'viewNum'"), R.id.viewNum, "field 'viewNum'");
        t.praiseNum = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.praiseNum, "field 'praiseNum'"), R.id.praiseNum, "field 'praiseNum'");
    }

    @Override
    public void unbind(T t) {
        // Clearing every field drops the holder's hold on the row views.
        t.title = null;
        t.itemimg = null;
        t.feiyong = null;
        t.limg = null;
        t.summary = null;
        t.tvActionDate = null;
        t.viewNum = null;
        t.praiseNum = null;
    }
}
