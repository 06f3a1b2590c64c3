/*
 * Connects the activity's view fields and click handling to its inflated layout, then releases
 * those field references. bind finds each required view in the source through the finder, casts it
 * to the field's type and stores it on the target. Four views (back, year, time, month) get a
 * debouncing click listener that forwards to target.onViewClicked, which tells them apart by view
 * id. unbind clears only the fields that bind filled, so bind must run before the target touches
 * any bound field.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class TMBookVIPActivity$$ViewBinder<T extends com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view that also needs a click listener, so one lookup serves both the field
    // assignment and the listener.
    View view;
    // findRequiredView fails if the id is missing from the layout, and its description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.tmbookHeadIsvipImg = finder.castView(finder.findRequiredView(source, R.id.tmbook_head_isvip_img, "field 'tmbookHeadIsvipImg'"), R.id.tmbook_head_isvip_img, "field 'tmbookHeadIsvipImg'");
    target.tmbookHeadIsvipName = finder.castView(finder.findRequiredView(source, R.id.tmbook_head_isvip_name, "field 'tmbookHeadIsvipName'"), R.id.tmbook_head_isvip_name, "field 'tmbookHeadIsvipName'");
    target.tmbookHeadIsvipContent = finder.castView(finder.findRequiredView(source, R.id.tmbook_head_isvip_content, "field 'tmbookHeadIsvipContent'"), R.id.tmbook_head_isvip_content, "field 'tmbookHeadIsvipContent'");
    target.tmbookHeadIsvipBuy = finder.castView(finder.findRequiredView(source, R.id.tmbook_head_isvip_buy, "field 'tmbookHeadIsvipBuy'"), R.id.tmbook_head_isvip_buy, "field 'tmbookHeadIsvipBuy'");
    target.mInvitationNumber = finder.castView(finder.findRequiredView(source, R.id.invitation_number, "field 'mInvitationNumber'"), R.id.invitation_number, "field 'mInvitationNumber'");
    view = finder.findRequiredView(source, R.id.tmbook_vip_Year, "field 'tmbookVipYear' and method 'onViewClicked'");
    target.tmbookVipYear = finder.castView(view, R.id.tmbook_vip_Year, "field 'tmbookVipYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tmbookVipShowtitle = finder.castView(finder.findRequiredView(source, R.id.tmbook_vip_showtitle, "field 'tmbookVipShowtitle'"), R.id.tmbook_vip_showtitle, "field 'tmbookVipShowtitle'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    // lin_buy is declared as a plain View, so the found view is stored without a cast.
    target.lin_buy = finder.findRequiredView(source, R.id.lin_buy, "field 'lin_buy'");
    target.iv_vip_good = finder.castView(finder.findRequiredView(source, R.id.iv_vip_good, "field 'iv_vip_good'"), R.id.iv_vip_good, "field 'iv_vip_good'");
    // The time and month views have no field on the target; only their listener is attached and
    // the view reference is not kept.
    view = finder.findRequiredView(source, R.id.tmbook_vip_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tmbook_vip_Month, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.tmbookHeadIsvipImg = null;
    target.tmbookHeadIsvipName = null;
    target.tmbookHeadIsvipContent = null;
    target.tmbookHeadIsvipBuy = null;
    target.mInvitationNumber = null;
    target.tmbookVipYear = null;
    target.tmbookVipShowtitle = null;
    target.scrollView = null;
    target.lin_buy = null;
    target.iv_vip_good = null;
  }
}
