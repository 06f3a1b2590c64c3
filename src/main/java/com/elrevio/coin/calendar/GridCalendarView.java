/*
 * Draws a one-month calendar by hand on a Canvas and turns taps on the title row's arrows into
 * month changes. onMeasure makes the view seven cells wide and 7.7 cells tall. onDraw then places
 * the days of the shown month into a seven-column grid that starts on Sunday, and gets each day's
 * mark from findInfo. The shown year and month are shared state: changeMonth moves them, redraws
 * and tells the listener, and onTouchEvent calls it.
 */
package com.elrevio.coin.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.calendar.entity.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：顶部一行是“yyyy年M月”和左右切换月份的箭头，下面是星期栏和本月的日期格子。
 * setCalendarInfos标记的日子画成圆点：rest为1（已打卡）画实心圆，其他（如3，漏打卡）画空心圆。
 * 切换月份后把新的月份以“yyyy-M”（如“2023-7”）告诉getYearMonthListener设置的监听。
 */
public class GridCalendarView extends View {

    /**
     * Index 0 is Sunday, which matches the column that onDraw takes from DAY_OF_WEEK - 1, since
     * Calendar.SUNDAY is 1.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its style and color are set again for each marked day, filled for rest 1 and hollow
     * otherwise, so the previous day's settings never carry over.
     */
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mainColor;
    private final int textColor;
    private final int grayColor;

    /**
     * 当前显示的年和月（月份1-12）
     */
    private int year;
    /**
     * Unlike Calendar.MONTH, this runs from 1 to 12, so month - 1 is passed whenever a Calendar is
     * set.
     */
    private int month;
    /**
     * Only the entries whose year and month equal the shown ones get drawn. The rest stay in the
     * list and appear once their month is shown.
     */
    private List<CalendarInfo> infos = new ArrayList<>();
    private ReturnDataListener<String> monthListener;

    public GridCalendarView(Context context) {
        this(context, null);
    }

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainColor = context.getResources().getColor(R.color.main_color);
        textColor = context.getResources().getColor(R.color.color_282828);
        grayColor = context.getResources().getColor(R.color.color_909090);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The stroke is 2 dp, converted to pixels by the screen density. It only affects the
        // hollow circles.
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Starts on the current month; Calendar's 0-based month is shifted by one.
        month = c.get(Calendar.MONTH) + 1;
    }

    /**
     * 设置切换月份的监听，切换后回调returnSuccess("yyyy-M")
     */
    public void getYearMonthListener(ReturnDataListener<String> listener) {
        this.monthListener = listener;
    }

    /**
     * 要标记的日子，替换之前的标记；只画当前显示月份里的
     */
    public void setCalendarInfos(List<CalendarInfo> list) {
        // The caller's list is copied, so later changes to it do not affect drawing, though the
        // CalendarInfo objects are shared. A null list clears all marks.
        infos = list == null ? new ArrayList<CalendarInfo>() : new ArrayList<>(list);
        invalidate();
    }

    /**
     * 显示的年月，如“2023-7”
     */
    private String getYearMonth() {
        return year + "-" + month;
    }

    /**
     * 前后切换月份，delta为-1上个月、1下个月
     */
    public void changeMonth(int delta) {
        // One step wraps the year. For example, month 1 with delta -1 gives 0, which becomes 12 of
        // the previous year; month 12 with delta 1 gives 13, which becomes 1 of the next year.
        month += delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        invalidate();
        // Fires only on a month change, after the redraw is requested. setCalendarInfos never
        // calls it, and with no listener set nothing is reported.
        if (monthListener != null) {
            monthListener.returnSuccess(getYearMonth());
        }
    }

    /**
     * 格子边长：宽度的七分之一；标题行一格高，星期栏0.7格，日期6行
     */
    private float cellSize() {
        // Uses the laid-out width, so it is 0 before layout.
        return getWidth() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float cell = width / 7f;
        // Height is one title cell, a 0.7-cell weekday band and six rows of dates. For a width of
        // 700 px the cell is 100 px, so the height is 770 px. The height spec is ignored.
        setMeasuredDimension(width, (int) (cell * 7.7f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        // 标题和箭头
        textPaint.setColor(textColor);
        textPaint.setTextSize(cell * 0.4f);
        textPaint.setFakeBoldText(true);
        drawCenterText(canvas, year + "年" + month + "月", getWidth() / 2f, cell / 2f);
        drawCenterText(canvas, "<", cell / 2f, cell / 2f);
        drawCenterText(canvas, ">", getWidth() - cell / 2f, cell / 2f);
        textPaint.setFakeBoldText(false);
        // 星期栏
        textPaint.setColor(grayColor);
        textPaint.setTextSize(cell * 0.3f);
        for (int i = 0; i < 7; i++) {
            // Each label is centred at 1.35 cells, the middle of the weekday band that runs from 1
            // to 1.7 cells.
            drawCenterText(canvas, WEEKS[i], cell * i + cell / 2f, cell + cell * 0.35f);
        }
        // 日期
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH) + 1;
        int today = c.get(Calendar.DAY_OF_MONTH);
        // clear() drops the current time fields, so setting the date fixes exactly the 1st of the
        // shown month before its weekday and length are read.
        c.clear();
        c.set(year, month - 1, 1);
        // Gives the column of the 1st, 0 for Sunday to 6 for Saturday. A month starting on a
        // Wednesday has DAY_OF_WEEK 4, so it starts in column 3.
        int firstColumn = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float top = cell * 1.7f;
        textPaint.setTextSize(cell * 0.36f);
        for (int day = 1; day <= days; day++) {
            // Column is index % 7 and row is index / 7. With firstColumn 3, day 31 has index 33,
            // so it goes in row 4, column 5. The largest index, 6 + 30 = 36, falls in row 5, so
            // six rows always fit.
            int index = firstColumn + day - 1;
            float cx = cell * (index % 7) + cell / 2f;
            float cy = top + cell * (index / 7) + cell / 2f;
            CalendarInfo info = findInfo(day);
            int dayColor = textColor;
            if (info != null) {
                // Only rest 1 draws a filled circle in the main color with white digits. Every
                // other rest value draws a hollow gray ring and keeps the normal text color.
                if (info.getRest() == 1) {
                    markPaint.setStyle(Paint.Style.FILL);
                    markPaint.setColor(mainColor);
                    dayColor = Color.WHITE;
                } else {
                    markPaint.setStyle(Paint.Style.STROKE);
                    markPaint.setColor(grayColor);
                }
                canvas.drawCircle(cx, cy, cell * 0.38f, markPaint);
            } else if (year == todayYear && month == todayMonth && day == today) {
                dayColor = mainColor;
            }
            textPaint.setColor(dayColor);
            drawCenterText(canvas, String.valueOf(day), cx, cy);
            // A non-empty des is drawn smaller, 0.3 cells below the day number, and then the
            // day-number size is restored for the next day.
            if (info != null && info.getDes() != null && info.getDes().length() > 0) {
                textPaint.setTextSize(cell * 0.22f);
                drawCenterText(canvas, info.getDes(), cx, cy + cell * 0.3f);
                textPaint.setTextSize(cell * 0.36f);
            }
        }
    }

    private CalendarInfo findInfo(int day) {
        for (CalendarInfo info : infos) {
            // A linear search matched against the shown year and month. If a date is listed twice,
            // the first entry wins.
            if (info.getYear() == year && info.getMonth() == month && info.getDay() == day) {
                return info;
            }
        }
        return null;
    }

    /**
     * 以(cx, cy)为中心画一行字
     */
    private void drawCenterText(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum from cy moves the
        // baseline down until the glyphs are centred on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    /**
     * 点标题行左右两格切换月份
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellSize();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event is claimed only inside the title row, so only those touches deliver
            // their up event here; touches below are left to the parent.
            return event.getY() < cell;
        }
        // The up event must also fall in the title row. The left cell goes back a month and the
        // right cell goes forward; a tap in between is consumed and does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < cell) {
            if (event.getX() < cell) {
                changeMonth(-1);
            } else if (event.getX() > getWidth() - cell) {
                changeMonth(1);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
