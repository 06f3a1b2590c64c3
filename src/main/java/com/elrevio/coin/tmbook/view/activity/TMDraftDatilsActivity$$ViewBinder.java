/*
 * Binds the activity's layout views to its fields and click handler, and later clears those
 * fields. bind looks up each view in source by id, casts it to the field's declared type and
 * stores it on the target. Three views also get a debouncing click listener that forwards to
 * onViewClicked. unbind nulls exactly the thirteen fields that bind assigned, so any access to
 * them after unbind sees null.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TMDraftDatilsActivity$$ViewBinder<T extends TMDraftDatilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and method in that error. Every lookup in bind is therefore mandatory for this layout.
    view = finder.findRequiredView(source, 2131230828, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230828, "field 'commentFreamentBack'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can branch on its id; all three
        // listeners share that one method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_circle_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.top_circle_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, 2131230994, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, 2131230996, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, 2131230992, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, 2131230992, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, 2131230995, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, 2131231530, "field 'listview'");
    target.listview = finder.castView(view, 2131231530, "field 'listview'");
    view = finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, 2131230991, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, 2131231188, "field 'freament_share' and method 'onViewClicked'");
    target.freament_share = finder.castView(view, 2131231188, "field 'freament_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231959, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, 2131231959, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.tvprice, "field 'nowPrice'");
    target.nowPrice = finder.castView(view, R.id.tvprice, "field 'nowPrice'");
    view = finder.findRequiredView(source, R.id.orign_price, "field 'original_price'");
    target.original_price = finder.castView(view, R.id.orign_price, "field 'original_price'");
    // bottom_theme_book is typed as plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.showBottom, "field 'bottom_theme_book'");
    target.bottom_theme_book = view;
    // buy_book has no backing field; only its click listener is attached, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.buy_book, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to its views. The click listeners set on
    // the views themselves are left in place.
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.freament_share = null;
    target.refreslayout = null;
    target.nowPrice = null;
    target.original_price = null;
    target.bottom_theme_book = null;
  }
}
