/*
 * Generated ButterKnife binder for Shared_ChooseCirclesAdapter.ViewHolder. bind looks up the
 * circle logo, check mark, name text and relative_imgcircle container by id and casts each one to
 * its field's type, and unbind sets all four back to null.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class Shared_ChooseCirclesAdapter$ViewHolder$$ViewBinder<T extends Shared_ChooseCirclesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // circlelogo is cast to RoundedImageView, so the layout must use that class for this id or the
    // cast throws an exception.
    view = finder.findRequiredView(source, R.id.circlelogo, "field 'circlelogo'");
    target.circlelogo = finder.castView(view, R.id.circlelogo, "field 'circlelogo'");
    view = finder.findRequiredView(source, R.id.chooseimg, "field 'chooseimg'");
    target.chooseimg = finder.castView(view, R.id.chooseimg, "field 'chooseimg'");
    view = finder.findRequiredView(source, R.id.circlename, "field 'circlename'");
    target.circlename = finder.castView(view, R.id.circlename, "field 'circlename'");
    // The id relative_imgcircle is stored in the field relativeimgcircle, and the quoted string
    // only labels the field in error messages.
    view = finder.findRequiredView(source, R.id.relative_imgcircle, "field 'relativeimgcircle'");
    target.relativeimgcircle = finder.castView(view, R.id.relative_imgcircle, "field 'relativeimgcircle'");
  }

  @Override
  public void unbind(T target) {
    target.circlelogo = null;
    target.chooseimg = null;
    target.circlename = null;
    target.relativeimgcircle = null;
  }
}
