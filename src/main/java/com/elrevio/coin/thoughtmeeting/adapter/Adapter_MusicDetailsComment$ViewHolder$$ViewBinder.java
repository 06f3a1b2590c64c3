package com.elrevio.coin.thoughtmeeting.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

/**
 * Binds the ten views of Adapter_MusicDetailsComment.ViewHolder for ButterKnife. bind finds each
 * id in the source view, casts the view to the field's declared type and stores it, and unbind
 * sets the same ten fields to null. The quoted names are the holder's field names and appear only
 * in the error raised when an id is missing.
 */
public class Adapter_MusicDetailsComment$ViewHolder$$ViewBinder<T extends Adapter_MusicDetailsComment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so if the comment row layout lacks any of these ids, bind throws
    // instead of leaving the field null. Adding or renaming an id means changing the matching pair
    // of lines here.
    view = finder.findRequiredView(source, R.id.rniv_person_eva, "field 'rnivPersonEva'");
    target.rnivPersonEva = finder.castView(view, R.id.rniv_person_eva, "field 'rnivPersonEva'");
    view = finder.findRequiredView(source, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
    target.tvPersonEvaName = finder.castView(view, R.id.tv_person_eva_name, "field 'tvPersonEvaName'");
    view = finder.findRequiredView(source, R.id.coment_im2g, "field 'comentIm2g'");
    target.comentIm2g = finder.castView(view, R.id.coment_im2g, "field 'comentIm2g'");
    view = finder.findRequiredView(source, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
    target.tvBusinessEvaContext = finder.castView(view, R.id.tv_business_eva_context, "field 'tvBusinessEvaContext'");
    view = finder.findRequiredView(source, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
    target.tvPersonEvaDate = finder.castView(view, R.id.tv_person_eva_date, "field 'tvPersonEvaDate'");
    view = finder.findRequiredView(source, R.id.replay_context, "field 'replayContext'");
    target.replayContext = finder.castView(view, R.id.replay_context, "field 'replayContext'");
    view = finder.findRequiredView(source, R.id.replay_date, "field 'replayDate'");
    target.replayDate = finder.castView(view, R.id.replay_date, "field 'replayDate'");
    view = finder.findRequiredView(source, R.id.replay, "field 'replay'");
    target.replay = finder.castView(view, R.id.replay, "field 'replay'");
    view = finder.findRequiredView(source, R.id.replay_name, "field 'replayName'");
    target.replayName = finder.castView(view, R.id.replay_name, "field 'replayName'");
    view = finder.findRequiredView(source, R.id.ll_business_detail_eva_context, "field 'llBusinessDetailEvaContext'");
    target.llBusinessDetailEvaContext = finder.castView(view, R.id.ll_business_detail_eva_context, "field 'llBusinessDetailEvaContext'");
  }

  /**
   * Clearing all ten fields drops the holder's references to the row's views, so it must stay in
   * step with the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.rnivPersonEva = null;
    target.tvPersonEvaName = null;
    target.comentIm2g = null;
    target.tvBusinessEvaContext = null;
    target.tvPersonEvaDate = null;
    target.replayContext = null;
    target.replayDate = null;
    target.replay = null;
    target.replayName = null;
    target.llBusinessDetailEvaContext = null;
  }
}
