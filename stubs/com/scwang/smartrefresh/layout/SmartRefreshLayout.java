/*
 * Hosts one content view and moves it, via a shared translation offset (mSpinner), under finger
 * drags that the intercept and touch handlers pick up once the content can't scroll further that
 * way. Releasing past the header or footer height starts a refresh or a load more, which holds
 * that offset until finishRefresh or finishLoadmore animates it back to zero. The footer hears
 * each state change and drag through its callbacks and gets the kernel on first layout. A built-in
 * spinner is the header, and also the footer until a RefreshFooter child is added.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds
 * one content view. Pulled down at the top of its content it refreshes, pulled up at the bottom it
 * loads more; either stays shown until the caller finishes it. A child that is a RefreshFooter is
 * the load-more footer, otherwise a spinner is shown; a spinner is the refresh header.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private View mContent;
    private View mHeader;
    private View mFooterView;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mFooterInitialized;
    private int mFooterBackgroundColor;
    private final Paint mPaint = new Paint();

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mLoadmoreFinished = false;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // The content was scrolled to its end: with auto load more on, loading starts without a pull.
            if (mEnableAutoLoadmore && mState == RefreshState.None && canLoadmore() && mLoadmoreListener != null && mContent != null
                    && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgoundForFooter(int backgroundColor) {
            mFooterBackgroundColor = backgroundColor;
            invalidate();
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes are only handed to the super class. XML switches such as srlEnableRefresh
        // or srlEnableLoadmore have no effect in this stub, unlike the library, which reads them;
        // use the setters.
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderHeight = size;
        mFooterHeight = size;
        setWillNotDraw(false);
        mHeader = spinner();
        mFooterView = spinner();
        addView(mHeader);
        addView(mFooterView);
        applySpinner();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A footer among the children takes the place of the spinner.
        if (child instanceof RefreshFooter && child != mFooterView) {
            View spinner = mFooterView;
            mFooter = (RefreshFooter) child;
            mFooterView = mFooter.getView();
            mFooterInitialized = false;
            removeView(spinner);
            applySpinner();
        }
    }

    private View findContent() {
        // The first child that is neither header nor footer is the content.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooterView && !(child instanceof RefreshFooter)) {
                    mContent = child;
                }
            }
        }
        return mContent;
    }

    /** Its content's scrolling, so that a refresh layout around this one waits until it reaches its end. */
    @Override
    public boolean canScrollVertically(int direction) {
        return findContent() != null && mContent.canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private View spinner() {
        FrameLayout frame = new FrameLayout(getContext());
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        frame.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frame;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (findContent() != null) {
            LayoutParams lp = mContent.getLayoutParams();
            int hSpec = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight();
            }
        }
        int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.measure(wSpec, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooterView != null) {
            mFooterView.measure(wSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mFooterHeight = Math.max(mFooterView.getMeasuredHeight(), mHeaderHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Header above the top edge and footer below the bottom edge; the spinner offset moves them in.
        if (mContent != null) {
            mContent.layout(0, 0, width, mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(0, -mHeaderHeight, width, 0);
        }
        if (mFooterView != null) {
            mFooterView.layout(0, height, width, height + mFooterHeight);
            if (mFooter != null && !mFooterInitialized) {
                mFooterInitialized = true;
                mFooter.onInitialized(mKernel, mFooterHeight, mFooterHeight * 2);
            }
        }
        applySpinner();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner < 0 && mFooterBackgroundColor != 0) {
            mPaint.setColor(mFooterBackgroundColor);
            canvas.drawRect(0, getHeight() + mSpinner, getWidth(), getHeight(), mPaint);
        }
        super.dispatchDraw(canvas);
    }

    //<editor-fold desc="touch">
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == RefreshState.None && Math.abs(dy) > mTouchSlop && findContent() != null) {
                    // One that nobody listens to stays still, so that a refresh layout around another lets it pull.
                    if (dy > 0 && mEnableRefresh && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
                        mDragging = true;
                    } else if (dy < 0 && mEnableLoadmore && mLoadmoreListener != null && !mContent.canScrollVertically(1)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    }
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A touch no child took comes here from its start, so the drag is recognised here too.
                if (mDragging || onInterceptTouchEvent(ev)) {
                    onDrag((int) ((ev.getY() - mDownY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDrag(int offset) {
        if (offset > 0 && mEnableRefresh) {
            setSpinner(offset);
            setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0 && mEnableLoadmore) {
            setSpinner(offset);
            setState(!mLoadmoreFinished && -offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (mFooter != null) {
                mFooter.onPullingUp(-offset / (float) mFooterHeight, -offset, mFooterHeight, mFooterHeight);
            }
        } else {
            setSpinner(0);
            setState(RefreshState.None);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            if (mFooter != null) {
                mFooter.onLoadmoreReleased(this, mFooterHeight, mFooterHeight);
            }
            startLoadmore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, 0);
        }
    }
    //</editor-fold>

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, 0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, 0);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, mFooterHeight, mFooterHeight);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && !mLoadmoreFinished;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mFooter != null) {
                mFooter.onStateChanged(this, old, state);
            }
        }
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
        invalidate();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
        // Header and footer are shown only while the content is moved off them.
        mHeader.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        mFooterView.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateSpinner(int to, int delay) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final boolean releasingFooter = mSpinner < 0 && to == 0;
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setStartDelay(delay);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setSpinner(value);
                if (releasingFooter && mFooter != null) {
                    mFooter.onPullReleasing(-value / (float) mFooterHeight, -value, mFooterHeight, mFooterHeight);
                }
            }
        });
        mAnimator.start();
    }

    //<editor-fold desc="listeners">
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                listener.onRefresh(refreshlayout);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                listener.onLoadMore(refreshlayout);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="finish">
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0, 0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == RefreshState.Loading) {
            int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
            setState(RefreshState.None);
            animateSpinner(0, delay);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadmore();
    }

    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        return setLoadmoreFinished(true);
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null) {
            mFooter.setLoadmoreFinished(finished);
        }
        if (finished) {
            finishLoadmore();
        }
        return this;
    }

    public boolean isLoadmoreFinished() {
        return mLoadmoreFinished;
    }
    //</editor-fold>

    //<editor-fold desc="switches">
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        return setEnableLoadmore(enable);
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }
    //</editor-fold>
}
