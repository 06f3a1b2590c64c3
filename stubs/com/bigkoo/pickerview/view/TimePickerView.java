package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: a title bar with cancel and submit over one
 * wheel (NumberPicker) per picked field; the time stays within the range, and submit reports it
 * to the builder's listener. NumberPicker draws its own rows and selection lines, so the divider
 * colour and line spacing options are not used.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mTime = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        if (builder.date != null) {
            mTime.setTimeInMillis(builder.date.getTimeInMillis());
        }
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        FrameLayout title = new FrameLayout(builder.context);
        title.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(builder.cancelText, builder.cancelColor);
        title.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44), Gravity.START));
        final TextView submit = button(builder.submitText, builder.submitColor);
        title.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44), Gravity.END));
        root.addView(title);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < builder.type.length && builder.type[i]) {
                mWheels[i] = wheel(i);
                wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (builder.centerLabel) {
                    TextView label = new TextView(builder.context);
                    label.setText(LABELS[i]);
                    wheels.addView(label);
                }
            }
        }
        root.addView(wheels);
        update();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBuilder.listener != null) {
                    mBuilder.listener.onTimeSelect(mTime.getTime(), submit);
                }
            }
        });

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = builder.dialog ? (int) (builder.context.getResources().getDisplayMetrics().widthPixels * 0.85f)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private NumberPicker wheel(final int index) {
        NumberPicker wheel = new NumberPicker(mBuilder.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentTextSize,
                mBuilder.context.getResources().getDisplayMetrics()));
        if (!mBuilder.centerLabel) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + LABELS[index];
                }
            });
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (FIELDS[index] == Calendar.MONTH) {
                    newVal -= 1;
                }
                // The day turned to, or the day kept: past the end of the new month it falls back to its last day.
                int day = FIELDS[index] == Calendar.DAY_OF_MONTH ? newVal : mTime.get(Calendar.DAY_OF_MONTH);
                mTime.set(Calendar.DAY_OF_MONTH, 1);
                mTime.set(FIELDS[index], newVal);
                mTime.set(Calendar.DAY_OF_MONTH, Math.min(day, mTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
                update();
            }
        });
        return wheel;
    }

    /**
     * Brings the time into the range and sets every wheel's bounds and value from it.
     */
    private void update() {
        if (mBuilder.startDate != null && mTime.before(mBuilder.startDate)) {
            mTime.setTimeInMillis(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null && mTime.after(mBuilder.endDate)) {
            mTime.setTimeInMillis(mBuilder.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            // Below the year, each wheel spans the field's full range whatever startDate and
            // endDate are, so a value outside that range is accepted and then moved back to the
            // nearest end by the clamp above, whereas the library narrows the month and lower
            // wheels at the ends of the range.
            int min = mTime.getActualMinimum(field);
            int max = mTime.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : 1900;
                max = mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : 2100;
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(max + offset);
            wheel.setMinValue(min + offset);
            wheel.setValue(mTime.get(field) + offset);
        }
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(mBuilder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * mBuilder.context.getResources().getDisplayMetrics().density);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
