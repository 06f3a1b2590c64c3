/*
 * Adds load-more paging to a SwipeRefreshLayout that wraps a ListView. setView installs the list's
 * scroll listener. That listener reports the scrolled distance to a toBottom callback and, once
 * the last row is visible during a user drag or fling, shows a progress footer and calls
 * onLoadMore. It does so only while more data is expected and no load or refresh is running. The
 * caller ends a load with setLoading(false), which removes the footer. setMoreData(false) stops
 * further loads.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的SwipeRefreshLayout，包着一个ListView（setView）。
 * 用户把列表拖到最后一行时，若还有数据（setMoreData）且不在加载或刷新中，显示底部“正在加载”并回调
 * OnLoadListener.onLoadMore；数据回来后调用setLoading(false)收起。
 */
public class VRefresh extends SwipeRefreshLayout {

    /**
     * 上拉加载回调
     */
    public interface OnLoadListener {
        void onLoadMore();
    }

    /**
     * 列表滚动回调，y为列表滚过的距离（px）
     */
    public interface toBottom {
        void scrolly(int y);
    }

    private ListView listView;
    private View footerView;
    private OnLoadListener onLoadListener;
    private toBottom scrollBottom;
    private boolean isLoading = false;
    private boolean moreData = true;
    /**
     * The latest state from onScrollStateChanged; onScroll reads it to tell a user scroll from a
     * layout pass.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Heights of the rows seen at the top, by position, to add up how far the list has scrolled.
     */
    private final SparseIntArray rowHeights = new SparseIntArray();

    public VRefresh(Context context) {
        super(context);
    }

    public VRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定要加载更多的列表；列表的OnScrollListener由这里接管
     */
    public void setView(Context context, ListView listView) {
        this.listView = listView;
        footerView = createFooterView(context);
        // This replaces any scroll listener the ListView already had.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The child count check keeps getScrollY from reading a missing first child.
                if (scrollBottom != null && view.getChildCount() > 0) {
                    scrollBottom.scrolly(getScrollY(view, firstVisibleItem));
                }
                // Only a drag or fling by the user loads, not a layout pass of a short list.
                boolean atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atBottom && scrollState != SCROLL_STATE_IDLE && moreData && !isLoading
                        && !isRefreshing() && onLoadListener != null) {
                    // isLoading is set before the callback, so the further onScroll calls that
                    // follow while the list is at the bottom do not load again.
                    setLoading(true);
                    onLoadListener.onLoadMore();
                }
            }
        });
    }

    /**
     * 同setView
     */
    public void bindListView(Context context, ListView listView) {
        setView(context, listView);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setToScrollBottom(toBottom scrollBottom) {
        this.scrollBottom = scrollBottom;
    }

    /**
     * 是否还有下一页；false时拖到底不再加载
     */
    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    /**
     * true显示底部“正在加载”，false收起
     */
    public void setLoading(boolean loading) {
        // With no list, or no change, only the flag is stored, so the footer is never added twice
        // or removed while absent.
        if (listView == null || loading == isLoading) {
            isLoading = loading;
            return;
        }
        isLoading = loading;
        if (loading) {
            // The footer is added as not selectable, so it cannot be chosen as a row.
            listView.addFooterView(footerView, null, false);
        } else {
            listView.removeFooterView(footerView);
        }
    }

    private int getScrollY(AbsListView view, int firstVisibleItem) {
        View first = view.getChildAt(0);
        // Each row's height is recorded when it is the top visible row. A position never seen at
        // the top counts as 0, so jumping past rows undercounts the distance.
        rowHeights.put(firstVisibleItem, first.getHeight());
        // getTop is negative when the top row is partly scrolled off. With rows 0 and 1 at 100px
        // and row 2 at the top with a top of -30, the result is 100+100+30 = 230.
        int y = -first.getTop();
        for (int i = 0; i < firstVisibleItem; i++) {
            y += rowHeights.get(i);
        }
        return y;
    }

    private View createFooterView(Context context) {
        // Padding of 10dp, converted to pixels and truncated.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progressBar);
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(padding, 0, 0, 0);
        footer.addView(text);
        return footer;
    }
}
