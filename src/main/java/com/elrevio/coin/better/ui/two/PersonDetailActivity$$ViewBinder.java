/*
 * Wires PersonDetailActivity to its layout through ButterKnife's Finder. bind looks up each layout
 * id, casts the view to the type of the matching activity field and stores it there, and for the
 * views that need it attaches a click listener that forwards to the activity's single
 * onClick(View). unbind clears the same fields so the activity no longer points at its views. The
 * fields stay null until bind has run, so no activity code may touch them before that. Because the
 * fields are written directly, they must stay non-private and this class must stay in the
 * activity's package.
 */
package com.elrevio.coin.better.ui.two;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.TagCloudLayout;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

/**
 * The bound T extends PersonDetailActivity lets one binder serve the activity or a subclass of it,
 * since it only reads and writes fields declared on PersonDetailActivity.
 */
public class PersonDetailActivity$$ViewBinder<T extends PersonDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view is
   * not of the field's type; both put the quoted description in the message. A layout change that
   * drops or retypes one of these ids therefore fails here, at bind time, rather than as a later
   * null pointer. The single local view is reused for every lookup, so each setOnClickListener
   * must come straight after its own findRequiredView and before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is stored and also made clickable; onClick then checks the relationship code
    // to decide whether a result is set before the activity finishes.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener drops a click that comes too soon after another one, so a double
    // tap does not open two screens or send two requests. Each listener passes the clicked view
    // on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    // The avatar is clickable; onClick opens it in the big-photo viewer once a profile has loaded.
    view = finder.findRequiredView(source, R.id.rniv_person, "field 'rnivPerson' and method 'onClick'");
    target.rnivPerson = finder.castView(view, R.id.rniv_person, "field 'rnivPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_circle_person_name, "field 'tvCirclePersonName'");
    target.tvCirclePersonName = finder.castView(view, R.id.tv_circle_person_name, "field 'tvCirclePersonName'");
    view = finder.findRequiredView(source, R.id.tv_circle_person_introduction, "field 'tvCirclePersonIntroduction'");
    target.tvCirclePersonIntroduction = finder.castView(view, R.id.tv_circle_person_introduction, "field 'tvCirclePersonIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_circle_person_company, "field 'tvCirclePersonCompany'");
    target.tvCirclePersonCompany = finder.castView(view, R.id.tv_circle_person_company, "field 'tvCirclePersonCompany'");
    view = finder.findRequiredView(source, R.id.tv_circle_person_duty, "field 'tvCirclePersonDuty'");
    target.tvCirclePersonDuty = finder.castView(view, R.id.tv_circle_person_duty, "field 'tvCirclePersonDuty'");
    view = finder.findRequiredView(source, R.id.tv_person_industry, "field 'tvPersonIndustry'");
    target.tvPersonIndustry = finder.castView(view, R.id.tv_person_industry, "field 'tvPersonIndustry'");
    view = finder.findRequiredView(source, R.id.gridView_interest, "field 'gvPersonInterest'");
    target.gvPersonInterest = finder.castView(view, R.id.gridView_interest, "field 'gvPersonInterest'");
    // The field is declared as a Button, so castView requires this id to be a Button or a subclass
    // of it in the layout. Its click either opens a chat or starts the friend request, depending
    // on the relationship code.
    view = finder.findRequiredView(source, R.id.rtv_circle_detail, "field 'rtvCircleDetail' and method 'onClick'");
    target.rtvCircleDetail = finder.castView(view, R.id.rtv_circle_detail, "field 'rtvCircleDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.imgSex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.imgSex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.comment_detial_nodata_imageview, "field 'commentDetialNodataImageview'");
    target.commentDetialNodataImageview = finder.castView(view, R.id.comment_detial_nodata_imageview, "field 'commentDetialNodataImageview'");
    view = finder.findRequiredView(source, R.id.comment_detial_nodata_textview, "field 'commentDetialNodataTextview'");
    target.commentDetialNodataTextview = finder.castView(view, R.id.comment_detial_nodata_textview, "field 'commentDetialNodataTextview'");
    // A click on the no-data button sends the profile and photo requests again through onClick.
    view = finder.findRequiredView(source, R.id.comment_detial_nodata_button, "field 'commentDetialNodataButton' and method 'onClick'");
    target.commentDetialNodataButton = finder.castView(view, R.id.comment_detial_nodata_button, "field 'commentDetialNodataButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_detial_nodata_linear, "field 'commentDetialNodataLinear'");
    target.commentDetialNodataLinear = finder.castView(view, R.id.comment_detial_nodata_linear, "field 'commentDetialNodataLinear'");
    view = finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'");
    target.flTabContext = finder.castView(view, R.id.fl_tab_context, "field 'flTabContext'");
    // backgroundImageView, and rlMoreCircle further down, also forward clicks, but onClick has no
    // case for their ids, so those clicks reach its default branch and do nothing.
    view = finder.findRequiredView(source, R.id.backgroundImageView, "field 'backgroundImageView' and method 'onClick'");
    target.backgroundImageView = finder.castView(view, R.id.backgroundImageView, "field 'backgroundImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_bg_top, "field 'tvBgTop'");
    target.tvBgTop = finder.castView(view, R.id.tv_bg_top, "field 'tvBgTop'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.personimages, "field 'personimages'");
    target.personimages = finder.castView(view, R.id.personimages, "field 'personimages'");
    // showlayout and showlayout2 switch the skill and interest tag lists between collapsed and
    // expanded. The activity shows them only when a list has more than 15 tags.
    view = finder.findRequiredView(source, R.id.showlayout, "field 'showlayout' and method 'onClick'");
    target.showlayout = finder.castView(view, R.id.showlayout, "field 'showlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.personimages2, "field 'personimages2'");
    target.personimages2 = finder.castView(view, R.id.personimages2, "field 'personimages2'");
    view = finder.findRequiredView(source, R.id.showlayout2, "field 'showlayout2' and method 'onClick'");
    target.showlayout2 = finder.castView(view, R.id.showlayout2, "field 'showlayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edulistview, "field 'edulistview'");
    target.edulistview = finder.castView(view, R.id.edulistview, "field 'edulistview'");
    view = finder.findRequiredView(source, R.id.edulatout, "field 'edulatout'");
    target.edulatout = finder.castView(view, R.id.edulatout, "field 'edulatout'");
    view = finder.findRequiredView(source, R.id.worklistview, "field 'worklistview'");
    target.worklistview = finder.castView(view, R.id.worklistview, "field 'worklistview'");
    view = finder.findRequiredView(source, R.id.worklayout, "field 'worklayout'");
    target.worklayout = finder.castView(view, R.id.worklayout, "field 'worklayout'");
    // workViewline is kept as a plain View, so it is assigned without a castView step;
    // commentTabView is handled the same way.
    view = finder.findRequiredView(source, R.id.workViewline, "field 'workViewline'");
    target.workViewline = view;
    view = finder.findRequiredView(source, R.id.rl_more_circle, "field 'rlMoreCircle' and method 'onClick'");
    target.rlMoreCircle = finder.castView(view, R.id.rl_more_circle, "field 'rlMoreCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.addFriendlayout, "field 'addFriendlayout'");
    target.addFriendlayout = finder.castView(view, R.id.addFriendlayout, "field 'addFriendlayout'");
    view = finder.findRequiredView(source, R.id.jn_layout, "field 'jnLayout'");
    target.jnLayout = finder.castView(view, R.id.jn_layout, "field 'jnLayout'");
    view = finder.findRequiredView(source, R.id.xq_layout, "field 'xqLayout'");
    target.xqLayout = finder.castView(view, R.id.xq_layout, "field 'xqLayout'");
    view = finder.findRequiredView(source, R.id.person_image, "field 'personImage'");
    target.personImage = finder.castView(view, R.id.person_image, "field 'personImage'");
    view = finder.findRequiredView(source, R.id.ll_loading_data, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.ll_loading_data, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.comment_tab_view, "field 'commentTabView'");
    target.commentTabView = view;
    // This id is looked up only so a click listener can be attached. No field receives it, so
    // unbind has nothing to clear for it, and onClick has no case for its id.
    view = finder.findRequiredView(source, R.id.comment_freament_text_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls each of the 38 fields that bind assigned. The click listeners stay attached to the views
   * themselves. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.rnivPerson = null;
    target.tvCirclePersonName = null;
    target.tvCirclePersonIntroduction = null;
    target.tvCirclePersonCompany = null;
    target.tvCirclePersonDuty = null;
    target.tvPersonIndustry = null;
    target.gvPersonInterest = null;
    target.rtvCircleDetail = null;
    target.gridView = null;
    target.imgSex = null;
    target.rlLoading = null;
    target.commentDetialNodataImageview = null;
    target.commentDetialNodataTextview = null;
    target.commentDetialNodataButton = null;
    target.commentDetialNodataLinear = null;
    target.flTabContext = null;
    target.backgroundImageView = null;
    target.scrollView = null;
    target.tvBgTop = null;
    target.personName = null;
    target.personimages = null;
    target.showlayout = null;
    target.personimages2 = null;
    target.showlayout2 = null;
    target.edulistview = null;
    target.edulatout = null;
    target.worklistview = null;
    target.worklayout = null;
    target.workViewline = null;
    target.rlMoreCircle = null;
    target.addFriendlayout = null;
    target.jnLayout = null;
    target.xqLayout = null;
    target.personImage = null;
    target.llLoadingData = null;
    target.commentTabView = null;
  }
}
