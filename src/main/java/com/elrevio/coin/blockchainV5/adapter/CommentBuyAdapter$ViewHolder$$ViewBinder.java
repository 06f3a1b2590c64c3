/*
 * Connects the fields of CommentBuyAdapter.ViewHolder to the views of an order row. bind looks up
 * name, m1, m2 and divier_line, casting the first three into their text fields and storing the
 * divider as a plain View. unbind sets all four fields back to null.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class CommentBuyAdapter$ViewHolder$$ViewBinder<T extends CommentBuyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m1, "field 'm1'");
    target.m1 = finder.castView(view, R.id.m1, "field 'm1'");
    view = finder.findRequiredView(source, R.id.m2, "field 'm2'");
    target.m2 = finder.castView(view, R.id.m2, "field 'm2'");
    view = finder.findRequiredView(source, R.id.divier_line, "field 'mDivierLine'");
    target.mDivierLine = view;
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.m1 = null;
    target.m2 = null;
    target.mDivierLine = null;
  }
}
