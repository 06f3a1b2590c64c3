package com.elrevio.coin.blockchainV5.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A circle's quotation as DataParse reads it: timeline, the intraday points, and dateLine, the
 * days of the K line; either may be null.
 */
public class TempQuotationEntity implements Serializable {
    private List<TimeLineEntity> timeline;
    private List<DateLineEntity> dateLine;

    public List<TimeLineEntity> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimeLineEntity> timeline) {
        this.timeline = timeline;
    }

    public List<DateLineEntity> getDateLine() {
        return dateLine;
    }

    public void setDateLine(List<DateLineEntity> dateLine) {
        this.dateLine = dateLine;
    }

    /**
     * One point of the intraday line: minute of the day (570 is 09:30), the price then, the close
     * of the first point (the base of the chart) and the volume, all numbers as text.
     */
    public static class TimeLineEntity implements Serializable {
        /**
         * Minutes since midnight: 570 is 9 × 60 + 30, so 09:30, and 615 is 10:15.
         */
        private int minute;
        /**
         * These numbers come as text, so they must be parsed before charting, and each may be
         * null.
         */
        private String price;
        /**
         * The base of the chart: each point's change is its price minus this close.
         */
        private String close;
        private String volume;

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }

    /**
     * One day of the K line: the day, open, close, high and low prices, volume and amount (money
     * traded), all as text.
     */
    public static class DateLineEntity implements Serializable {
        /**
         * The day is kept as text, as the server sends it.
         */
        private String day;
        private String open;
        private String close;
        private String high;
        private String low;
        private String volume;
        /**
         * amount is the money traded; volume is the count traded.
         */
        private String amount;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
