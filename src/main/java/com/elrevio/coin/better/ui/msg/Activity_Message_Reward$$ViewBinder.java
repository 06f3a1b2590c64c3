/*
 * Ties the fields of Activity_Message_Reward to views in its layout through ButterKnife, and sends
 * taps on the back view to the activity's onClick. bind fills six fields from the given source.
 * unbind clears the same six, so the activity stops holding views until bind runs again.
 */
package com.elrevio.coin.better.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Activity_Message_Reward$$ViewBinder<T extends Activity_Message_Reward> implements ButterKnife.ViewBinder<T> {
   public Activity_Message_Reward$$ViewBinder() {
   }

   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView throws if the id is missing from source, and castView throws if the view
      // is not the field's type. The quoted text names the field and method in that error, so it
      // should match them.
      View backView = (View)finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
      target.commentFreamentBack = (ImageView)finder.castView(backView, 2131230984, "field 'commentFreamentBack'");
      // DebouncingOnClickListener drops a tap that comes right after one it has just handled, so a
      // fast double tap on back reaches onClick once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      View textView = (View)finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
      target.commentFreamentText = (TextView)finder.castView(textView, 2131230988, "field 'commentFreamentText'");
      View nodataView = (View)finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'");
      target.commentNodataLinear = (LinearLayout)finder.castView(nodataView, 2131230995, "field 'commentNodataLinear'");
      // The field named listview is bound as a LinearLayout, not a ListView, and the activity adds
      // its rows to it by hand.
      View listView = (View)finder.findRequiredView(source, 2131231530, "field 'listview'");
      target.listview = (LinearLayout)finder.castView(listView, 2131231530, "field 'listview'");
      View loadingView = (View)finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
      target.commentLoadingview = (RelativeLayout)finder.castView(loadingView, 2131230991, "field 'commentLoadingview'");
      View refreshView = (View)finder.findRequiredView(source, 2131231959, "field 'refreslayout'");
      target.refreslayout = (SmartRefreshLayout)finder.castView(refreshView, 2131231959, "field 'refreslayout'");
   }

   @Override
   public void unbind(T target) {
      // Each field set in bind is nulled here, so a field added to bind needs a matching line in
      // this method.
      target.commentFreamentBack = null;
      target.commentFreamentText = null;
      target.commentNodataLinear = null;
      target.listview = null;
      target.commentLoadingview = null;
      target.refreslayout = null;
   }
}
