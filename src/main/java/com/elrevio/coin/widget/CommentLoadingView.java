/*
 * Loading view that inflates comment_loading_view into itself when constructed.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elrevio.coin.R;

public class CommentLoadingView extends LinearLayout {
    /**
     * Every constructor chains to the three-argument one, so initView runs once whichever one is
     * called.
     */
    public CommentLoadingView(Context context) {
        this(context, null);
    }

    public CommentLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as a child of this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.comment_loading_view, this);

    }

}
