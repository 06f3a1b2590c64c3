/*
 * Watches a group of EditTexts and, on each text change in any of them, tells an
 * IEditTextChangeListener whether every one holds non-blank text. A group is paired with its
 * listener through two static slots, and the calls work in either order. If setChangeListener runs
 * first, the listener waits in mChangeListener and the next addAllEditText takes it. If
 * addAllEditText runs first, the group waits in sUnbound and the next setChangeListener binds to
 * it. Each waiting item is used once, so the calls pair up one to one.
 */
package com.elrevio.coin.commonpart.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import com.elrevio.coin.commonpart.interf.IEditTextChangeListener;

/**
 * 监听一组输入框，全部有内容时通知 true，否则 false（用来控制提交按钮）
 */
public class WorksSizeCheckUtil {
    /**
     * Listener waiting for the next group of inputs; each group keeps its own listener.
     */
    private static IEditTextChangeListener mChangeListener;
    /**
     * Latest group of inputs added before its listener was set.
     */
    private static WeakReference<textChangeListener> sUnbound;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        textChangeListener unbound = sUnbound == null ? null : sUnbound.get();
        sUnbound = null;
        if (unbound != null) {
            unbound.listener = changeListener;
            // Clearing the slot drops any listener set earlier that no group took, so it can't
            // attach to a later group.
            mChangeListener = null;
        } else {
            mChangeListener = changeListener;
        }
    }

    /**
     * 检测输入框是否都输入了内容
     */
    public static class textChangeListener {
        private EditText[] editTexts;
        private IEditTextChangeListener listener;

        public void addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            if (mChangeListener != null) {
                listener = mChangeListener;
                mChangeListener = null;
            } else {
                // Held weakly, so a group that never gets a listener can still be collected
                // instead of being kept alive by the static slot.
                sUnbound = new WeakReference<>(this);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // listener is read on every change, so one bound later through
                    // setChangeListener takes effect from the next keystroke; nothing is reported
                    // before the first change.
                    if (listener != null) {
                        listener.textChange(checkAllEdit());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
        }

        /**
         * 所有输入框都不为空（去掉首尾空格后）时返回 true
         */
        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // The text is trimmed, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return false;
                }
            }
            return true;
        }
    }
}
