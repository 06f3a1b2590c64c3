// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.DateUtils: a duration as mm:ss.
package com.hyphenate.util;

import java.util.Locale;

public class DateUtils {

    /**
     * A duration in milliseconds as minutes and seconds, e.g. 125000 gives "02:05".
     */
    public static String toTime(int time) {
        int seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
