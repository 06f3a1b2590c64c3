/*
 * Fills the four views of a PersondetailsEduAdapter.ViewHolder (imagelogo, name, time and content)
 * by finding each required view by id in the source and casting it to the field's type, and unbind
 * clears the same fields. Because that holder also serves PersonDetailsWorkAdapter rows, this
 * binder runs for both the education and the work lists.
 */
package com.elrevio.coin.better.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrevio.coin.R;

public class PersondetailsEduAdapter$ViewHolder$$ViewBinder<T extends PersondetailsEduAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imagelogo, "field 'imagelogo'");
    target.imagelogo = finder.castView(view, R.id.imagelogo, "field 'imagelogo'");
    view = finder.findRequiredView(source, 2131231774, "field 'name'");
    target.name = finder.castView(view, 2131231774, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.imagelogo = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
