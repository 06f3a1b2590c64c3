/*
 * Connects the Fragment_Essence view fields to the views in an inflated layout, and later lets go
 * of them. bind is called with the fragment and its root view; it looks up each id and casts it to
 * the field's type. unbind clears the same fields, so it is meant to follow a bind.
 */
package com.elrevio.coin.circlev4.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Essence$$ViewBinder<T extends Fragment_Essence> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. castView then checks the view against the field's declared type, and the
   * description string names the field in any failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = (View) finder.findRequiredView(source, R.id.recyview, "field 'recyview'");
    target.recyview = (RecyclerView) finder.castView(view, R.id.recyview, "field 'recyview'");
    view = (View) finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'");
    target.refreslayout = (SmartRefreshLayout) finder.castView(view, R.id.refreslayout, "field 'refreslayout'");
    view = (View) finder.findRequiredView(source, R.id.tvWrite, "field 'tvWrite'");
    target.tvWrite = (TextView) finder.castView(view, R.id.tvWrite, "field 'tvWrite'");
    view = (View) finder.findRequiredView(source, R.id.imgWrite, "field 'imgWrite'");
    target.imgWrite = (ImageView) finder.castView(view, R.id.imgWrite, "field 'imgWrite'");
    view = (View) finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = (LinearLayout) finder.castView(view, R.id.l1, "field 'l1'");
    view = (View) finder.findRequiredView(source, R.id.linsnack, "field 'linsnack'");
    target.linsnack = (FrameLayout) finder.castView(view, R.id.linsnack, "field 'linsnack'");
    // The id and field name differ here: tv_updateNumber fills updateNumber, and below ns_content
    // fills mCommentNoData as a plain View.
    view = (View) finder.findRequiredView(source, R.id.tv_updateNumber, "field 'updateNumber'");
    target.updateNumber = (TextView) finder.castView(view, R.id.tv_updateNumber, "field 'updateNumber'");
    view = (View) finder.findRequiredView(source, R.id.ns_content, "field 'mCommentNoData'");
    target.mCommentNoData = view;
    view = (View) finder.findRequiredView(source, R.id.comment_no_data_iv, "field 'mCommentNoDataIv'");
    target.mCommentNoDataIv = (ImageView) finder.castView(view, R.id.comment_no_data_iv, "field 'mCommentNoDataIv'");
    view = (View) finder.findRequiredView(source, R.id.comment_no_data_tv, "field 'mCommentNoDataTv'");
    target.mCommentNoDataTv = (TextView) finder.castView(view, R.id.comment_no_data_tv, "field 'mCommentNoDataTv'");
  }

  /**
   * Sets every field assigned in bind back to null, so the fragment holds no view references once
   * its view hierarchy is torn down.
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
    target.mCommentNoDataIv = null;
    target.mCommentNoDataTv = null;
  }
}
