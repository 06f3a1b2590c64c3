/*
 * Connects Activity_VoiceAnswer's view fields to the views of its layout. bind looks up each id in
 * source through the finder, casts the result to the field's type and assigns it to target. For
 * the back icon, the publish text, the progress circle, regin and the play icon, it also installs
 * a debouncing click listener that forwards every tap to target.onViewClicked, which dispatches on
 * the view id. unbind sets the same 21 fields back to null. bind must run after the layout holding
 * all these ids is in place, since every lookup is required.
 */
package com.elrevio.coin.circlev4.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoToutchSeekBar;
import com.elrevio.coin.commonpart.widget.ProgressView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

/**
 * Typed on T so the binder also serves subclasses of the activity. The fields it writes have no
 * access modifier in the activity, which is why it lives in the same package.
 */
public class Activity_VoiceAnswer$$ViewBinder<T extends Activity_VoiceAnswer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for the views that need both a field assignment and a click listener, so
        // the listener goes on exactly the instance that was cast.
        View view;
        // findRequiredView throws an IllegalStateException naming this description if the id is
        // absent. A layout missing any of these ids therefore fails at bind time instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.comment_frament_back, "field 'commentFreamentBack' and method 'onViewClicked'");
        target.commentFreamentBack = (ImageView) finder.castView(view, R.id.comment_frament_back, "field 'commentFreamentBack'");
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been re-enabled on the main thread. A quick double tap on publish or record
        // therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are looked up and cast in one expression. castView reports a
        // wrong widget type with the field description rather than a bare ClassCastException.
        target.commentFreamentText = (TextView) finder.castView(finder.findRequiredView(source, R.id.comment_frament_text, "field 'commentFreamentText'"), R.id.comment_frament_text, "field 'commentFreamentText'");
        view = (View) finder.findRequiredView(source, R.id.comment_frament_right, "field 'commentFreamentRight' and method 'onViewClicked'");
        target.commentFreamentRight = (TextView) finder.castView(view, R.id.comment_frament_right, "field 'commentFreamentRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentFreamentEnd = (ImageView) finder.castView(finder.findRequiredView(source, R.id.comment_frament_end, "field 'commentFreamentEnd'"), R.id.comment_frament_end, "field 'commentFreamentEnd'");
        target.flTabContext = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_tab_context, "field 'flTabContext'"), R.id.fl_tab_context, "field 'flTabContext'");
        // The field is declared as a plain View, so no cast is needed.
        target.commentTabView = (View) finder.findRequiredView(source, R.id.comment_tabView, "field 'commentTabView'");
        target.rvIcon = (RoundedImageView) finder.castView(finder.findRequiredView(source, R.id.rv_icon, "field 'rvIcon'"), R.id.rv_icon, "field 'rvIcon'");
        target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvQuestion = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
        target.backCircle = (ImageView) finder.castView(finder.findRequiredView(source, R.id.backCircle, "field 'backCircle'"), R.id.backCircle, "field 'backCircle'");
        // The progress circle doubles as the record button: its taps go to the R.id.progess branch
        // of onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.progess, "field 'progess' and method 'onViewClicked'");
        target.progess = (ProgressView) finder.castView(view, R.id.progess, "field 'progess'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.regin, "field 'regin' and method 'onViewClicked'");
        target.regin = (TextView) finder.castView(view, R.id.regin, "field 'regin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvtime = (TextView) finder.castView(finder.findRequiredView(source, R.id.time, "field 'tvtime'"), R.id.time, "field 'tvtime'");
        target.etNewDesc = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_new_desc, "field 'etNewDesc'"), R.id.et_new_desc, "field 'etNewDesc'");
        view = (View) finder.findRequiredView(source, R.id.img_voice_play, "field 'imgVoicePlay' and method 'onViewClicked'");
        target.imgVoicePlay = (ImageView) finder.castView(view, R.id.img_voice_play, "field 'imgVoicePlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pbVoice = (NoToutchSeekBar) finder.castView(finder.findRequiredView(source, R.id.pb_voice, "field 'pbVoice'"), R.id.pb_voice, "field 'pbVoice'");
        target.voiceTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.voice_time, "field 'voiceTime'"), R.id.voice_time, "field 'voiceTime'");
        target.novoiceRelayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.novoiceRelayout, "field 'novoiceRelayout'"), R.id.novoiceRelayout, "field 'novoiceRelayout'");
        target.linVoice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_voice, "field 'linVoice'"), R.id.lin_voice, "field 'linVoice'");
        target.havalin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.havalin, "field 'havalin'"), R.id.havalin, "field 'havalin'");
    }

    /**
     * Clears every field bind assigned, so the activity no longer references its views. The
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.commentFreamentBack = null;
        target.commentFreamentText = null;
        target.commentFreamentRight = null;
        target.commentFreamentEnd = null;
        target.flTabContext = null;
        target.commentTabView = null;
        target.rvIcon = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvQuestion = null;
        target.backCircle = null;
        target.progess = null;
        target.regin = null;
        target.tvtime = null;
        target.etNewDesc = null;
        target.imgVoicePlay = null;
        target.pbVoice = null;
        target.voiceTime = null;
        target.novoiceRelayout = null;
        target.linVoice = null;
        target.havalin = null;
    }
}
