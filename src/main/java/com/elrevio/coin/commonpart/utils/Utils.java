/*
 * Static helpers used across the app: text and money formatting, date parsing and display,
 * soft-keyboard control, input checks, broadcasts and a few system and view tweaks. The date
 * helpers build on each other. strToDate, dateToStr and longToStr each create a fresh
 * SimpleDateFormat with Locale.CHINA. The higher-level methods (getMillis, getDateFromStringTime,
 * formantDateby, showTime2) parse through strToDate and fall back to 0 or to the input text when
 * parsing fails. No state is shared between calls; the view helpers touch views directly or post
 * to them, so they belong on the UI thread.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：文字、金额、日期、键盘、校验
 */
public class Utils {
    /**
     * Handler message codes for a request that succeeded or failed.
     */
    public static final int SUCESS = 0;
    public static final int ERROR = -1;

    /**
     * null 返回空字符串，其他原样返回
     */
    public static String returnStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 金额保留两位小数，四舍五入，e.g. 199 gives "199.00" and 0.125 gives "0.13".
     */
    public static String doubleToString(double num) {
        // BigDecimal.valueOf goes through the double's shortest decimal text rather than its exact
        // binary value, so 1.005 rounds up to "1.01", where new BigDecimal(1.005) would give
        // "1.00". toPlainString keeps large amounts out of exponent form.
        return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数部分，e.g. "-10.00" gives "-10". Null gives "".
     */
    public static String removeDot(String str) {
        if (str == null) {
            return "";
        }
        int index = str.indexOf('.');
        // Only the first dot matters, and everything after it is cut, not rounded: "12.99" gives
        // "12".
        return index == -1 ? str : str.substring(0, index);
    }

    /**
     * 按格式把时间字符串转成毫秒，解析失败返回0
     */
    public static long getMillis(String time, String format) {
        Date date = strToDate(format, time);
        // 0 also comes back for null or empty text, since strToDate returns null then, so callers
        // can't tell a failure apart from the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 同 getMillis：按格式把时间字符串转成毫秒，解析失败返回0
     */
    public static long stringToLong(String time, String format) {
        return getMillis(time, format);
    }

    /**
     * 毫秒按格式转成字符串
     */
    public static String longToStr(long millis, String format) {
        // A new SimpleDateFormat is made per call because the class keeps mutable state and is not
        // safe to share between threads; the device's default time zone applies.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒按格式转成字符串
     */
    public static String getDateToString(long millis, String format) {
        return longToStr(millis, format);
    }

    /**
     * 当前日期，yyyy-MM-dd
     */
    public static String getCurrTime() {
        return CurrData("yyyy-MM-dd");
    }

    /**
     * 当前时间按格式转成字符串
     */
    public static String CurrData(String format) {
        return longToStr(System.currentTimeMillis(), format);
    }

    /**
     * 字符串按格式转成 Date，空串或解析失败返回 null
     */
    public static Date strToDate(String format, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default and parses from the start of the text:
            // "2019/02/30" with yyyy/MM/dd becomes 2019-03-02, and characters left after a full
            // match are ignored.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Date 按格式转成字符串，null 返回空字符串
     */
    public static String dateToStr(String format, Date date) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 时间字符串换格式，e.g. ("2019/03/08", "yyyy/MM/dd", "yyyy-MM-dd") gives "2019-03-08".
     * Text that does not parse is returned as it is.
     */
    public static String getDateFromStringTime(String time, String fromFormat, String toFormat) {
        Date date = strToDate(fromFormat, time);
        // returnStr makes a null input come back as "" instead of null.
        return date == null ? returnStr(time) : dateToStr(toFormat, date);
    }

    /**
     * 所在月份的最后一天，格式 yyyy/MM/dd，e.g. "2019/02/10" gives "2019/02/28".
     */
    public static String getMonthEnd(String date) {
        Date start = strToDate("yyyy/MM/dd", date);
        Calendar calendar = Calendar.getInstance();
        // Unparseable or empty input leaves the calendar at the current moment, so the end of the
        // current month is returned.
        if (start != null) {
            calendar.setTime(start);
        }
        // getActualMaximum follows the month and leap years: "2020/02/10" gives "2020/02/29".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateToStr("yyyy/MM/dd", calendar.getTime());
    }

    /**
     * 年月用点分隔，e.g. "2016-09-01 00:00:00" gives "2016.09". Null gives "".
     */
    public static String formantDatadian(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Only the date before the first space is used, split on '-', '/' or '.'; "2016/09/01"
        // gives "2016.09", while "2016" has one part and is returned unchanged.
        String[] parts = date.split(" ")[0].split("[-/.]");
        return parts.length >= 2 ? parts[0] + "." + parts[1] : date;
    }

    /**
     * 按年显示日期：今年只显示月日 MM-dd，往年显示 yyyy-MM-dd。Text that does not parse is returned as it is.
     */
    public static String formantDateby(String createDate) {
        Date date = strToDate("yyyy-MM-dd HH:mm:ss", createDate);
        if (date == null) {
            return returnStr(createDate);
        }
        // Years are compared as yyyy text in the default time zone, so a date from last December
        // 31 shows its year as soon as the new year begins.
        boolean thisYear = dateToStr("yyyy", date).equals(CurrData("yyyy"));
        return dateToStr(thisYear ? "MM-dd" : "yyyy-MM-dd", date);
    }

    /**
     * 发布时间显示为：刚刚、N分钟前、N小时前；一天以上按 format 显示，format 为空时今年显示
     * MM-dd HH:mm，往年显示 yyyy-MM-dd。
     */
    public static String showTime2(String createDate, String format) {
        Date date = strToDate("yyyy-MM-dd HH:mm:ss", createDate);
        if (date == null) {
            return returnStr(createDate);
        }
        // A time in the future gives a negative difference and so lands in the first branch.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Integer division floors the count: 119 seconds gives "1分钟前", and 150 minutes
            // (9,000,000 ms) gives "2小时前" in the next branch.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // A format that is passed in replaces the year-based choice for everything older than a
        // day.
        if (TextUtils.isEmpty(format)) {
            boolean thisYear = dateToStr("yyyy", date).equals(CurrData("yyyy"));
            format = thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd";
        }
        return dateToStr(format, date);
    }

    /**
     * 毫秒转成 mm:ss，e.g. 65000 gives "01:05".
     */
    public static String timeParse(long duration) {
        // Minutes are not wrapped into hours: 6,000,000 ms gives "100:00".
        long minute = duration / 60000;
        long seconds = (duration % 60000) / 1000;
        return (minute < 10 ? "0" : "") + minute + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * 音频时长 "3分20秒" 显示为 "03:20"；已是 "3:20" 或 "1:03:20" 的也补齐两位。
     * Text that is not a duration is returned as it is.
     */
    public static String audioDuration(String audio) {
        if (TextUtils.isEmpty(audio)) {
            return "00:00";
        }
        // Hour and minute marks become colons and the seconds mark is dropped, so "1时3分20秒"
        // becomes "1:3:20" and then "01:03:20" after padding; split drops trailing empty parts.
        String[] parts = audio.replace("时", ":").replace("分", ":").replace("秒", "").split(":");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            String value = part.trim();
            // isDigitsOnly is true for an empty string, so the isEmpty test is what rejects text
            // such as "3::20".
            if (!TextUtils.isDigitsOnly(value) || value.isEmpty()) {
                return audio;
            }
            if (builder.length() > 0) {
                builder.append(':');
            }
            builder.append(value.length() < 2 ? "0" + value : value);
        }
        // A bare number of seconds such as "45" becomes "00:45".
        return parts.length == 1 ? "00:" + builder : builder.toString();
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity) {
        // With nothing focused, the decor view still gives a window token to hide against.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        closeKeyboard(view, activity);
    }

    /**
     * 关闭 view 所在窗口的软键盘
     */
    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no condition such as HIDE_IMPLICIT_ONLY on the hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * EditText 获取焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 弹出软键盘。The request is posted, so it also works right after the view is inflated.
     */
    public static void showSoftInput(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * 输入框为空时用提示文字大小，有内容时用正文大小，单位 px
     */
    public static void changeTextSize(final EditText editText, final int hintSize, final int textSize) {
        // Sets the size for the current content right away, because the watcher only fires on
        // later edits. Each call adds one more watcher and none is removed.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.length() == 0 ? hintSize : textSize);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, s.length() == 0 ? hintSize : textSize);
            }
        });
    }

    /**
     * 手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobileNO(String mobile) {
        // For example, "13812345678" passes; "12812345678" fails on the second digit, and a
        // 12-digit number fails on length.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 银行卡号校验（Luhn 算法），只接受数字
     */
    public static boolean checkBankCard(String cardId) {
        if (TextUtils.isEmpty(cardId) || !TextUtils.isDigitsOnly(cardId)) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit and doubles every second one. A doubled digit over 9 has
        // 9 taken off, which equals adding its two digits (7 doubled is 14, counted as 5). For
        // "18": 8 counts as 8, 1 doubled is 2, the sum is 10, so it passes.
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int digit = cardId.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * 银行卡号每四位加一个空格，e.g. "6222021234567890" gives "6222 0212 3456 7890".
     */
    public static String addSpeaceByCredit(String cardNo) {
        // Existing spaces are removed first, so formatting an already spaced number gives the same
        // grouping; "12345" gives "1234 5" and null gives "".
        String digits = returnStr(cardNo).replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 圈子成员身份：3 圈主，2 嘉宾，其他为成员
     */
    public static String identity(int sort) {
        switch (sort) {
            case 3:
                return "圈主";
            case 2:
                return "嘉宾";
            default:
                return "成员";
        }
    }

    /**
     * 人数显示：一万以下原样，一万及以上以万为单位保留一位小数，e.g. 12345 gives "1.2万".
     */
    public static String must(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Rounding DOWN truncates instead of rounding: 19999 gives "1.9万", not "2.0万". Numbers
        // below 10000, negatives included, are shown as they are.
        return BigDecimal.valueOf(num / 10000.0).setScale(1, RoundingMode.DOWN).toPlainString() + "万";
    }

    /**
     * 发送广播
     */
    public static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    /**
     * 发送带 id 的计数广播，BaseActivity 收到后按 action 刷新对应数量
     */
    public static void sendBroadNum(Context context, String action, int id) {
        Intent intent = new Intent(action);
        // The count travels under the extra key "id", and receivers read it by that key.
        intent.putExtra("id", id);
        context.sendBroadcast(intent);
    }

    /**
     * 设置屏幕亮度模式（0 手动，1 自动）。Writing system settings needs the user's grant on
     * Android 6 and later; without it nothing changes.
     */
    public static void setBrightnessMode(Context context, int mode) {
        // canWrite exists only from API 23, so the version test must come first; below that, the
        // write goes ahead with no grant check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            return;
        }
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    /**
     * 定位是否开启（GPS 或网络定位）
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // True when either provider is on, so network-only location also counts as open.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 给 TabLayout 每个 tab 左右加 margin（dp），下划线随 tab 变窄。Posted, so it runs after the
     * tabs are laid out.
     */
    public static void reflex(final TabLayout tabLayout, final Context context, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child of a TabLayout is the strip that holds the tab views.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // Converts dp to px, adding 0.5 before the cast so it rounds to nearest: 5dp at
                // density 2.75 is 13.75, which gives 14.
                int px = (int) (margin * context.getResources().getDisplayMetrics().density + 0.5f);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.leftMargin = px;
                    params.rightMargin = px;
                    // setLayoutParams requests a new layout so the changed margins take effect.
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
