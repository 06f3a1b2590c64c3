/*
 * Connects the answer-questions screen's layout to the activity's view fields and sends clicks on
 * eleven of those views to the activity's single onClick method. bind looks up each view in source
 * by id, casts it to the field's declared type, and stores it on the target. The views that take
 * clicks also get a debouncing listener. unbind clears all thirty-nine fields again. Each field
 * named in bind has a matching null assignment in unbind, and any field added to one method needs
 * the same treatment in the other.
 */
package com.elrevio.coin.circlev4.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound T extends the activity, so this binder can serve the activity and any subclass of it,
 * because it only touches fields declared on that activity.
 */
public class Activity_AnswerQuestions$$ViewBinder<T extends Activity_AnswerQuestions> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view that needs both a field assignment and a click listener, so the lookup is
    // done once and the result is reused for setOnClickListener.
    View view;
    // findRequiredView throws if the layout has no view with this id. The quoted description names
    // the field and the method in that error, which makes a renamed or removed layout id easy to
    // trace.
    view = finder.findRequiredView(source, R.id.view_comment_fream_back, "field 'commentFreamentBack' and method 'onClick'");
    // castView checks the found view against the field's type (ImageView here). If the layout
    // declares a different widget class, binding fails with a message naming this field.
    target.commentFreamentBack = finder.castView(view, R.id.view_comment_fream_back, "field 'commentFreamentBack'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread. A fast double tap on back therefore calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same target.onClick, which tells the views apart by
        // id. A new clickable view needs a matching case there as well as a listener here.
        target.onClick(p0);
      }
    });
    // Views with no click handling are found, cast and assigned in one expression, without going
    // through the shared view variable.
    target.commentFreamentText = finder.castView(finder.findRequiredView(source, R.id.view_comment_fream_text, "field 'commentFreamentText'"), R.id.view_comment_fream_text, "field 'commentFreamentText'");
    target.commentNodataImageview = finder.castView(finder.findRequiredView(source, R.id.view_comment_nodata_iv, "field 'commentNodataImageview'"), R.id.view_comment_nodata_iv, "field 'commentNodataImageview'");
    target.commentNodataTextview = finder.castView(finder.findRequiredView(source, R.id.view_comment_nodata_text, "field 'commentNodataTextview'"), R.id.view_comment_nodata_text, "field 'commentNodataTextview'");
    target.commentNodataLinear = finder.castView(finder.findRequiredView(source, R.id.nodata_id, "field 'commentNodataLinear'"), R.id.nodata_id, "field 'commentNodataLinear'");
    target.circleImg = finder.castView(finder.findRequiredView(source, R.id.circleImg, "field 'circleImg'"), R.id.circleImg, "field 'circleImg'");
    target.circleName = finder.castView(finder.findRequiredView(source, R.id.circleName, "field 'circleName'"), R.id.circleName, "field 'circleName'");
    // The circle-entry row needs a listener because the activity opens the circle detail screen
    // from it.
    view = finder.findRequiredView(source, R.id.get_into, "field 'getInto' and method 'onClick'");
    target.getInto = finder.castView(view, R.id.get_into, "field 'getInto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.askImg = finder.castView(finder.findRequiredView(source, R.id.ask_img, "field 'askImg'"), R.id.ask_img, "field 'askImg'");
    target.askName = finder.castView(finder.findRequiredView(source, R.id.ask_name, "field 'askName'"), R.id.ask_name, "field 'askName'");
    target.askDate = finder.castView(finder.findRequiredView(source, R.id.ask_date, "field 'askDate'"), R.id.ask_date, "field 'askDate'");
    target.askContent = finder.castView(finder.findRequiredView(source, R.id.ask_content, "field 'askContent'"), R.id.ask_content, "field 'askContent'");
    // The delete control is bound like the other views, but the activity shows or hides it as the
    // loaded data requires.
    view = finder.findRequiredView(source, R.id.ask_delete, "field 'askDelete' and method 'onClick'");
    target.askDelete = finder.castView(view, R.id.ask_delete, "field 'askDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.questionImg = finder.castView(finder.findRequiredView(source, R.id.question_img, "field 'questionImg'"), R.id.question_img, "field 'questionImg'");
    target.questionName = finder.castView(finder.findRequiredView(source, R.id.question_name, "field 'questionName'"), R.id.question_name, "field 'questionName'");
    target.questionDate = finder.castView(finder.findRequiredView(source, R.id.question_date, "field 'questionDate'"), R.id.question_date, "field 'questionDate'");
    target.questionContent = finder.castView(finder.findRequiredView(source, R.id.question_content, "field 'questionContent'"), R.id.question_content, "field 'questionContent'");
    // The play/stop button drives audio playback. The seek bar and duration text bound just below
    // show that playback's progress and length.
    view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onClick'");
    target.btnStop = finder.castView(view, R.id.btnStop, "field 'btnStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbr = finder.castView(finder.findRequiredView(source, R.id.sbr, "field 'sbr'"), R.id.sbr, "field 'sbr'");
    target.tvCountMs = finder.castView(finder.findRequiredView(source, R.id.tvCountMs, "field 'tvCountMs'"), R.id.tvCountMs, "field 'tvCountMs'");
    target.lmusic = finder.castView(finder.findRequiredView(source, R.id.lmusic, "field 'lmusic'"), R.id.lmusic, "field 'lmusic'");
    target.lQuestion = finder.castView(finder.findRequiredView(source, R.id.l_question, "field 'lQuestion'"), R.id.l_question, "field 'lQuestion'");
    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    // The RecyclerView bound here is the horizontal strip that the activity fills with avatar
    // URLs.
    target.recyview = finder.castView(finder.findRequiredView(source, R.id.recyview, "field 'recyview'"), R.id.recyview, "field 'recyview'");
    target.tvParise = finder.castView(finder.findRequiredView(source, R.id.tv_parise, "field 'tvParise'"), R.id.tv_parise, "field 'tvParise'");
    target.lComment = finder.castView(finder.findRequiredView(source, R.id.l_comment, "field 'lComment'"), R.id.l_comment, "field 'lComment'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    // The refresh layout is the widget whose pull-to-refresh and load-more callbacks the activity
    // uses for paging.
    target.refreslayout = finder.castView(finder.findRequiredView(source, R.id.refreslayout, "field 'refreslayout'"), R.id.refreslayout, "field 'refreslayout'");
    target.commentLoadingview = finder.castView(finder.findRequiredView(source, R.id.comment_loadingview, "field 'commentLoadingview'"), R.id.comment_loadingview, "field 'commentLoadingview'");
    // The text-answer and voice-answer buttons each get a listener. The activity opens a different
    // answer screen for each id.
    view = finder.findRequiredView(source, R.id.word_answer, "field 'wordAnswer' and method 'onClick'");
    target.wordAnswer = finder.castView(view, R.id.word_answer, "field 'wordAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onClick'");
    target.voiceAnswer = finder.castView(view, R.id.voice_answer, "field 'voiceAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom1 = finder.castView(finder.findRequiredView(source, R.id.ll_bottom1, "field 'llBottom1'"), R.id.ll_bottom1, "field 'llBottom1'");
    // v1 is kept as a plain View, so it needs no castView step; the activity only changes its
    // visibility.
    target.v1 = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    // The five bottom-bar actions that follow (share, comment, praise, collect, reward) are all
    // handled by id in the activity's onClick.
    view = finder.findRequiredView(source, R.id.tvshare, "field 'tvshare' and method 'onClick'");
    target.tvshare = finder.castView(view, R.id.tvshare, "field 'tvshare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvcomment, "field 'tvcomment' and method 'onClick'");
    target.tvcomment = finder.castView(view, R.id.tvcomment, "field 'tvcomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tpraise, "field 'tpraise' and method 'onClick'");
    target.tpraise = finder.castView(view, R.id.tpraise, "field 'tpraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvcollection, "field 'tvcollection' and method 'onClick'");
    target.tvcollection = finder.castView(view, R.id.tvcollection, "field 'tvcollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvreward, "field 'tvreward' and method 'onClick'");
    target.tvreward = finder.castView(view, R.id.tvreward, "field 'tvreward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second bottom bar is the last view looked up. The activity switches between this bar and
    // the first one depending on whether an answer exists.
    target.llBottom2 = finder.castView(finder.findRequiredView(source, R.id.ll_bottom2, "field 'llBottom2'"), R.id.ll_bottom2, "field 'llBottom2'");
  }

  /**
   * Clears every field bound above so the activity keeps no references to views after unbinding.
   * The click listeners stay attached to the views themselves, and any code that reads these
   * fields afterward sees null.
   */
  @Override
  public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.commentNodataImageview = null;
    target.commentNodataTextview = null;
    target.commentNodataLinear = null;
    target.circleImg = null;
    target.circleName = null;
    target.getInto = null;
    target.askImg = null;
    target.askName = null;
    target.askDate = null;
    target.askContent = null;
    target.askDelete = null;
    target.questionImg = null;
    target.questionName = null;
    target.questionDate = null;
    target.questionContent = null;
    target.btnStop = null;
    target.sbr = null;
    target.tvCountMs = null;
    target.lmusic = null;
    target.lQuestion = null;
    target.tvComment = null;
    target.recyview = null;
    target.tvParise = null;
    target.lComment = null;
    target.listview = null;
    target.refreslayout = null;
    target.commentLoadingview = null;
    target.wordAnswer = null;
    target.voiceAnswer = null;
    target.llBottom1 = null;
    target.v1 = null;
    target.tvshare = null;
    target.tvcomment = null;
    target.tpraise = null;
    target.tvcollection = null;
    target.tvreward = null;
    target.llBottom2 = null;
  }
}
