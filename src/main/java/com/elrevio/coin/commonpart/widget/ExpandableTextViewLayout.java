/*
 * Shows a text that folds to six lines when it is longer, with a tappable toggle line beneath it
 * that switches between the folded and full views. The folded state is one flag, set by setText or
 * flipped by a tap on the toggle, and each change requests a new layout. onMeasure reads that
 * flag: it measures the text unclipped first, and only when the text runs past six lines does it
 * show the toggle, set its label and clip the text.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开收起的文字：超过6行时收起状态只显示6行，下面的“全文”/“收起”切换，切换后回调监听。
 */
public class ExpandableTextViewLayout extends LinearLayout {

    /**
     * 展开收起回调，isExpanded为切换后是否展开
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    private static final int MAX_COLLAPSED_LINES = 6;
    private static final int TOGGLE_COLOR = 0xFF29ABAE;

    private final TextView contentView;
    private final TextView toggleView;
    /**
     * True means folded, but it only has an effect when the text has more than six lines.
     */
    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public ExpandableTextViewLayout(Context context) {
        this(context, null);
    }

    public ExpandableTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(TOGGLE_COLOR);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only flips the flag; the relabelling and clipping happen in the next
                // onMeasure.
                collapsed = !collapsed;
                requestLayout();
                if (listener != null) {
                    // The listener gets the new state as expanded, the inverse of the flag.
                    listener.onExpandStateChanged(!collapsed);
                }
            }
        });
    }

    /**
     * @param isCollapsed true为收起（最多6行）
     */
    public void setText(CharSequence text, boolean isCollapsed) {
        collapsed = isCollapsed;
        contentView.setText(text);
        requestLayout();
    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured once with every line to learn whether the text is long enough to fold.
        contentView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Six lines or fewer: the full-text measure stands and the toggle stays gone, whatever the
        // flag says.
        if (contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggleView.setVisibility(VISIBLE);
        toggleView.setText(collapsed ? "全文" : "收起");
        if (collapsed) {
            contentView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        // Measured again because the toggle now takes room and the text may be clipped; e.g. ten
        // lines while folded give a height of six text lines plus the toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
