/*
 * Binds the cover image, play icon and title text of an EveryDayFreeBookAdapter row by resource id
 * and nulls all three on unbind. A lookup fails with the quoted field name if a view is missing or
 * has the wrong type.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class EveryDayFreeBookAdapter$ViewHolder$$ViewBinder<T extends EveryDayFreeBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.freebookimg, "field 'freebookimg'");
    target.freebookimg = finder.castView(view, R.id.freebookimg, "field 'freebookimg'");
    view = finder.findRequiredView(source, R.id.imgplay, "field 'imgplay'");
    target.imgplay = finder.castView(view, R.id.imgplay, "field 'imgplay'");
    view = finder.findRequiredView(source, R.id.freebooktv, "field 'freebooktv'");
    target.freebooktv = finder.castView(view, R.id.freebooktv, "field 'freebooktv'");
  }

  @Override public void unbind(T target) {
    target.freebookimg = null;
    target.imgplay = null;
    target.freebooktv = null;
  }
}
