/*
 * Binds the suggestion screen's views to the activity's fields and routes its clicks. bind looks
 * up each view in source through the finder, casts it to the field's type and stores it on target.
 * The back control and the submit button also get a click listener that forwards to
 * target.onClick. unbind later clears every field that bind set, so the activity stops holding
 * those views.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming this description when the view is absent, so a
    // layout missing any of these views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one is
    // dispatched, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'"), 2131230988, "field 'commentFreamentText'");
    target.commentFreamentRight = finder.castView(finder.findRequiredView(source, 2131230987, "field 'commentFreamentRight'"), 2131230987, "field 'commentFreamentRight'");
    target.flTabContext = finder.castView(finder.findRequiredView(source, 2131231176, "field 'flTabContext'"), 2131231176, "field 'flTabContext'");
    target.etsuggextContent = finder.castView(finder.findRequiredView(source, R.id.etsuggextContent, "field 'etsuggextContent'"), R.id.etsuggextContent, "field 'etsuggextContent'");
    target.suggextimg = finder.castView(finder.findRequiredView(source, R.id.suggextimg, "field 'suggextimg'"), R.id.suggextimg, "field 'suggextimg'");
    target.etsuggestphone = finder.castView(finder.findRequiredView(source, R.id.etsuggestphone, "field 'etsuggestphone'"), R.id.etsuggestphone, "field 'etsuggestphone'");
    // The local view is reused here because the submit button needs both a field assignment and a
    // listener; the other views go straight into castView.
    view = finder.findRequiredView(source, R.id.suresuggest, "field 'suresuggest' and method 'onClick'");
    target.suresuggest = finder.castView(view, R.id.suresuggest, "field 'suresuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sucontent = finder.castView(finder.findRequiredView(source, R.id.sucontent, "field 'sucontent'"), R.id.sucontent, "field 'sucontent'");
    target.commentFreamentLeft = finder.castView(finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'"), R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentEnd = finder.castView(finder.findRequiredView(source, 2131230985, "field 'commentFreamentEnd'"), 2131230985, "field 'commentFreamentEnd'");
    // commentTabView is declared as a plain View, so it is stored without a castView step.
    target.commentTabView = finder.findRequiredView(source, 2131230998, "field 'commentTabView'");
    target.tvSuggestNumber = finder.castView(finder.findRequiredView(source, R.id.tv_suggest_number, "field 'tvSuggestNumber'"), R.id.tv_suggest_number, "field 'tvSuggestNumber'");
    target.tvPhotoNumber = finder.castView(finder.findRequiredView(source, R.id.tv_photo_number, "field 'tvPhotoNumber'"), R.id.tv_photo_number, "field 'tvPhotoNumber'");
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.flTabContext = null;
    target.etsuggextContent = null;
    target.suggextimg = null;
    target.etsuggestphone = null;
    target.suresuggest = null;
    target.sucontent = null;
    target.commentFreamentLeft = null;
    target.commentFreamentEnd = null;
    target.commentTabView = null;
    target.tvSuggestNumber = null;
    target.tvPhotoNumber = null;
  }
}
