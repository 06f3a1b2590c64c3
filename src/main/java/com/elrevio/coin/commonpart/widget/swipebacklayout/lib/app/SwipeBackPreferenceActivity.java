/*
 * Adds swipe-back to a PreferenceActivity by handing the work to a SwipeBackActivityHelper, which
 * is created in onCreate and completed in onPostCreate, with the SwipeBackActivityBase methods
 * acting on the helper's layout. Unlike SwipeBackActivity, scrollToFinishActivity here scrolls
 * without first converting the activity to translucent.
 */
package com.elrevio.coin.commonpart.widget.swipebacklayout.lib.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements
        SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        // This override returns a plain View, so no cast is needed, and the mHelper check covers
        // lookups made before onCreate runs.
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean able) {
        getSwipeBackLayout().setEnableGesture(able);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
