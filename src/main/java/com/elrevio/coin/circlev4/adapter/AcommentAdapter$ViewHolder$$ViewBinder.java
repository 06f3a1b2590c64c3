/*
 * Copies seven views, looked up by resource id in an inflated comment row, into the matching
 * fields of an AcommentAdapter.ViewHolder, and clears them again in unbind. ButterKnife.bind,
 * called in the holder's constructor, reaches this binder, so the holder's fields can be used once
 * that constructor returns.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class AcommentAdapter$ViewHolder$$ViewBinder<T extends AcommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing one of these ids stops binding with the
   * quoted field name in the error. castView turns the found view into the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rniv_person_eva, "field 'rnivPersonEva'");
    target.rnivPersonEva = finder.castView(view, R.id.rniv_person_eva, "field 'rnivPersonEva'");
    view = finder.findRequiredView(source, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
    target.tvPersonEvaName = finder.castView(view, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
    view = finder.findRequiredView(source, R.id.praise, "field 'praise'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    view = finder.findRequiredView(source, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
    target.tvPersonEvaDate = finder.castView(view, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
    view = finder.findRequiredView(source, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
    target.tvBusinessEvaContext = finder.castView(view, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
    // This field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.open, "field 'open'");
    target.open = finder.castView(view, R.id.open, "field 'open'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.rnivPersonEva = null;
    target.tvPersonEvaName = null;
    target.praise = null;
    target.tvPersonEvaDate = null;
    target.tvBusinessEvaContext = null;
    target.view = null;
    target.open = null;
  }
}
