/*
 * A WebView that passes each scroll change, with the new and old positions, to an optional
 * listener after WebView has handled it.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的WebView
 */
public class MyWebView extends WebView {

    /**
     * 滚动回调，参数同onScrollChanged：新的x、y，旧的x、y
     */
    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private ScrollInterface scrollInterface;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView's own handling runs before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }
}
