/*
 * Shows a date picker inside an alert dialog with its own cancel and confirm buttons, hides the
 * picker's day column, and hands the chosen year, month and day to a listener. The constructor
 * inflates the layout, starts the picker at the given date and wires the buttons. Confirm
 * dismisses the dialog and then calls tryNotifyDateSet, which reads the date back from the picker.
 * The date is also written to and restored from the saved instance state so the dialog keeps it
 * across recreation.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.elrevio.coin.R;

import java.lang.reflect.Field;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    /**
     * Bundle keys under which the picker's year, month and day are saved and restored.
     */
    private static final String START_YEAR = "start_year";
    private static final String START_MONTH = "start_month";
    private static final String START_DAY = "start_day";

    private final DatePicker mDatePickerStart;
    /**
     * May be null, in which case confirming only closes the dialog.
     */
    private final OnDateSetListener mCallBack;


    /**
     * Month follows the picker's zero-based numbering; day is still reported even though its
     * column is hidden.
     */
    public interface OnDateSetListener {
        /**
         * @param view the picker associated with the dialog
         * @param startYear the selected year
         * @param startMonth the selected month (0-11)
         * @param startDay the selected day of the month (1-31)
         */
        void onDateSet(DatePicker view, int startYear, int startMonth, int startDay);

    }

    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     */
    public DatePickerDialog(Context context,
                            DatePickerDialog.OnDateSetListener callBack, int startYear, int startMonthOfYear,
                            int startDayOfMonth) {

        // Theme 0 lets AlertDialog fall back to the context's default dialog theme.
        this(context, 0, callBack, startYear, startMonthOfYear, startDayOfMonth);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param theme the theme to apply to this dialog
     * @param callBack How the parent is notified that the date is set.
     */

    public DatePickerDialog(Context context, int theme,
                            DatePickerDialog.OnDateSetListener callBack, int startYear, int startMonthOfYear,
                            int startDayOfMonth) {

        super(context, theme);
        mCallBack = callBack;
        // getContext returns the context wrapped with the dialog theme, so the inflated layout
        // picks up that theme rather than the caller's.
        Context themeContext = getContext();
        setIcon(0);

        LayoutInflater inflater = (LayoutInflater) themeContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's own root layout parameters are dropped; setView then
        // places it in the dialog's custom area.
        View view = inflater.inflate(R.layout.dialog_date_picker, null);
        setView(view);
        mDatePickerStart = (DatePicker) view.findViewById(R.id.datePickerStart);

        // initialize state
        mDatePickerStart.init(startYear, startMonthOfYear, startDayOfMonth,
                this);
        // Cancel only dismisses; the listener is not called.
        view.findViewById(R.id.canclebtn).setOnClickListener(new
                                                                     View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View v) {
                                                                             DatePickerDialog.this.dismiss();
                                                                         }
                                                                     });

        view.findViewById(R.id.surebtn).setOnClickListener(new
                                                                   View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {
                                                                           // Dismissing first does not lose the date, because
                                                                           // the picker keeps its values after the dialog
                                                                           // closes.
                                                                           DatePickerDialog.this.dismiss();
                                                                           tryNotifyDateSet();
                                                                       }
                                                                   });
        hideDay(mDatePickerStart);
    }

    /**
     * Any exception is printed and leaves the day column visible.
     */
    private void hideDay(DatePicker mDatePicker) {
        try {
            /* 处理android5.0以上的特殊情况 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int daySpinnerId = Resources.getSystem().getIdentifier(
                        "day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDatePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Earlier versions keep the day view in a private field named mDaySpinner or
                // mDayPicker; getDeclaredFields lists only fields declared on the picker's own
                // runtime class.
                Field[] datePickerfFields = mDatePicker.getClass()
                        .getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName())
                            || ("mDayPicker".equals(datePickerField
                            .getName()))) {
                        datePickerField.setAccessible(true);
                        // If the read below throws, this placeholder stays, the View cast fails
                        // and the outer catch ends the method; a null field value ends it the same
                        // way.
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(mDatePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reacts only to the standard positive button; the constructor registers none, so the layout's
     * confirm button is the path it sets up.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                tryNotifyDateSet();
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
 int dayOfMonth) {
        // Re-applies the new date through init, which also keeps this dialog as listener.
        if (view.getId() == R.id.datePickerStart) {
            mDatePickerStart.init(year, monthOfYear, dayOfMonth, this);
        }
    }

    public DatePicker getDatePickerStart() {
        return mDatePickerStart;
    }

    public void updateStartDate(int startYear, int startMonthOfYear,
                                int startDayOfMonth) {
        // updateDate moves the picker without touching the listener, unlike init.
        mDatePickerStart.updateDate(startYear, startMonthOfYear, startDayOfMonth);
    }

    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            // Clearing focus lets a spinner commit a number still being typed, so the getters read
            // the value on screen.
            mDatePickerStart.clearFocus();
            mCallBack.onDateSet(mDatePickerStart,
                    mDatePickerStart.getYear(),
                    mDatePickerStart.getMonth(),
                    mDatePickerStart.getDayOfMonth());

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The superclass state comes first; the picker's date is added to it under the START_*
        // keys.
        Bundle state = super.onSaveInstanceState();
        state.putInt(START_YEAR, mDatePickerStart.getYear());
        state.putInt(START_MONTH, mDatePickerStart.getMonth());
        state.putInt(START_DAY, mDatePickerStart.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without these entries passes 0 for each
        // part of the date.
        int startYear = savedInstanceState.getInt(START_YEAR);
        int startMonth = savedInstanceState.getInt(START_MONTH);
        int startDay = savedInstanceState.getInt(START_DAY);
        mDatePickerStart.init(startYear, startMonth, startDay, this);
    }
}
