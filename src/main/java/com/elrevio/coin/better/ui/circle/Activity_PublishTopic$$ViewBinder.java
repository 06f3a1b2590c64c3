/*
 * Connects the publish-topic screen's layout to its fields. bind looks up each view by resource id
 * in the source, casts it to the field's type and stores it on the target. For eight of those
 * views it also installs a click listener that forwards to the target's single onClick. unbind
 * sets every field bound here back to null. bind must run before the target reads any of these
 * fields, and the target's field names and types must match the ones assigned here.
 */
package com.elrevio.coin.better.ui.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.NoToutchSeekBar;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

/**
 * The bound on T lets this class write straight to the target's package-visible fields and call
 * its onClick directly, so those members must stay non-private in the activity.
 */
public class Activity_PublishTopic$$ViewBinder<T extends com.elrevio.coin.better.ui.circle.Activity_PublishTopic> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to whatever view
    // the lookup just before it returned; moving a listener away from its lookup would wire it to
    // the wrong view.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description is
    // used only in that error message, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    target.commentFreamentLeft = finder.castView(view, R.id.comment_freament_left, "field 'commentFreamentLeft'");
    // Field and id differ in name here: the title text is found under addLink, and the next lookup
    // stores the publish button in commentFreamentRight.
    view = finder.findRequiredView(source, R.id.addLink, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.addLink, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.publish, "field 'commentFreamentRight' and method 'onClick'");
    target.commentFreamentRight = finder.castView(view, R.id.publish, "field 'commentFreamentRight'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, which keeps a
    // double tap from running onClick twice; every listener here calls the same onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAct, "field 'tvAct'");
    target.tvAct = finder.castView(view, R.id.tvAct, "field 'tvAct'");
    // This is the header image button; the image grid's add tile uses the same id but gets its
    // listener from the activity's adapter instead.
    view = finder.findRequiredView(source, R.id.addPic, "field 'addPic' and method 'onClick'");
    target.addPic = finder.castView(view, R.id.addPic, "field 'addPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.addFiles, "field 'addFiles' and method 'onClick'");
    target.addFiles = finder.castView(view, R.id.addFiles, "field 'addFiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.addAct, "field 'addAct' and method 'onClick'");
    target.addAct = finder.castView(view, R.id.addAct, "field 'addAct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.huati, "field 'huati'");
    target.huati = finder.castView(view, R.id.huati, "field 'huati'");
    view = finder.findRequiredView(source, R.id.profile, "field 'tvProfile'");
    target.tvProfile = finder.castView(view, R.id.profile, "field 'tvProfile'");
    view = finder.findRequiredView(source, R.id.lprofile, "field 'lprofile'");
    target.lprofile = finder.castView(view, R.id.lprofile, "field 'lprofile'");
    view = finder.findRequiredView(source, R.id.lDel, "field 'lDel' and method 'onClick'");
    target.lDel = finder.castView(view, R.id.lDel, "field 'lDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_voice_play, "field 'imgVoicePlay' and method 'onClick'");
    target.imgVoicePlay = finder.castView(view, R.id.img_voice_play, "field 'imgVoicePlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_voice, "field 'pbVoice'");
    target.pbVoice = finder.castView(view, R.id.pb_voice, "field 'pbVoice'");
    view = finder.findRequiredView(source, R.id.voice_time, "field 'voiceTime'");
    target.voiceTime = finder.castView(view, R.id.voice_time, "field 'voiceTime'");
    view = finder.findRequiredView(source, R.id.lin_voice, "field 'linVoice'");
    target.linVoice = finder.castView(view, R.id.lin_voice, "field 'linVoice'");
    view = finder.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = finder.castView(view, R.id.img_voice, "field 'imgVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views bound without a listener are only assigned; the activity sets their visibility, text
    // and images itself.
    view = finder.findRequiredView(source, R.id.lbottom, "field 'lbottom'");
    target.lbottom = finder.castView(view, R.id.lbottom, "field 'lbottom'");
    view = finder.findRequiredView(source, R.id.recyview, "field 'recyview'");
    target.recyview = finder.castView(view, R.id.recyview, "field 'recyview'");
    view = finder.findRequiredView(source, R.id.fileImg, "field 'fileImg'");
    target.fileImg = finder.castView(view, R.id.fileImg, "field 'fileImg'");
    view = finder.findRequiredView(source, R.id.linlink, "field 'linlink'");
    target.linlink = finder.castView(view, R.id.linlink, "field 'linlink'");
    view = finder.findRequiredView(source, R.id.linkimg, "field 'linkimg'");
    target.linkimg = finder.castView(view, R.id.linkimg, "field 'linkimg'");
    view = finder.findRequiredView(source, R.id.tvlink, "field 'tvlink'");
    target.tvlink = finder.castView(view, R.id.tvlink, "field 'tvlink'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so after unbind the target keeps no references
    // to the views and any later access to them fails with a null reference.
    target.commentFreamentLeft = null;
    target.commentFreamentText = null;
    target.commentFreamentRight = null;
    target.back = null;
    target.tvAct = null;
    target.addPic = null;
    target.addFiles = null;
    target.addAct = null;
    target.huati = null;
    target.tvProfile = null;
    target.lprofile = null;
    target.lDel = null;
    target.imgVoicePlay = null;
    target.pbVoice = null;
    target.voiceTime = null;
    target.linVoice = null;
    target.imgVoice = null;
    target.lbottom = null;
    target.recyview = null;
    target.fileImg = null;
    target.linlink = null;
    target.linkimg = null;
    target.tvlink = null;
  }
}
