/*
 * Looks up the eight views of an item_metting_bigcoff row and stores them in a
 * BigCoffeeColumnAdapter.ViewHolder: icon, name, position, subscriber line, two content lines,
 * price status and time. unbind clears them again. ButterKnife.bind in the holder's constructor
 * leads here, once per inflated row.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

// 将 ViewHolder 的字段绑定到条目布局中的视图
public class BigCoffeeColumnAdapter$ViewHolder$$ViewBinder<T extends BigCoffeeColumnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required and type-checked. A missing id or a view of another type stops
        // binding with an error that names the quoted field, so renaming an id in the layout also
        // needs a change here and in the holder.
        target.itemRvicon = finder.castView(finder.findRequiredView(source, R.id.item_rvicon, "field 'itemRvicon'"), R.id.item_rvicon, "field 'itemRvicon'");
        target.itemTvname = finder.castView(finder.findRequiredView(source, R.id.item_tvname, "field 'itemTvname'"), R.id.item_tvname, "field 'itemTvname'");
        target.itemTvpostion = finder.castView(finder.findRequiredView(source, R.id.item_tvpostion, "field 'itemTvpostion'"), R.id.item_tvpostion, "field 'itemTvpostion'");
        target.itemTvsubject = finder.castView(finder.findRequiredView(source, R.id.item_tvsubject, "field 'itemTvsubject'"), R.id.item_tvsubject, "field 'itemTvsubject'");
        target.itemTvcontent1 = finder.castView(finder.findRequiredView(source, R.id.item_tvcontent1, "field 'itemTvcontent1'"), R.id.item_tvcontent1, "field 'itemTvcontent1'");
        target.itemTvcontent2 = finder.castView(finder.findRequiredView(source, R.id.item_tvcontent2, "field 'itemTvcontent2'"), R.id.item_tvcontent2, "field 'itemTvcontent2'");
        target.itemTvsubstatus = finder.castView(finder.findRequiredView(source, R.id.item_tvsubstatus, "field 'itemTvsubstatus'"), R.id.item_tvsubstatus, "field 'itemTvsubstatus'");
        target.itemTvtime = finder.castView(finder.findRequiredView(source, R.id.item_tvtime, "field 'itemTvtime'"), R.id.item_tvtime, "field 'itemTvtime'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference set in bind, so the holder no longer points at the row's views.
        target.itemRvicon = null;
        target.itemTvname = null;
        target.itemTvpostion = null;
        target.itemTvsubject = null;
        target.itemTvcontent1 = null;
        target.itemTvcontent2 = null;
        target.itemTvsubstatus = null;
        target.itemTvtime = null;
    }
}
