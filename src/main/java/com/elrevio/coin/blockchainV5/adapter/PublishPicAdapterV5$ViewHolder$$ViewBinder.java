/*
 * Binds a PublishPicAdapterV5.ViewHolder's img_url field, a RoundedImageView, and its imageView
 * field to the row's views by id. findRequiredView fails if either id is missing. unbind sets both
 * fields back to null.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class PublishPicAdapterV5$ViewHolder$$ViewBinder<T extends PublishPicAdapterV5.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;

        view = finder.findRequiredView(source, R.id.img_url, "field 'img_url'");

        target.img_url = finder.castView(view, R.id.img_url, "field 'img_url'");

        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");

        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");

    }


    @Override
    public void unbind(T target) {

        target.img_url = null;

        target.imageView = null;

    }

}
