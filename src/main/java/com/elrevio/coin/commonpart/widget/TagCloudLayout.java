/*
 * Places child views left to right and wraps to a new line when the next child would pass the
 * width inside the padding, with one fixed gap between items and between lines. The children come
 * from a BaseAdapter: setAdapter registers an observer, and each change notification rebuilds
 * every child through fillViews. onMeasure and onLayout walk the children with the same wrapping
 * rule, the first to add up the height and the second to place each child.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * <p>描述：标签云：子项从左到右排列，放不下时换行<p>
 * The items come from a BaseAdapter and are built again whenever it notifies a change; 8dp lies
 * between items and between lines.
 */
public class TagCloudLayout extends ViewGroup {

    private BaseAdapter adapter;
    private final int spacing;
    /**
     * On each change notification the observer removes all children and rebuilds them from the
     * adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels and rounded; at density 3 this is 24px.
        spacing = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this
        // layout. The new adapter must not be null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillViews();
    }

    private void fillViews() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is handed back for reuse, so every child is created anew on each rebuild.
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than the whole line on a line of its own instead
            // of leaving an empty line before it. With a maxWidth of 300 and three children 120
            // wide, x is 256 after two of them, and 256+120 > 300 starts a new line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // x includes the trailing gap, so the wrap test counts the gap before the next child.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width is always the full size of the spec. The height is the summed height, limited
        // by the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same rule as onMeasure; the two must stay in step, or children end up on
            // lines the measured height did not count.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
