package com.elrevio.coin.calendar.theme;

/**
 * Theme contract for day cells; every method returns a raw int, so sizes and colors come back as
 * plain numbers with nothing in the type to tell them apart.
 */
public interface IDayTheme {
    /**
     * 获取DayView的大小
     *
     * @return The size of DateData
     */
    int dateHeight();

    /**
     * 获取汉历的大小
     *
     * @return The size of LunarData
     */
    int sizeDesc();

    /**
     * 获取特殊日期的颜色
     *
     * @return The color of decorCircleRect...
     */
    int colorDecor();

    /**
     * 获取节假日或休息日的颜色
     *
     * @return The color of rest day
     */
    int colorRest();

    /**
     * 获取上班日的颜色
     *
     * @return The color of work day
     */
    int colorWork();

    /**
     * 获取周末的颜色
     *
     * @return The color of weekend
     */
    int colorWeekend();

    /**
     * 获取工作日的颜色
     *
     * @return The color of weekday
     */
    int colorWeekday();

    /**
     * 获取汉历的颜色
     *
     * @return The color of lunar data
     */
    int colorDesc();

    /**
     * 获取节气大小
     *
     * @return Solar terms data size
     */
    int sizeDay();

    /**
     * 获取月份开关线的颜色
     *
     * @return The color of line
     */
    int colorLine();

    /**
     * 获取非当前月份数字的颜色
     *
     * @return The color of month
     */
    int colorMonthView();

    /**
     * 获取当前月份数字的颜色
     *
     * @return The color of action day
     */
    int colorToday();

    /**
     * 获取选中天的颜色
     *
     * @return The color of select day
     */
    int colorSelectDay();

    /**
     * 获取选中天的背景的颜色
     *
     * @return The color of select day background
     */
    int colorSelectBG();

    /**
     * 获取上下标记最大范围的大小
     *
     * @return The size of decor
     */
    int sizeDecor();

    /**
     * No doc is given, so its range and meaning are defined only by each implementing theme.
     */
    int smoothMode();
}
