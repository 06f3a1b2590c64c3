package com.elrevio.coin.widget.textcopy;

import android.content.Context;
import android.util.AttributeSet;

import me.codeboy.android.aligntextview.CBAlignTextView;

/**
 * 两端对齐的 TextView（中文排版）：对齐由 align-text-view 的 CBAlignTextView 完成，它在行内补空格
 * 使每行铺满。It lays out the text as plain characters, so spans such as colours set on the text
 * are not kept.
 */
public class DHAlignTextView extends CBAlignTextView {

    public DHAlignTextView(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this constructor, passing the XML attributes.
     */
    public DHAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
