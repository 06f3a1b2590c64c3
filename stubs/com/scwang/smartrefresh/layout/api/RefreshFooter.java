package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: a view placed in a SmartRefreshLayout
 * below its content, which the layout tells how far it is pulled and when loading starts and ends.
 */
public interface RefreshFooter {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /**
     * Called once the layout knows the footer's height; maxDragHeight is how far it can be pulled.
     */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * While the finger pulls up: percent is offset / footerHeight.
     */
    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    /**
     * While the footer moves back after the finger let go.
     */
    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight);

    /**
     * Loading has ended; returns how many milliseconds the footer still wants to stay shown.
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    /**
     * Returns true when the footer shows the "no more data" state itself.
     */
    boolean setLoadmoreFinished(boolean finished);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
