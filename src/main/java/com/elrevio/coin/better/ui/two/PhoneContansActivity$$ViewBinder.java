/*
 * Binds the back image, tab layout, pager and friend-tab label of PhoneContansActivity, and
 * forwards clicks on the back image and the my_friend view to its onClick. The my_friend view gets
 * a click listener but no field, so unbind has four fields to clear.
 */
package com.elrevio.coin.better.ui.two;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class PhoneContansActivity$$ViewBinder<T extends PhoneContansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fetched once into view so the same instance is both stored and given the listener.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = finder.castView(finder.findRequiredView(source, 2131231686, "field 'mTabLayout'"), 2131231686, "field 'mTabLayout'");
    target.mviewpage = finder.castView(finder.findRequiredView(source, R.id.mViewPager, "field 'mviewpage'"), R.id.mViewPager, "field 'mviewpage'");
    target.mTvMyFriend = finder.castView(finder.findRequiredView(source, R.id.tv_my_friend, "field 'mTvMyFriend'"), R.id.tv_my_friend, "field 'mTvMyFriend'");
    // This view is looked up only for its click; the activity keeps no reference to it.
    view = finder.findRequiredView(source, R.id.my_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind are not detached here.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.mTabLayout = null;
    target.mviewpage = null;
    target.mTvMyFriend = null;
  }
}
