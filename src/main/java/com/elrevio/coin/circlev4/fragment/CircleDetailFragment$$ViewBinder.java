/*
 * ButterKnife binder that fills CircleDetailFragment's four view fields from the layout in bind
 * and clears them in unbind. findRequiredView throws when an id is missing, so the layout must
 * contain all four views.
 */
package com.elrevio.coin.circlev4.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.MyRecycleView;

public class CircleDetailFragment$$ViewBinder<T extends CircleDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyview, "field 'recyview'");
    target.recyview = finder.castView(view, R.id.recyview, "field 'recyview'");
    view = finder.findRequiredView(source, R.id.tv_bottom_more, "field 'mTvBottomMore' and method 'onClick'");
    target.mTvBottomMore = view;
    // Clicks on the more button are debounced and forwarded to the fragment's onClick, so rapid
    // repeat taps do not each fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_circle_share, "field 'mTvCircleShare'");
    target.mTvCircleShare = view;
    view = finder.findRequiredView(source, R.id.circle_container, "field 'mCircleContainer'");
    target.mCircleContainer = finder.castView(view, R.id.circle_container, "field 'mCircleContainer'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is set back to null, so the fragment keeps no view references after
    // unbinding.
    target.recyview = null;
    target.mTvBottomMore = null;
    target.mTvCircleShare = null;
    target.mCircleContainer = null;
  }
}
