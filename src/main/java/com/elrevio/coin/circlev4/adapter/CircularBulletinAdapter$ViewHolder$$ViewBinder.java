/*
 * Binds and releases the six view fields of a CircularBulletinAdapter.ViewHolder through
 * ButterKnife. Each view is looked up by resource id and cast to its field's type, and unbind
 * nulls all six.
 */
package com.elrevio.coin.circlev4.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.widget.RecyclerDeleteItem;

public class CircularBulletinAdapter$ViewHolder$$ViewBinder<T extends CircularBulletinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a bulletin row layout lacking any of these ids fails in bind. The
   * m-prefixed fields map to ids with other names; for example, mRyDelteItem maps to
   * R.id.ry_delete_item.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.lClick, "field 'lClick'");
    target.lClick = finder.castView(view, R.id.lClick, "field 'lClick'");
    view = finder.findRequiredView(source, R.id.edit_announcement, "field 'mEditAnnouncement'");
    target.mEditAnnouncement = finder.castView(view, R.id.edit_announcement, "field 'mEditAnnouncement'");
    view = finder.findRequiredView(source, R.id.edit_delete, "field 'mEditDelete'");
    target.mEditDelete = finder.castView(view, R.id.edit_delete, "field 'mEditDelete'");
    view = finder.findRequiredView(source, R.id.ry_delete_item, "field 'mRyDelteItem'");
    target.mRyDelteItem = finder.castView(view, R.id.ry_delete_item, "field 'mRyDelteItem'");
  }

  /**
   * Drops every view reference the holder keeps.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.date = null;
    target.lClick = null;
    target.mEditAnnouncement = null;
    target.mEditDelete = null;
    target.mRyDelteItem = null;
  }
}
