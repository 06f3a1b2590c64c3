/*
 * Fills the three TextView fields of a MusicListAdapter.ViewHolder from a row view and clears them
 * again in unbind; ButterKnife.bind in the holder's constructor reaches bind here.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class MusicListAdapter$ViewHolder$$ViewBinder<T extends MusicListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, and castView fails the same way if the view is not a TextView.
        t.title = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        t.tvTimes = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tvTimes, "field 'tvTimes'"), R.id.tvTimes, "field 'tvTimes'");
        t.tvLong = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tvLong, "field 'tvLong'"), R.id.tvLong, "field 'tvLong'");
    }

    @Override
    public void unbind(T t) {
        t.title = null;
        t.tvTimes = null;
        t.tvLong = null;
    }
}
