/*
 * Binds and releases the view fields of a CircleMemberAdapter.ViewHolder through ButterKnife. bind
 * looks up each view by resource id in source and assigns it, casting it to the field's declared
 * type. unbind sets the same eleven fields back to null.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class CircleMemberAdapter$ViewHolder$$ViewBinder<T extends CircleMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here instead of
   * leaving a null field. The quoted text names the field in that failure message. Note that
   * tvnumber is filled from R.id.number, not from an id of the same name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.identity, "field 'identity'");
    target.identity = finder.castView(view, R.id.identity, "field 'identity'");
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    // v1 is declared as a plain View, so it is assigned without a cast.
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.joinTime, "field 'joinTime'");
    target.joinTime = finder.castView(view, R.id.joinTime, "field 'joinTime'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.lmember, "field 'lmember'");
    target.lmember = finder.castView(view, R.id.lmember, "field 'lmember'");
    view = finder.findRequiredView(source, R.id.lInvitation, "field 'lInvitation'");
    target.lInvitation = finder.castView(view, R.id.lInvitation, "field 'lInvitation'");
    view = finder.findRequiredView(source, R.id.number, "field 'tvnumber'");
    target.tvnumber = finder.castView(view, R.id.number, "field 'tvnumber'");
  }

  /**
   * Clears every field so the holder no longer keeps references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.identity = null;
    target.v1 = null;
    target.name = null;
    target.img = null;
    target.joinTime = null;
    target.img3 = null;
    target.img2 = null;
    target.img1 = null;
    target.lmember = null;
    target.lInvitation = null;
    target.tvnumber = null;
  }
}
