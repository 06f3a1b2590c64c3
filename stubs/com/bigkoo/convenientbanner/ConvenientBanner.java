/*
 * This banner keeps turning while it is touched, whereas the library pauses turning on a touch and
 * resumes it on release. With looping on, only the automatic turn wraps from the last page to the
 * first here, whereas the library's looping pager also lets a swipe pass from the last page to the
 * first.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a ViewPager over the given data,
 * each page made by a Holder from the creator, with a row of indicator dots and turning to the
 * next page every interval while turning is on. With looping the last page turns to the first.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorRow;
    private final List<ImageView> mDots = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mIndicatorIds;
    private ViewPager.OnPageChangeListener mPageListener;
    private boolean mCanLoop = true;
    private boolean mCanTurn = true;
    private boolean mTurning;
    private long mInterval;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mDatas.size();
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= count) {
                next = mCanLoop ? 0 : -1;
            }
            if (count > 1 && next >= 0) {
                mViewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, mInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorRow = new LinearLayout(context);
        mIndicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorRow, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageListener != null) {
                    mPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateDots();
                if (mPageListener != null) {
                    mPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageListener != null) {
                    mPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per item of datas, each made by a new holder from the creator.
     */
    public <H> ConvenientBanner<T> setPages(CBViewHolderCreator<H> holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas;
        mViewPager.setAdapter(new BannerAdapter());
        setPageIndicator(mIndicatorIds);
        return this;
    }

    /**
     * One dot per page: ids[0] marks the page shown, ids[1] the others.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicatorRow.removeAllViews();
        mDots.clear();
        if (ids == null) {
            return this;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            mIndicatorRow.addView(dot);
            mDots.add(dot);
        }
        updateDots();
        return this;
    }

    /**
     * The align argument is ignored here and the dots always stay centred, whereas the library
     * places them left, right or centred by this value.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicatorRow.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        mIndicatorRow.setLayoutParams(lp);
        return this;
    }

    private void updateDots() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == current ? mIndicatorIds[0] : mIndicatorIds[1]);
        }
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
        return this;
    }

    /**
     * With looping the page after the last is the first.
     */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /**
     * Turns to the next page every interval milliseconds.
     */
    public ConvenientBanner<T> startTurning(long interval) {
        mInterval = interval;
        removeCallbacks(mTurn);
        mTurning = mCanTurn;
        if (mTurning) {
            postDelayed(mTurn, interval);
        }
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
    }

    /**
     * Short (ProGuard) name the callers use: whether the pages may turn by themselves; false stops
     * them, and startTurning keeps them still until it is true again.
     */
    public ConvenientBanner<T> a(boolean canTurn) {
        mCanTurn = canTurn;
        if (!canTurn) {
            stopTurning();
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
