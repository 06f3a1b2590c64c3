/*
 * Wires the fragment's view fields to views looked up by resource id in the inflated layout, and
 * clears them again. bind must run once the layout exists. Each lookup is required, so a missing
 * id fails the bind instead of leaving a null field. Fields typed more narrowly than View are cast
 * through the finder. The l1 view also gets a click listener that forwards to the fragment's
 * onClick. unbind nulls every field that bind set.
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

public class Fragment_Share$$ViewBinder<T extends Fragment_Share> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.recyview, "field 'recyview'");
    target.recyview = finder.castView(view, R.id.recyview, "field 'recyview'");
    // The refreslayout field is looked up under R.id.map. The quoted description only names the
    // field in the failure message.
    view = finder.findRequiredView(source, R.id.map, "field 'refreslayout'");
    target.refreslayout = finder.castView(view, R.id.map, "field 'refreslayout'");
    view = finder.findRequiredView(source, R.id.tvWrite, "field 'tvWrite'");
    target.tvWrite = finder.castView(view, R.id.tvWrite, "field 'tvWrite'");
    view = finder.findRequiredView(source, R.id.imgWrite, "field 'imgWrite'");
    target.imgWrite = finder.castView(view, R.id.imgWrite, "field 'imgWrite'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1' and method 'onClick'");
    target.l1 = view;
    // DebouncingOnClickListener drops a further click posted before the first one has been
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.linsnack, "field 'linsnack'");
    target.linsnack = finder.castView(view, R.id.linsnack, "field 'linsnack'");
    view = finder.findRequiredView(source, R.id.tv_updateNumber, "field 'updateNumber'");
    target.updateNumber = finder.castView(view, R.id.tv_updateNumber, "field 'updateNumber'");
    view = finder.findRequiredView(source, R.id.mFlContent, "field 'mCommentNoData'");
    target.mCommentNoData = view;
  }

  @Override
  public void unbind(T target) {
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
