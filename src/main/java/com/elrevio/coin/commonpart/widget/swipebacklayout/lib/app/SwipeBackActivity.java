/*
 * Gives a FragmentActivity swipe-to-close behaviour by handing the work to a
 * SwipeBackActivityHelper, which is created and started in onCreate and completed in onPostCreate.
 * View lookups that miss in the normal hierarchy fall back to the helper, and the interface
 * methods act on the helper's SwipeBackLayout.
 */
package com.elrevio.coin.commonpart.widget.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.SwipeBackLayout;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.Utils;

/**
 * 要实现滑动返回的Activity
 */
public class SwipeBackActivity extends FragmentActivity implements SwipeBackActivityBase {
    /**
     * 滑动返回辅助类
     */
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before onPostCreate or the interface methods run, since they use
        // it without a null check.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // The mHelper check covers lookups made before onCreate has assigned the helper.
        T v = super.findViewById(id);
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    /**
     * 是否启用滑动手势
     */
    @Override
    public void setSwipeBackEnable(boolean able) {
        getSwipeBackLayout().setEnableGesture(able);
    }

    /**
     * 滑动让页面关闭（注：该操作会改变activity的主题，不要让程序运行时只执行一次该操作）
     */
    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
