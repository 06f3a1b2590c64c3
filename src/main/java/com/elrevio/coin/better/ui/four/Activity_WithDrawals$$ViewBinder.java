/*
 * Binds a target activity's view fields. bind looks up each required view in the source by id,
 * casts it to the field's type and stores it. For four of the views it also installs a click
 * listener that forwards the tapped view to the target's onClick. unbind clears every field that
 * bind set, so the target must not read these fields before bind or after unbind.
 */
package com.elrevio.coin.better.ui.four;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrevio.coin.R;

public class Activity_WithDrawals$$ViewBinder<T extends Activity_WithDrawals> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order. findRequiredView fails with an error naming the quoted field
   * when the source has no view with that id, so a layout missing any of these ten views stops
   * binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131230984, "field 'commentFreamentBack' and method 'onClick'");
    target.commentFreamentBack = finder.castView(view, 2131230984, "field 'commentFreamentBack'");
    // The debouncing listener drops a click that arrives while an earlier click from such a
    // listener is still being handled, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131230988, "field 'commentFreamentText'");
    target.commentFreamentText = finder.castView(view, 2131230988, "field 'commentFreamentText'");
    view = finder.findRequiredView(source, R.id.edittext_name, "field 'edittextName'");
    target.edittextName = finder.castView(view, R.id.edittext_name, "field 'edittextName'");
    view = finder.findRequiredView(source, R.id.edittext_IDcard, "field 'edittextIDcard'");
    target.edittextIDcard = finder.castView(view, R.id.edittext_IDcard, "field 'edittextIDcard'");
    view = finder.findRequiredView(source, R.id.edittext_bankcard, "field 'edittextBankcard' and method 'onClick'");
    target.edittextBankcard = finder.castView(view, R.id.edittext_bankcard, "field 'edittextBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edittext_phone, "field 'edittextPhone'");
    target.edittextPhone = finder.castView(view, R.id.edittext_phone, "field 'edittextPhone'");
    view = finder.findRequiredView(source, R.id.sendcode, "field 'sendcode' and method 'onClick'");
    target.sendcode = finder.castView(view, R.id.sendcode, "field 'sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edittext_verificationcode, "field 'edittextVerificationcode'");
    target.edittextVerificationcode = finder.castView(view, R.id.edittext_verificationcode, "field 'edittextVerificationcode'");
    view = finder.findRequiredView(source, R.id.surebtn, "field 'surebtn' and method 'onClick'");
    target.surebtn = finder.castView(view, R.id.surebtn, "field 'surebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bank, "field 'rvBankView'");
    target.rvBankView = finder.castView(view, R.id.rv_bank, "field 'rvBankView'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.commentFreamentBack = null;
    target.commentFreamentText = null;
    target.edittextName = null;
    target.edittextIDcard = null;
    target.edittextBankcard = null;
    target.edittextPhone = null;
    target.sendcode = null;
    target.edittextVerificationcode = null;
    target.surebtn = null;
    target.rvBankView = null;
  }
}
