/*
 * Horizontal scroller that keeps a LinearLayout as its first child and scrolls so a chosen item
 * sits near the middle. onMeasure caches that child for onClicked, getLinear and addItemView, and
 * onClicked returns early until the first measure.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ScreenUtil;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {
    private LinearLayout mShowLinear;
    private Context context;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast requires the first child to be a LinearLayout.
        mShowLinear = (LinearLayout) getChildAt(0);
    }


    public void onClicked(int position) {
        if (mShowLinear == null) {
            return;
        }
        View childAt = mShowLinear.getChildAt(position);
        int itemWith = childAt.getWidth();
        //计算偏移量
        int offset = ScreenUtil.getInstance(getContext()).getScreenWidth() - ScreenUtil.getInstance(getContext()).dip2px(100);
        // Centres the item within the screen width minus 100 dp. For example, a 1080 px screen
        // with 100 dp = 300 px gives an offset of 780, so an item 100 px wide at left 900 scrolls
        // to 900 - (390 - 50) = 560.
        int scrollX = (childAt.getLeft()) - (offset / 2 - itemWith / 2);
        smoothScrollTo(scrollX, 0);

    }

    public LinearLayout getLinear() {
        return mShowLinear;
    }

    //往末尾增加一个view
    public void addItemView(View view, int tag) {
        // The tag is stored under the item_position key, and the view is appended after the
        // existing items.
        view.setTag(R.id.item_position, tag);
        mShowLinear.addView(view);
    }

}
