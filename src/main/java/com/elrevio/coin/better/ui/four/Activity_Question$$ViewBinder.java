/*
 * Wires thirteen view fields of an Activity_Question to the views of its source, and releases them
 * again. bind finds each view by resource id as required and casts it to the field's declared
 * type, so the layout must contain every id. The back view is the only one that also gets a click
 * listener, which calls onViewClicked. unbind sets all thirteen fields to null so the activity no
 * longer keeps the views.
 */
package com.elrevio.coin.better.ui.four;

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
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_Question$$ViewBinder<T extends Activity_Question> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView throws, quoting the description, if the found view is not of the field's declared
    // type.
    target.commentFreamentLeft = finder.castView(finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // The back view goes into a local first because it needs both the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // Repeat taps close together are dropped by the debouncing listener, so onViewClicked runs
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.commentFreamentRight = finder.castView(finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'"), 2131230987, "field 'commentFreamentRight'");
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd'"), 2131230985, "field 'commentFreamentEnd'");
    // The remaining lookups are also required: a layout that lacks any of these ids makes bind
    // throw instead of leaving the field null.
    target.flTabContext = finder.castView(finder.findRequiredView(source, 2131231176, "field 'flTabContext'"), 2131231176, "field 'flTabContext'");
    target.commentNodataImageview = finder.castView(finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'"), 2131230994, "field 'commentNodataImageview'");
    target.commentNodataTextview = finder.castView(finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'"), 2131230996, "field 'commentNodataTextview'");
    target.commentNodataButton = finder.castView(finder.findRequiredView(source, 2131230992, "field 'commentNodataButton'"), 2131230992, "field 'commentNodataButton'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'"), 2131230995, "field 'commentNodataLinear'");
    target.listview = finder.castView(finder.findRequiredView(source, 2131231530, "field 'listview'"), 2131231530, "field 'listview'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'"), 2131230991, "field 'commentLoadingview'");
    // refreslayout is the last field bound; the activity sets its refresh and load-more listener
    // on it, so it must be present.
    target.refreslayout = finder.castView(finder.findRequiredView(source, 2131231959, "field 'refreslayout'"), 2131231959, "field 'refreslayout'");
  }

  /**
   * Mirrors bind field for field; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.listview = null;
    target.commentLoadingview = null;
    target.refreslayout = null;
  }
}
