// Stand-in for EaseUI's EaseSmileUtils: turns chat text into a Spannable, drawing each registered
// emoticon code as its picture.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;

public class EaseSmileUtils {

    private static final Map<String, Integer> emoticons = new LinkedHashMap<String, Integer>();

    /**
     * Registers an emoticon: its code in the text, e.g. "[微笑]", and its drawable.
     */
    public static synchronized void addPattern(String emojiText, int icon) {
        emoticons.put(emojiText, icon);
    }

    public static synchronized Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        String source = spannable.toString();
        for (Map.Entry<String, Integer> emoticon : emoticons.entrySet()) {
            String code = emoticon.getKey();
            int start = source.indexOf(code);
            while (start >= 0) {
                int end = start + code.length();
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, emoticon.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = source.indexOf(code, end);
            }
        }
        return spannable;
    }
}
