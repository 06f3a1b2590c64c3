/*
 * Looks up the fragment's nine view fields by id in the given source, casts each one to its
 * declared type and assigns it, then clears them all again on unbind. bind has to run before the
 * fragment reads any of these fields, and after unbind every one of them is null.
 */
package com.elrevio.coin.circlev4.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_TeacherSaid$$ViewBinder<T extends Fragment_TeacherSaid> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes the bind fail with the
   * quoted field description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = (View) view;
    view = finder.findRequiredView(source, R.id.recyview, "field 'recyview'");
    target.recyview = (RecyclerView) finder.castView(view, R.id.recyview, "field 'recyview'");
    view = finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
    target.refreslayout = (SmartRefreshLayout) finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.tvWrite, "field 'tvWrite'");
    target.tvWrite = (TextView) finder.castView(view, R.id.tvWrite, "field 'tvWrite'");
    view = finder.findRequiredView(source, R.id.imgWrite, "field 'imgWrite'");
    target.imgWrite = (ImageView) finder.castView(view, R.id.imgWrite, "field 'imgWrite'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1' and method 'onClick'");
    target.l1 = (View) view;
    // The debouncing listener lets one click through and ignores further clicks that arrive right
    // after it, so a quick double tap on l1 reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.linsnack, "field 'linsnack'");
    target.linsnack = (FrameLayout) finder.castView(view, R.id.linsnack, "field 'linsnack'");
    view = finder.findRequiredView(source, R.id.tv_updateNumber, "field 'updateNumber'");
    target.updateNumber = (TextView) finder.castView(view, R.id.tv_updateNumber, "field 'updateNumber'");
    view = finder.findRequiredView(source, R.id.mCommentNoData, "field 'mCommentNoData'");
    target.mCommentNoData = (View) view;
  }

  /**
   * Drops every view reference, so the fragment keeps none of the old layout's views once it has
   * been released.
   */
  @Override public void unbind(T target) {
    target.v2 = null;
    target.recyview = null;
    target.refreslayout = null;
    target.tvWrite = null;
    target.imgWrite = null;
    target.l1 = null;
    target.linsnack = null;
    target.updateNumber = null;
    target.mCommentNoData = null;
  }
}
