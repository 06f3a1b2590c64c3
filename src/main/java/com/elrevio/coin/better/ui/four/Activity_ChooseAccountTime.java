/*
 * Lets the user pick a start date and an end date and hands both back to the caller as
 * "yyyy/MM/dd" strings. startAction launches the screen for a result with the current strings, and
 * init displays them. Tapping either date row sets chooseType and opens a year-month-day picker.
 * The picker's callback goes to onDateSet, which reads the same chooseType to know which end it is
 * updating. onDateSet refuses a start after the end, or an end before the start, with a toast;
 * otherwise it stores the date as millis and as text. Confirm returns both strings with RESULT_OK
 * and closes, while the back arrow closes without setting a result.
 */
package com.elrevio.coin.better.ui.four;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Activity_ChooseAccountTime extends BaseActivity {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView tvStartTime;
    TextView tvEndTime;
    /**
     * 1 means the start date is being edited and 2 the end date; each row tap sets it before the
     * picker opens.
     */
    private int chooseType = 1;
    private String startTime;
    private String endTime;

    /**
     * Either string may be null. When the user confirms, the caller receives the chosen pair in
     * onActivityResult under requestCode.
     */
    public static void startAction(Activity activity, int requestCode, String startTime, String endTime) {
        Intent intent = new Intent(activity, Activity_ChooseAccountTime.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setVisibility(View.VISIBLE);
        commentFreamentText.setText("选择日期");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.chooseStartTimeLayout:
                chooseType = 1;
                showTimeDialog();
                break;
            case R.id.chooseEndTimeLayout:
                chooseType = 2;
                showTimeDialog();
                break;
            case R.id.tvSure:
                // While either date is still empty, the tap does nothing and the screen stays
                // open.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return;
                Intent data = new Intent();
                data.putExtra("startTime", startTime);
                data.putExtra("endTime", endTime);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    public void showTimeDialog() {
        Calendar selectedDate = Calendar.getInstance();
        // The pattern matches the text that onDateSet writes, so reopening the picker lands on the
        // day chosen last.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // A null or unparsable string leaves the picker at today. A null makes
            // SimpleDateFormat throw a NullPointerException, which is caught here too.
            String s = chooseType == 1 ? startTime : endTime;
            selectedDate.setTime(simpleDateFormat.parse(s));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 0 is January, so the picker offers dates from 1 January 2010 up to the moment
        // endDate was created.
        startDate.set(2010, 0, 1);

        new TimePickerBuilder(this, (date, v) -> {
            onDateSet(date.getTime());
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                .setSubmitText("确定").setOutSideCancelable(true).setSubmitColor(ResourceUtils.getColorById(R.color.button_del_click))
                .setCancelColor(ResourceUtils.getColorById(R.color.color_717171))
                .setTitleBgColor(ResourceUtils.getColorById(R.color.color_ececec))
                .setBgColor(ResourceUtils.getColorById(R.color.color_ececec))
                .setDividerColor(ResourceUtils.getColorById(R.color.color_ececec)).setLineSpacingMultiplier(1.6f)
                .setContentTextSize(20).setDate(selectedDate).setRangDate(startDate, endDate).isCenterLabel(false)
                .isDialog(false).build().show();
    }

    /**
     * Each stays 0 until its end is picked on this screen, and 0 turns the comparison off, so
     * dates passed in through the Intent are never checked against a new pick.
     */
    private long startTimeL;
    private long endTimeL;


    public void onDateSet(long timeL) {
        if (chooseType == 1) {
            // Only a start strictly after a chosen end is refused. For example, with the end set
            // to 10 May, picking 12 May as the start shows the toast and keeps the old start.
            if (endTimeL != 0 && endTimeL < timeL) {
                Toast.makeText(this, "开始时间必须小于等于结束时间", Toast.LENGTH_SHORT).show();
                return;
            } else {
                startTimeL = timeL;
                startTime = Utils.getDateToString(timeL, "yyyy/MM/dd");
                tvStartTime.setText(startTime);
            }

        } else if (chooseType == 2) {
            // Mirrors the start check: an end strictly before a chosen start is refused, and the
            // old end is kept.
            if (startTimeL != 0 && startTimeL > timeL) {
                Toast.makeText(this, "开始时间必须小于等于结束时间", Toast.LENGTH_SHORT).show();
                return;
            } else {
                endTimeL = timeL;
                endTime = Utils.getDateToString(timeL, "yyyy/MM/dd");
                tvEndTime.setText(endTime);
            }
        }
    }

    /**
     * Layout resource handed to BaseActivity through its addChildView hook.
     */
    @Override
    protected int addChildView() {
        return R.layout.activity_chooseaccount_time;
    }

}
