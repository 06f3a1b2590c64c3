/*
 * Binds sixteen view fields of an Activity_MusicDetails to views that are looked up by resource id
 * in a source, and clears those fields again. bind fetches each view with findRequiredView, casts
 * it to the field's declared type and stores it on the target. Only the back button also gets a
 * click listener, and that listener forwards to target.onClick. unbind sets the same fields to
 * null so the activity no longer holds references to its views.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

/**
 * The type parameter lets the binder fill any subclass of the activity, because it only touches
 * fields the base activity declares.
 */
public class Activity_MusicDetails$$ViewBinder<T extends Activity_MusicDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids are resolved in order, and the activity's fields stay package-private so this class in
   * the same package can assign them. ButterKnife's findRequiredView throws when an id is absent
   * from the source, so a layout that lacks any of these ids fails here rather than leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // The description text mentions both the field and the onClick method, so a lookup failure
    // names everything that depends on this view.
    view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive too quickly and sends the
    // remaining ones to doClick, which hands the view to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight'");
    target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
    view = finder.findRequiredView(source, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    target.commentFreamentEnd = finder.castView(view, R.id.comment_freament_end, "field 'commentFreamentEnd'");
    view = finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'");
    target.flTabContext = finder.castView(view, R.id.fl_tab_context, "field 'flTabContext'");
    view = finder.findRequiredView(source, R.id.comment_tab_view, "field 'commentTabView'");
    // The field is a plain View, so no castView step is needed.
    target.commentTabView = view;
    view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
    target.swiperefreshlayou = finder.castView(view, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
    view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, R.id.publiclayout, "field 'publiclayout'");
    target.publiclayout = finder.castView(view, R.id.publiclayout, "field 'publiclayout'");
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
  }

  /**
   * This clears exactly the fields that bind set and calls no methods on the views; the click
   * listener stays attached to the back button.
   */
  @Override public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentTabView = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.swiperefreshlayou = null;
    target.commentLoadingview = null;
    target.publiclayout = null;
    target.lin1 = null;
  }
}
