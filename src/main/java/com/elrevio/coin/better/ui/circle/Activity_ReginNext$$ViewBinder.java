/*
 * Connects the registration screen's layout to the fields of the target activity. bind looks up
 * each required view by id and casts it into its field. For four of the views it also installs a
 * click listener that forwards to the single onViewClicked method, which tells them apart by view
 * id. unbind clears the same ten fields so the activity no longer holds the views.
 */
package com.elrevio.coin.better.ui.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_ReginNext$$ViewBinder<T extends Activity_ReginNext> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each listener below is attached to the view
    // found just before it.
    View view;
    // findRequiredView throws with this description string if the id is missing from the inflated
    // layout, so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.commentFreamentBack, "field 'commentFreamentBack' and method 'onViewClicked'");
    target.commentFreamentBack = finder.castView(view, R.id.commentFreamentBack, "field 'commentFreamentBack'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on back or on the code button does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commentFreamentText, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, R.id.commentFreamentText, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.edphonetxt, "field 'edphonetxt'");
    target.edphonetxt = finder.castView(view, R.id.edphonetxt, "field 'edphonetxt'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.getcodebutton, "field 'getcodebutton' and method 'onViewClicked'");
    target.getcodebutton = finder.castView(view, R.id.getcodebutton, "field 'getcodebutton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_invitationcode, "field 'editInvitationcode'");
    target.editInvitationcode = finder.castView(view, R.id.edit_invitationcode, "field 'editInvitationcode'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onViewClicked'");
    target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_input, "field 'phone_input'");
    target.phone_input = finder.castView(view, R.id.phone_input, "field 'phone_input'");
    // The field named userPermission is bound to the view with id content; init later fills it
    // with the clickable agreement text.
    view = finder.findRequiredView(source, R.id.content, "field 'userPermission'");
    target.userPermission = finder.castView(view, R.id.content, "field 'userPermission'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views.
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.edphonetxt = null;
    target.edCode = null;
    target.getcodebutton = null;
    target.editInvitationcode = null;
    target.tvNext = null;
    target.btn_agree = null;
    target.phone_input = null;
    target.userPermission = null;
  }
}
