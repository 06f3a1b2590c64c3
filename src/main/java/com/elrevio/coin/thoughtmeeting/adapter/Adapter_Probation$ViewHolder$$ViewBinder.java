/*
 * Copies each view of a probation list row into the matching field of an
 * Adapter_Probation.ViewHolder, and clears those fields again in unbind. ButterKnife.bind in the
 * holder's constructor leads here, so bind runs once per inflated row. After that, the holder
 * reuses the views it found instead of searching the layout again.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

// 将 ViewHolder 的字段绑定到条目布局中的视图
public class Adapter_Probation$ViewHolder$$ViewBinder<T extends Adapter_Probation.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required and type-checked. findRequiredView stops with the quoted field
        // description when the id is missing from item_probation, and castView stops when the view
        // is not of the field's type. Renaming or retyping one of these ids in the layout
        // therefore breaks binding as soon as a row is inflated.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.itemimg = finder.castView(finder.findRequiredView(source, R.id.itemimg, "field 'itemimg'"), R.id.itemimg, "field 'itemimg'");
        target.feiyong = finder.castView(finder.findRequiredView(source, R.id.feiyong, "field 'feiyong'"), R.id.feiyong, "field 'feiyong'");
        target.limg = finder.castView(finder.findRequiredView(source, R.id.limg, "field 'limg'"), R.id.limg, "field 'limg'");
        target.summary = finder.castView(finder.findRequiredView(source, R.id.summary, "field 'summary'"), R.id.summary, "field 'summary'");
        target.tvActionDate = finder.castView(finder.findRequiredView(source, R.id.tv_action_date, "field 'tvActionDate'"), R.id.tv_action_date, "field 'tvActionDate'");
        target.viewNum = finder.castView(finder.findRequiredView(source, R.id.viewNum, "field 'viewNum'"), R.id.viewNum, "field 'viewNum'");
        target.praiseNum = finder.castView(finder.findRequiredView(source, R.id.praiseNum, "field 'praiseNum'"), R.id.praiseNum, "field 'praiseNum'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the holder no longer holds the row's views; reading
        // a field after this gives null.
        target.title = null;
        target.itemimg = null;
        target.feiyong = null;
        target.limg = null;
        target.summary = null;
        target.tvActionDate = null;
        target.viewNum = null;
        target.praiseNum = null;
    }
}
