/*
 * Fills the img_url and imageView fields of a PublishPicAdapter.ViewHolder from an inflated row
 * and clears them again in unbind. bind runs when the holder's constructor calls ButterKnife.bind.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class PublishPicAdapter$ViewHolder$$ViewBinder<T extends PublishPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the row has no view with this id,
    // so the row layout must contain both views.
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
