/*
 * Fills an AddTagAdapter.ViewHolder with a row's tag label and delete icon. bind runs through
 * ButterKnife.bind in the holder's constructor and requires and casts each view by id. unbind
 * nulls both fields.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class AddTagAdapter$ViewHolder$$ViewBinder<T extends AddTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tag_btn, "field 'tagBtn'");
    target.tagBtn = (TextView) finder.castView(view, R.id.tag_btn, "field 'tagBtn'");
    view = (View) finder.findRequiredView(source, R.id.imgDel, "field 'imgDel'");
    target.imgDel = (ImageView) finder.castView(view, R.id.imgDel, "field 'imgDel'");
  }

  @Override public void unbind(T target) {
    target.tagBtn = null;
    target.imgDel = null;
  }
}
