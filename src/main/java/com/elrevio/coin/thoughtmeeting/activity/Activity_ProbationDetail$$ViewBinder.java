/*
 * Resolves each view of the probation detail activity's layout and stores it in the matching field
 * of the target activity, then releases those fields again. bind walks the source view tree once,
 * looking up every id, casting the view to the field's type and assigning it. Three of the views
 * also get a debounced click listener that forwards to the activity's onClick. unbind clears the
 * same seventeen fields so the activity keeps no view references afterwards. bind must run before
 * the activity touches any of these fields.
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

public class Activity_ProbationDetail$$ViewBinder<T extends Activity_ProbationDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from the source, the finder fails, and the
   * description string says which field or method was being bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
    target.commentLoadingview = finder.castView(view, 2131230991, "field 'commentLoadingview'");
    view = finder.findRequiredView(source, 2131231530, "field 'listview'");
    target.listview = finder.castView(view, 2131231530, "field 'listview'");
    view = finder.findRequiredView(source, 2131232171, "field 'swiperefreshlayou'");
    target.swiperefreshlayou = finder.castView(view, 2131232171, "field 'swiperefreshlayou'");
    view = finder.findRequiredView(source, 2131230994, "field 'commentNodataImageview'");
    target.commentNodataImageview = finder.castView(view, 2131230994, "field 'commentNodataImageview'");
    view = finder.findRequiredView(source, 2131230996, "field 'commentNodataTextview'");
    target.commentNodataTextview = finder.castView(view, 2131230996, "field 'commentNodataTextview'");
    view = finder.findRequiredView(source, 2131230992, "field 'commentNodataButton'");
    target.commentNodataButton = finder.castView(view, 2131230992, "field 'commentNodataButton'");
    view = finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
    target.commentNodataLinear = finder.castView(view, 2131230995, "field 'commentNodataLinear'");
    view = finder.findRequiredView(source, R.id.tvtsu, "field 'tvtsu'");
    target.tvtsu = finder.castView(view, R.id.tvtsu, "field 'tvtsu'");
    // The description names both the field and onClick because this view fills the lbottom field
    // and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.lbottom, "field 'lbottom' and method 'onClick'");
    target.lbottom = finder.castView(view, R.id.lbottom, "field 'lbottom'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so the activity's onClick tells lbottom, the
        // back arrow and the end icon apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131232366, "field 'tvBgTop'");
    target.tvBgTop = finder.castView(view, 2131232366, "field 'tvBgTop'");
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'");
    target.commentFreamentRight = finder.castView(view, 2131230987, "field 'commentFreamentRight'");
    view = finder.findRequiredView(source, 2131231176, "field 'flTabContext'");
    target.flTabContext = finder.castView(view, 2131231176, "field 'flTabContext'");
    view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    view = finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd' and method 'onClick'");
    target.commentFreamentEnd = finder.castView(view, 2131230985, "field 'commentFreamentEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is typed as plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, 2131230998, "field 'commentTabView'");
    target.commentTabView = view;
  }

  @Override
  public void unbind(T target) {
    target.commentLoadingview = null;
    target.listview = null;
    target.swiperefreshlayou = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataButton = null;
    target.commentNodataLinear = null;
    target.tvtsu = null;
    target.lbottom = null;
    target.tvBgTop = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.flTabContext = null;
    target.commentFreamentLeft = null;
    target.commentFreamentEnd = null;
    target.commentTabView = null;
  }
}
