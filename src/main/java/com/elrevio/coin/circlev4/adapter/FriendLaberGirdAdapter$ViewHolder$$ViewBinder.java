/*
 * Connects a FriendLaberGirdAdapter.ViewHolder to its layout: bind finds the required view with id
 * icon in source and casts it into the RoundedImageView field icon, and unbind clears it.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class FriendLaberGirdAdapter$ViewHolder$$ViewBinder<T extends FriendLaberGirdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
  }
}
