package com.elrevio.coin.calendar.entity;

/**
 * A marked day of GridCalendarView: the date (month 1-12), a short text shown under the day, and
 * rest, the mark (1 signed in, 3 missed).
 */
public class CalendarInfo {
    private int year;
    private int month;
    private int day;
    private String des;
    private int rest;

    /**
     * month is 1-12 as in GridCalendarView, not Calendar's 0-based value. A null or empty des is
     * not drawn.
     */
    public CalendarInfo(int year, int month, int day, String des, int rest) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
        this.rest = rest;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getDes() {
        return des;
    }

    public int getRest() {
        return rest;
    }
}
