/*
 * Generated ButterKnife binder that fills the t1, t2, v1 and l1 fields of ReportAdapter.ViewHolder
 * from a row view and sets them back to null in unbind.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class ReportAdapter$ViewHolder$$ViewBinder<T extends ReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required. A missing id makes findRequiredView throw, with the quoted field name
    // in the message.
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    // v1 is declared as a plain View, so it is assigned without castView. The other fields are
    // cast to TextView or LinearLayout and fail with an exception if the row holds a different
    // type.
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
  }

  @Override
  public void unbind(T target) {
    target.t1 = null;
    target.t2 = null;
    target.v1 = null;
    target.l1 = null;
  }
}
