/*
 * Attaches the cash-complete screen's views to fields of an Activity_CashComplete and sends clicks
 * on two of them to its onViewClicked, following the ButterKnife.ViewBinder contract. bind looks
 * up each view in source through the Finder, casts it to the field's type and stores it.
 * findRequiredView also takes a text naming the field or method that needs the view, which it uses
 * when reporting a view that is absent. unbind sets back to null all eleven fields that bind
 * filled and leaves the listeners in place.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_CashComplete$$ViewBinder<T extends Activity_CashComplete>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the two entries that also need a listener, since the listener
    // has to go on the same view the lookup returned.
    View view;
    target.commentFreamentLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    view = (View) finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = (ImageView) finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commentFreamentText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.commentFreamentRight = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'"), 2131230987, "field 'commentFreamentRight'");
    target.commentFreamentEnd = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd'"), 2131230985, "field 'commentFreamentEnd'");
    target.flTabContext = (FrameLayout) finder.castView((View) finder.findRequiredView(source, 2131231176, "field 'flTabContext'"), 2131231176, "field 'flTabContext'");
    // This one stays a plain View, so it skips the castView step.
    target.commentTabView = (View) finder.findRequiredView(source, 2131230998, "field 'commentTabView'");
    target.tvmoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvmoney, "field 'tvmoney'"), R.id.tvmoney, "field 'tvmoney'");
    target.tvbank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvbank, "field 'tvbank'"), R.id.tvbank, "field 'tvbank'");
    target.tvcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvcard, "field 'tvcard'"), R.id.tvcard, "field 'tvcard'");
    target.tv_accout_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_accout_time, "field 'tv_accout_time'"), R.id.tv_accout_time, "field 'tv_accout_time'");
    // The complete button only gets a listener and no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.complte, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the view tree once unbinding is done.
    target.commentFreamentLeft = null;
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.commentFreamentEnd = null;
    target.flTabContext = null;
    target.commentTabView = null;
    target.tvmoney = null;
    target.tvbank = null;
    target.tvcard = null;
    target.tv_accout_time = null;
  }
}
