/*
 * Connects an Activity_CircleEdit instance to the views of its inflated layout and releases them
 * again. bind looks up each view in source through the ButterKnife finder by resource id, casts it
 * to the type of the matching target field and stores it. Six of the views also get a click
 * listener that forwards to target.onClick, so one switch in the activity handles all their taps.
 * unbind clears the same fields, so it belongs after bind, and the target must not use the views
 * afterwards.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_CircleEdit$$ViewBinder<T extends Activity_CircleEdit> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws IllegalStateException when the id is absent
   * from source, and castView throws the same when the view cannot be cast to the field type. The
   * quoted description is the text that appears in that exception message. No lookup depends on
   * another, so the order of these statements carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in the local variable so the same instance can be stored in the field
    // and also given its click listener.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores a further click until the previous one has been dispatched
    // and its reset has run, so a fast double tap reaches target.onClick once. target is final so
    // these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are found and cast in one expression and need no local
    // variable.
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd' and method 'onClick'");
    target.commentFreamentEnd = finder.castView(view, 2131230985, "field 'commentFreamentEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230987, "field 'mCommentRight' and method 'onClick'");
    target.mCommentRight = finder.castView(view, 2131230987, "field 'mCommentRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvtime, "field 'tvTime'"), R.id.tvtime, "field 'tvTime'");
    target.tvManager = finder.castView(finder.findRequiredView(source, R.id.tv_manager, "field 'tvManager'"), R.id.tv_manager, "field 'tvManager'");
    target.tvCategory = finder.castView(finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'"), R.id.tvCategory, "field 'tvCategory'");
    target.lCategory = finder.castView(finder.findRequiredView(source, R.id.lCategory, "field 'lCategory'"), R.id.lCategory, "field 'lCategory'");
    target.tvinformation = finder.castView(finder.findRequiredView(source, R.id.tvinformation, "field 'tvinformation'"), R.id.tvinformation, "field 'tvinformation'");
    target.linformation = finder.castView(finder.findRequiredView(source, R.id.linformation, "field 'linformation'"), R.id.linformation, "field 'linformation'");
    target.brief = finder.castView(finder.findRequiredView(source, R.id.brief, "field 'brief'"), R.id.brief, "field 'brief'");
    target.tvMember = finder.castView(finder.findRequiredView(source, R.id.tvMember, "field 'tvMember'"), R.id.tvMember, "field 'tvMember'");
    target.gmember = finder.castView(finder.findRequiredView(source, R.id.gmember, "field 'gmember'"), R.id.gmember, "field 'gmember'");
    view = finder.findRequiredView(source, R.id.lmember, "field 'lmember' and method 'onClick'");
    target.lmember = finder.castView(view, R.id.lmember, "field 'lmember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAppaly, "field 'tvAppaly' and method 'onClick'");
    target.tvAppaly = finder.castView(view, R.id.tvAppaly, "field 'tvAppaly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outCircle, "field 'outCircle' and method 'onClick'");
    target.outCircle = finder.castView(view, R.id.outCircle, "field 'outCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noLinearManager = finder.castView(finder.findRequiredView(source, R.id.linnomanager, "field 'noLinearManager'"), R.id.linnomanager, "field 'noLinearManager'");
    target.circle_new_ui = finder.castView(finder.findRequiredView(source, R.id.circle_new_ui, "field 'circle_new_ui'"), R.id.circle_new_ui, "field 'circle_new_ui'");
    // v6 is stored as the plain View that findRequiredView returns, with no cast, so any view type
    // under that id is accepted.
    target.v6 = finder.findRequiredView(source, R.id.v6, "field 'v6'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, 2131230991, "field 'commentLoadingview'"), 2131230991, "field 'commentLoadingview'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, 2131230995, "field 'commentNodataLinear'"), 2131230995, "field 'commentNodataLinear'");
    target.tvRule = finder.castView(finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'"), R.id.tv_rule, "field 'tvRule'");
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.mFutureListen = finder.castView(finder.findRequiredView(source, 2131231195, "field 'mFutureListen'"), 2131231195, "field 'mFutureListen'");
  }

  /**
   * Only the fields are set to null; listeners attached in bind are not removed here. Each field
   * assigned in bind is cleared in this method, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentEnd = null;
    target.mCommentRight = null;
    target.tvTime = null;
    target.tvManager = null;
    target.tvCategory = null;
    target.lCategory = null;
    target.tvinformation = null;
    target.linformation = null;
    target.brief = null;
    target.tvMember = null;
    target.gmember = null;
    target.lmember = null;
    target.tvAppaly = null;
    target.outCircle = null;
    target.noLinearManager = null;
    target.circle_new_ui = null;
    target.v6 = null;
    target.commentLoadingview = null;
    target.commentNodataLinear = null;
    target.tvRule = null;
    target.tvAmount = null;
    target.mFutureListen = null;
  }
}
