/*
 * Wires the book details screen's layout views into the fields of BookDetailsActivity and sends
 * their clicks to its single onClick method. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. For ids whose
 * description carries the onClick marker, it also attaches a debounced listener that passes the
 * clicked view on. unbind later clears the same fields. bind must run before the activity reads
 * any of these fields, because they stay null until then.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionScrollview;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * T is BookDetailsActivity or a subclass, and every field written here must be reachable from this
 * package for the direct assignments to compile.
 */
public class BookDetailsActivity$$ViewBinder<T extends BookDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds a found view when it needs both a field and a listener, so the same instance gets the
    // cast and the setOnClickListener call.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from the inflated layout. A renamed or removed view therefore shows up at bind time
    // rather than as a later null field.
    view = (View) finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft' and method 'onClick'");
    // castView checks the found view against the field's type and reports the field description if
    // the layout declares a different widget class.
    target.commentFreamentLeft = (TextView) finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same target.onClick, which tells the source apart by
        // the view id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without the onClick marker are looked up and cast in one expression and get no
    // listener.
    target.commentFreamentText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'"), R.id.comment_freament_text, "field 'commentFreamentText'");
    view = (View) finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFragmentRight' and method 'onClick'");
    target.commentFragmentRight = (TextView) finder.castView(view, R.id.comment_freament_right, "field 'commentFragmentRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.duration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.duration, "field 'duration'"), R.id.duration, "field 'duration'");
    target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.leftT = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leftT, "field 'leftT'"), R.id.leftT, "field 'leftT'");
    target.leftP = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leftP, "field 'leftP'"), R.id.leftP, "field 'leftP'");
    target.tvHuanJie = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHuanJie, "field 'tvHuanJie'"), R.id.tvHuanJie, "field 'tvHuanJie'");
    view = (View) finder.findRequiredView(source, R.id.leftL, "field 'leftL' and method 'onClick'");
    target.leftL = (LinearLayout) finder.castView(view, R.id.leftL, "field 'leftL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightT = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rightT, "field 'rightT'"), R.id.rightT, "field 'rightT'");
    target.imgVip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgVip, "field 'imgVip'"), R.id.imgVip, "field 'imgVip'");
    view = (View) finder.findRequiredView(source, R.id.rightF, "field 'rightF' and method 'onClick'");
    target.rightF = (FrameLayout) finder.castView(view, R.id.rightF, "field 'rightF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNodataImageview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'"), R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'"), R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentLoadingview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
    target.gridView = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    target.listview = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    // Fields declared as plain View need no cast, so only findRequiredView is called.
    target.v1 = (View) finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.free_read_book = (View) finder.findRequiredView(source, R.id.free_read_book, "field 'free_read_book'");
    target.quality = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quality, "field 'quality'"), R.id.quality, "field 'quality'");
    target.v2 = (View) finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.remmond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remmond, "field 'remmond'"), R.id.remmond, "field 'remmond'");
    // The field name and the id differ: mBookDetail holds the content_detail view, which the
    // activity fills through setHtml.
    target.mBookDetail = (HtmlTextView) finder.castView((View) finder.findRequiredView(source, R.id.content_detail, "field 'mBookDetail'"), R.id.content_detail, "field 'mBookDetail'");
    target.scrollyview = (Conflict_ResolutionScrollview) finder.castView((View) finder.findRequiredView(source, R.id.scrollyview, "field 'scrollyview'"), R.id.scrollyview, "field 'scrollyview'");
    target.mIvSummary = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_summary, "field 'mIvSummary'"), R.id.iv_summary, "field 'mIvSummary'");
    target.summary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.summary, "field 'summary'"), R.id.summary, "field 'summary'");
    target.recommend_book = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_book, "field 'recommend_book'"), R.id.recommend_book, "field 'recommend_book'");
    target.ll_center = (View) finder.findRequiredView(source, R.id.ll_center, "field 'll_center'");
    target.add_book_shelf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_book_shelf, "field 'add_book_shelf'"), R.id.add_book_shelf, "field 'add_book_shelf'");
    view = (View) finder.findRequiredView(source, R.id.take_book_shelf, "field 'take_book_shelf' and method 'onClick'");
    // take_book_shelf is stored as a plain View, so it gets no castView call, even though it also
    // receives a listener.
    target.take_book_shelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shot_recommend_list = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.shot_recommend_list, "field 'shot_recommend_list'"), R.id.shot_recommend_list, "field 'shot_recommend_list'");
    view = (View) finder.findRequiredView(source, R.id.shot_all_shot, "field 'shot_all_shot' and method 'onClick'");
    target.shot_all_shot = (TextView) finder.castView(view, R.id.shot_all_shot, "field 'shot_all_shot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shot_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shot_number, "field 'tv_shot_number'"), R.id.tv_shot_number, "field 'tv_shot_number'");
    target.book_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_number, "field 'book_number'"), R.id.book_number, "field 'book_number'");
    target.listened_book = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.listened_book, "field 'listened_book'"), R.id.listened_book, "field 'listened_book'");
    target.total_listen_book = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_listen_book, "field 'total_listen_book'"), R.id.total_listen_book, "field 'total_listen_book'");
    target.book_free_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_free_time, "field 'book_free_time'"), R.id.book_free_time, "field 'book_free_time'");
    // The field name and the id differ here: the shadow field holds the view whose id is cv.
    target.shadow = (View) finder.findRequiredView(source, R.id.cv, "field 'shadow'");
    target.ll_book_time = (View) finder.findRequiredView(source, R.id.ll_book_time, "field 'll_book_time'");
    // book_content and buy_vip have no field in the activity. They are looked up only to attach
    // click listeners, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.book_content, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buy_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to the layout's
   * views. The click listeners stay attached to the views themselves, and a later bind fills the
   * fields again.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFragmentRight = null;
    target.img = null;
    target.title = null;
    target.duration = null;
    target.content = null;
    target.leftT = null;
    target.leftP = null;
    target.tvHuanJie = null;
    target.leftL = null;
    target.rightT = null;
    target.imgVip = null;
    target.rightF = null;
    target.commentNodataImageview = null;
    target.commentNodataLinear = null;
    target.commentLoadingview = null;
    target.gridView = null;
    target.listview = null;
    target.v1 = null;
    target.free_read_book = null;
    target.quality = null;
    target.v2 = null;
    target.remmond = null;
    target.mBookDetail = null;
    target.scrollyview = null;
    target.mIvSummary = null;
    target.summary = null;
    target.recommend_book = null;
    target.ll_center = null;
    target.add_book_shelf = null;
    target.take_book_shelf = null;
    target.shot_recommend_list = null;
    target.shot_all_shot = null;
    target.tv_shot_number = null;
    target.book_number = null;
    target.listened_book = null;
    target.total_listen_book = null;
    target.book_free_time = null;
    target.shadow = null;
    target.ll_book_time = null;
  }
}
