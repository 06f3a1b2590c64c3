/*
 * Connects the views of a FragmentNews layout to that fragment's fields and lets go of them again,
 * as the ButterKnife ViewBinder contract requires. bind looks up each view by id in the given
 * source with findRequiredView, which fails with the quoted field description when the id is
 * absent. It then casts the view to the field's declared type. unbind nulls the same nine fields
 * so the fragment stops referencing those views.
 */
package com.elrevio.coin.circlev4.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.widget.CenterShowHorizontalScrollView;

public class FragmentNews$$ViewBinder<T extends FragmentNews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.radio_btn_circle, "field 'radioBtnCircle'");
    target.radioBtnCircle = finder.castView(view, R.id.radio_btn_circle, "field 'radioBtnCircle'");
    view = finder.findRequiredView(source, R.id.radio_btn_remmond, "field 'radioBtnRemmond'");
    target.radioBtnRemmond = finder.castView(view, R.id.radio_btn_remmond, "field 'radioBtnRemmond'");
    view = finder.findRequiredView(source, R.id.radio_grouphometab, "field 'radioGrouphometab'");
    target.radioGrouphometab = finder.castView(view, R.id.radio_grouphometab, "field 'radioGrouphometab'");
    view = finder.findRequiredView(source, R.id.sv_center, "field 'mSvCenter'");
    target.mSvCenter = finder.castView(view, R.id.sv_center, "field 'mSvCenter'");
    view = finder.findRequiredView(source, R.id.ll_tabhome, "field 'llTabhome'");
    target.llTabhome = finder.castView(view, R.id.ll_tabhome, "field 'llTabhome'");
    // vHome is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_home, "field 'vHome'");
    target.vHome = view;
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.imgred, "field 'imgRed'");
    target.imgRed = finder.castView(view, R.id.imgred, "field 'imgRed'");
  }

  /**
   * This must clear every field that bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivSearch = null;
    target.radioBtnCircle = null;
    target.radioBtnRemmond = null;
    target.radioGrouphometab = null;
    target.mSvCenter = null;
    target.llTabhome = null;
    target.vHome = null;
    target.ivMessage = null;
    target.imgRed = null;
  }
}
