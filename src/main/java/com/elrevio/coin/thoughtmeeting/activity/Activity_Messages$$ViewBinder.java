/*
 * Binds the message screen's four views into the activity. Taps on the back icon and on the
 * right-hand text go to its onClick, which tells them apart by id. unbind nulls the same four
 * fields, so bind has to run before the activity uses any of them.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_Messages$$ViewBinder<T extends Activity_Messages> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.comment_freament_back, "field 'commentFreamentBack' and method 'onClick'");
		target.commentFreamentBack = finder.castView(view, R.id.comment_freament_back, "field 'commentFreamentBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.comment_freament_text, "field 'commentFreamentText'");
		target.commentFreamentText = finder.castView(view, R.id.comment_freament_text, "field 'commentFreamentText'");
		// The right-hand text acts as the submit control, and its id routes the tap to setComment
		// in the activity.
		view = finder.findRequiredView(source, R.id.comment_freament_right, "field 'commentFreamentRight' and method 'onClick'");
		target.commentFreamentRight = finder.castView(view, R.id.comment_freament_right, "field 'commentFreamentRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_publish_eva, "field 'editPublishEva'");
		target.editPublishEva = finder.castView(view, R.id.edit_publish_eva, "field 'editPublishEva'");
	}

	@Override
	public void unbind(T target) {
		// Clears all four bound fields, so the activity keeps no view references after unbinding.
		target.commentFreamentBack = null;
		target.commentFreamentText = null;
		target.commentFreamentRight = null;
		target.editPublishEva = null;
	}
}
