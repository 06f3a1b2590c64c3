/*
 * Sets up swipe-back for one activity in two steps that must come in order. onActivityCreate
 * clears the window and decor backgrounds and creates the layout, and onPostCreate then hands the
 * activity to attachToActivity. Calling onPostCreate first would hit a null layout.
 */
package com.elrevio.coin.commonpart.widget.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.SwipeBackLayout;

/**
 * 滑动返回辅助类：onCreate时让窗口背景透明并建好SwipeBackLayout，onPostCreate时把页面内容放进去。
 */
public class SwipeBackActivityHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        // The window itself draws nothing, so once it turns translucent during a swipe the page
        // below shows through the uncovered part.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The decor view's own background would otherwise still cover the page beneath.
        mActivity.getWindow().getDecorView().setBackground(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    /**
     * 页面内容已建好（setContentView之后），放进SwipeBackLayout
     */
    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public View findViewById(int id) {
        // Null until onActivityCreate has built the layout.
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
