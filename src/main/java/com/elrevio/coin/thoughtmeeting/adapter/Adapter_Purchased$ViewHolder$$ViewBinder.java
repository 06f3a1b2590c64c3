/*
 * Binds the four views of a purchased-list row (icon, title and two text lines) into an
 * Adapter_Purchased.ViewHolder and nulls them in unbind. It is reached through ButterKnife.bind in
 * that holder's constructor, once per inflated row.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

// 将 ViewHolder 的字段绑定到条目布局中的视图
public class Adapter_Purchased$ViewHolder$$ViewBinder<T extends Adapter_Purchased.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id must exist in item_purchased with a view of the field's type. Otherwise binding
        // fails, naming the quoted field.
        target.infromIcon = finder.castView(finder.findRequiredView(source, R.id.infrom_icon, "field 'infromIcon'"), R.id.infrom_icon, "field 'infromIcon'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.contentother = finder.castView(finder.findRequiredView(source, R.id.contentother, "field 'contentother'"), R.id.contentother, "field 'contentother'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references set in bind so the holder stops pointing at the row's views.
        target.infromIcon = null;
        target.title = null;
        target.content = null;
        target.contentother = null;
    }
}
