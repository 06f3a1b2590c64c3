/*
 * Connects the fields of CategoryAdapter.ViewHolder to the views of an account-detail row. bind
 * looks up titlename, consumptiontime and pricenumber with findRequiredView, which fails with the
 * quoted field name if a view is absent, and casts each view into its field. unbind sets all three
 * fields back to null.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class CategoryAdapter$ViewHolder$$ViewBinder<T extends CategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlename, "field 'mTitlename'");
    target.mTitlename = finder.castView(view, R.id.titlename, "field 'mTitlename'");
    view = finder.findRequiredView(source, R.id.consumptiontime, "field 'mConsumptiontime'");
    target.mConsumptiontime = finder.castView(view, R.id.consumptiontime, "field 'mConsumptiontime'");
    view = finder.findRequiredView(source, R.id.pricenumber, "field 'mPricenumber'");
    target.mPricenumber = finder.castView(view, R.id.pricenumber, "field 'mPricenumber'");
  }

  @Override public void unbind(T target) {
    target.mTitlename = null;
    target.mConsumptiontime = null;
    target.mPricenumber = null;
  }
}
