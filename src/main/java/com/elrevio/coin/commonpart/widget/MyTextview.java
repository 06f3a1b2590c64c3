/*
 * A TextView that shows a string with every occurrence of a given substring coloured, found by
 * scanning the text with indexOf and adding one colour span over each match.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可把文字中指定的字符串标成别的颜色的TextView（如搜索结果里的关键字）
 */
public class MyTextview extends TextView {

    public MyTextview(Context context) {
        super(context);
    }

    public MyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示text，其中每一处specifiedText用color标出；specifiedText为空时原样显示
     */
    public void setSpecifiedTextsColor(String text, String specifiedText, int color) {
        // Null or empty text or search string shows the text plain; an empty search string would
        // also make indexOf match at the same offset forever.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(specifiedText)) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Matches do not overlap: after a hit the search goes on behind it.
        int start = text.indexOf(specifiedText);
        while (start != -1) {
            int end = start + specifiedText.length();
            // Each match gets its own span object, since setting one span again moves it rather
            // than adding a range.
            span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // E.g. text "aaaa" searched for "aa" colours offsets 0 to 2 and 2 to 4, not 1 to 3.
            start = text.indexOf(specifiedText, end);
        }
        setText(span);
    }
}
