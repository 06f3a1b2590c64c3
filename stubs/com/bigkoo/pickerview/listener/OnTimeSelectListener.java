package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener: told the time picked when the picker's
 * submit button (v) is pressed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
