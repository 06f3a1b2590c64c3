/*
 * Connects each view field of FriendLaberAdapter.ViewHolder to the view with its id in source,
 * casting it to the field's type; unbind sets all of them back to null.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundRelativeLayout;

public class FriendLaberAdapter$ViewHolder$$ViewBinder<T extends FriendLaberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.noScrollview, "field 'noScrollview'");
    target.noScrollview = finder.castView(view, R.id.noScrollview, "field 'noScrollview'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.img_za, "field 'imgZa'");
    target.imgZa = finder.castView(view, R.id.img_za, "field 'imgZa'");
    // The rvLayout field comes from id rv_Lin, the one pair whose id does not follow the field
    // name.
    view = finder.findRequiredView(source, R.id.rv_Lin, "field 'rvLayout'");
    target.rvLayout = finder.castView(view, R.id.rv_Lin, "field 'rvLayout'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.noScrollview = null;
    target.tvNumber = null;
    target.imgZa = null;
    target.rvLayout = null;
    target.more = null;
  }
}
