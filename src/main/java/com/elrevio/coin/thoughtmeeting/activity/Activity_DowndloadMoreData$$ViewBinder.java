/*
 * Binds the download screen's thirteen views from the layout into the activity's fields. It also
 * routes taps on the back icon and on the download button to the activity's onClick. bind looks
 * each view up by id, casts it to the field's type and stores it on the target, so it must run
 * before the activity touches any of these fields. unbind sets the same thirteen fields back to
 * null, so a view added to one method belongs in the other as well.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_DowndloadMoreData$$ViewBinder<T extends Activity_DowndloadMoreData> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is what the finder reports if the id is absent from the layout; a
		// required view that cannot be found makes binding fail instead of leaving the field null.
		view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
		target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
		// The debounced listener passes the tapped view to the activity's onClick, which switches
		// on its id, so every wired view shares one handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
		target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
		view = finder.findRequiredView(source, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
		target.commentNodataImageview = finder.castView(view, R.id.comment_nodata_imageview, "field 'commentNodataImageview'");
		view = finder.findRequiredView(source, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
		target.commentNodataTextview = finder.castView(view, R.id.comment_nodata_textview, "field 'commentNodataTextview'");
		view = finder.findRequiredView(source, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
		target.commentNodataLinear = finder.castView(view, R.id.comment_nodata_linear, "field 'commentNodataLinear'");
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
		target.swiperefreshlayou = finder.castView(view, R.id.swiperefreshlayou, "field 'swiperefreshlayou'");
		view = finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'");
		target.commentLoadingview = finder.castView(view, R.id.comment_loadingview, "field 'commentLoadingview'");
		view = finder.findRequiredView(source, R.id.downloadsizetext, "field 'downloadsizetext'");
		target.downloadsizetext = finder.castView(view, R.id.downloadsizetext, "field 'downloadsizetext'");
		view = finder.findRequiredView(source, R.id.comment_nodata_button, "field 'commentNodataButton'");
		target.commentNodataButton = finder.castView(view, R.id.comment_nodata_button, "field 'commentNodataButton'");
		// This is the second view wired to onClick, and the activity tells it apart from the back
		// icon by R.id.downloadbtn.
		view = finder.findRequiredView(source, R.id.downloadbtn, "field 'downloadbtn' and method 'onClick'");
		target.downloadbtn = finder.castView(view, R.id.downloadbtn, "field 'downloadbtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.titletxt, "field 'titletxt'");
		target.titletxt = finder.castView(view, R.id.titletxt, "field 'titletxt'");
		view = finder.findRequiredView(source, R.id.chooserelativelayout, "field 'chooserelativelayout'");
		target.chooserelativelayout = finder.castView(view, R.id.chooserelativelayout, "field 'chooserelativelayout'");
	}

	@Override
	public void unbind(T target) {
		// Nulls every field bound above, so the activity holds no view references after unbinding;
		// the click listeners set on the views are not removed here.
		target.commentFreamentBack = null;
		target.commentFreamentText = null;
		target.commentNodataImageview = null;
		target.commentNodataTextview = null;
		target.commentNodataLinear = null;
		target.listview = null;
		target.swiperefreshlayou = null;
		target.commentLoadingview = null;
		target.downloadsizetext = null;
		target.commentNodataButton = null;
		target.downloadbtn = null;
		target.titletxt = null;
		target.chooserelativelayout = null;
	}
}
