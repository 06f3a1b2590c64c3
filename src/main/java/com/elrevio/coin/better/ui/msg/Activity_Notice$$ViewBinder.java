/*
 * Ties the fields of Activity_Notice to views in its layout through ButterKnife, and sends
 * back-view taps to the activity's onClick. Here listview is a real ListView, and a VRefresh is
 * bound into swiperefreshlayou. unbind nulls all six fields that bind sets.
 */
package com.elrevio.coin.better.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.commonpart.widget.VRefresh;

public class Activity_Notice$$ViewBinder<T extends Activity_Notice> implements ButterKnife.ViewBinder<T> {
   public Activity_Notice$$ViewBinder() {
   }

   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // Each lookup throws if its id is missing from source, and castView throws if the view is
      // not of the field's type. The quoted description names the field in that error.
      View backView = (View)finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
      target.commentFreamentBack = (ImageView)finder.castView(backView, 2131230984, "field 'commentFreamentBack'");
      // A tap that comes right after one already handled is dropped, so a quick double tap on back
      // finishes the activity once.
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
      View listView = (View)finder.findRequiredView(source, 2131231530, "field 'listview'");
      target.listview = (ListView)finder.castView(listView, 2131231530, "field 'listview'");
      // The view with this id must be a VRefresh, because the activity calls setView, setMoreData
      // and the load listener on it.
      View refreshView = (View)finder.findRequiredView(source, 2131232171, "field 'swiperefreshlayou'");
      target.swiperefreshlayou = (VRefresh)finder.castView(refreshView, 2131232171, "field 'swiperefreshlayou'");
      View loadingView = (View)finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'");
      target.commentLoadingview = (RelativeLayout)finder.castView(loadingView, 2131230991, "field 'commentLoadingview'");
   }

   @Override
   public void unbind(T target) {
      // Once these are nulled, bind must run again before any of the fields is used.
      target.commentFreamentBack = null;
      target.commentFreamentText = null;
      target.commentNodataLinear = null;
      target.listview = null;
      target.swiperefreshlayou = null;
      target.commentLoadingview = null;
   }
}
