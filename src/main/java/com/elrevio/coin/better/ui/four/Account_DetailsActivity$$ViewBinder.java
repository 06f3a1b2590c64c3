/*
 * Connects the detail screen's view fields to the views found in a layout source and routes taps
 * on the clickable ones back to the screen. bind looks up each view by id, casts it to the field's
 * declared type and stores it on the target; four of the views also get a listener that calls the
 * target's onClick with the tapped view. unbind clears every field that bind set, so code that
 * reads these fields must run between the two calls.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

/**
 * T is bounded by the activity class, so the same binder can fill that activity or any subclass of
 * it.
 */
public class Account_DetailsActivity$$ViewBinder<T extends Account_DetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from the source, using
   * the description string in its message, so a layout without any of these views fails here
   * rather than later in the activity's own code.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, then hands the tapped view to doClick, which passes it on to the screen's
    // shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, 2131230991, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, 2131231530, "field 'listview'");
    target.listview = finder.castView(view, 2131231530, "field 'listview'");
    view = finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, 2131230994, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, 2131230996, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, 2131230995, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, 2131230992, "field 'commentNodataButton' and method 'onClick'");
    target.commentNodataButton = finder.castView(view, 2131230992, "field 'commentNodataButton'");
    // The retry button shares the same onClick handler; the activity tells the taps apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231959, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, 2131231959, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    // popview is stored without castView because its field is declared as a plain View, so no cast
    // is needed.
    view = finder.findRequiredView(source, R.id.popview, "field 'popview'");
    target.popview = view;
    view = finder.findRequiredView(source, R.id.tvincome, "field 'mTvincome'");
    target.mTvincome = finder.castView(view, R.id.tvincome, "field 'mTvincome'");
    view = finder.findRequiredView(source, R.id.linincome, "field 'mLinincome' and method 'onClick'");
    target.mLinincome = finder.castView(view, R.id.linincome, "field 'mLinincome'");
    // The income, expense and frozen tab containers forward to onClick, where their ids select
    // which tab becomes active.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvexp, "field 'mTvexp'");
    target.mTvexp = finder.castView(view, R.id.tvexp, "field 'mTvexp'");
    view = finder.findRequiredView(source, R.id.linexp, "field 'mLinexp' and method 'onClick'");
    target.mLinexp = finder.castView(view, R.id.linexp, "field 'mLinexp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvfrozen, "field 'mTvfrozen'");
    target.mTvfrozen = finder.castView(view, R.id.tvfrozen, "field 'mTvfrozen'");
    view = finder.findRequiredView(source, R.id.linfrozen, "field 'mLinfrozen' and method 'onClick'");
    target.mLinfrozen = finder.castView(view, R.id.linfrozen, "field 'mLinfrozen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentLoadingview = null;
    target.listview = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataLinear = null;
    target.commentNodataButton = null;
    target.refreslayout = null;
    target.btnLayout = null;
    target.popview = null;
    target.mTvincome = null;
    target.mLinincome = null;
    target.mTvexp = null;
    target.mLinexp = null;
    target.mTvfrozen = null;
    target.mLinfrozen = null;
  }
}
