// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.TextFormater: a byte count as a
// readable size.
package com.hyphenate.util;

import java.util.Locale;

public class TextFormater {

    /**
     * e.g. 512 gives "512B", 1536 gives "1.5KB", 3145728 gives "3.0MB".
     */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fMB", size / (1024f * 1024));
        }
        return String.format(Locale.getDefault(), "%.1fGB", size / (1024f * 1024 * 1024));
    }
}
