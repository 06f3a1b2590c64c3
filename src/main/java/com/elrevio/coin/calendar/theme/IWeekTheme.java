package com.elrevio.coin.calendar.theme;

/**
 * Theme contract for the week header row; like the day theme, sizes and colors are plain ints with
 * no type to tell them apart.
 */
public interface IWeekTheme {

    /**
     * 获取顶部开关线的大小
     *
     * @return The size of top line
     */
    int sizeLine();

    /**
     * 获取文字的大小
     *
     * @return The size of text
     */
    int sizeText();

    /**
     * 获取文字的颜色
     *
     * @return The color of week
     */
    int colorWeekday();

    /**
     * 获取文字的颜色
     *
     * @return The color of weekend
     */
    int colorWeekend();

    /**
     * 获取周栏顶部开关线的颜色
     *
     * @return The color of top line
     */
    int colorTopLinen();

    /**
     * 获取周栏底部开关线的颜色
     *
     * @return The color of bottom line
     */
    int colorBottomLine();

    /**
     * 获取周栏星期背景的颜色
     *
     * @return The background color of week view
     */
    int colorWeekView();
}
