/*
 * An EditText that adds no behaviour of its own: each of its three constructors passes its
 * arguments straight to EditText, so it can stand wherever an EditText can, in code or in XML
 * layouts.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论输入框; nothing beyond EditText is used of it.
 */
public class MyEdittext extends EditText {

    public MyEdittext(Context context) {
        super(context);
    }

    public MyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
