package com.elrevio.coin.commonpart.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elrevio.coin.commonpart.interf.IEditTextChangeListener;

/**
 * 监听一组输入框，全部有内容时通知 true，否则 false（用来控制提交按钮）
 */
public class WorksSizeCheckUtil {
    /**
     * One listener for the whole app: the screen that set it last gets the result.
     */
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * 检测输入框是否都输入了内容
     */
    public static class textChangeListener {
        private EditText[] editTexts;

        public void addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mChangeListener != null) {
                        mChangeListener.textChange(checkAllEdit());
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
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return false;
                }
            }
            return true;
        }
    }
}
