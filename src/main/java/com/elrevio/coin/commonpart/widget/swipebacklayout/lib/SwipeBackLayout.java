/*
 * Wraps an activity's content so that a drag starting at the left edge slides it right and can
 * close the activity. attachToActivity moves the decor's first child into this layout, and
 * ViewDragHelper moves it. DragCallback records the position in contentLeft and scrollPercent,
 * which onLayout and drawChild read to place the content and paint the scrim and shadow. On
 * release the content settles back to 0 or past the right edge, and computeScroll keeps that
 * animation running frame by frame. The window turns translucent when a drag starts and opaque
 * again when it comes to rest at 0.
 */
package com.elrevio.coin.commonpart.widget.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动返回的布局：包住activity的内容，从左边缘向右拖动时内容跟着移动，露出下面的页面
 * （窗口此时转为半透明），拖过三分之一宽或向右快速滑动后松手即关闭activity，否则弹回。
 * 页面收到的每个触摸事件也先交给addOnToutchCall注册的回调。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 松手时超过这个比例就关闭
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * 露出部分的遮罩最深时的透明度
     */
    private static final int SCRIM_MAX_ALPHA = 0x99;

    private final ViewDragHelper dragHelper;
    private final GradientDrawable shadowLeft;
    private final int shadowWidth;
    /**
     * Callbacks in registration order; addOnToutchCall keeps out nulls and duplicates.
     */
    private final List<onToutchCallBack> touchCallBacks = new ArrayList<onToutchCallBack>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * Current left of the content in px, 0 at rest; drawChild paints no scrim or shadow while it
     * is 0.
     */
    private int contentLeft;
    /**
     * contentLeft divided by content width plus shadow width, so roughly 0 to 1.
     */
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only the left edge is tracked, which tryCaptureView relies on through isEdgeTouched.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // 10dp in px, e.g. 30 px at density 3; the settle target goes this far past the width so
        // the shadow leaves the screen too.
        shadowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        shadowLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{0x33000000, Color.TRANSPARENT});
    }

    /**
     * 是否可以滑动返回
     */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * 注册触摸事件回调，null不注册
     */
    public void addOnToutchCall(onToutchCallBack callBack) {
        if (callBack != null && !touchCallBacks.contains(callBack)) {
            touchCallBacks.add(callBack);
        }
    }

    /**
     * 把activity的内容移到这个布局里，布局放进decorView。主题的窗口背景画到内容上，窗口本身保持透明。
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // Without this the content would have no background once the window itself is made
        // transparent.
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        // contentView stays null until this runs, so onLayout lays out nothing before it and
        // scrollToFinishActivity needs it first.
        decor.addView(this);
    }

    /**
     * 内容滑出屏幕右边，然后关闭activity
     */
    public void scrollToFinishActivity() {
        // The target lies past the width, so onViewPositionChanged finishes the activity when the
        // slide crosses it; computeScroll drives the animation.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth() + shadowWidth, 0);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (onToutchCallBack callBack : touchCallBacks) {
            callBack.cllback(ev);
        }
        // The callbacks see every event, including the ones the drag then takes, and have no way
        // to consume any.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return false;
        }
        // True only once an edge drag is captured; from then on the children stop getting the
        // gesture.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A layout pass during a drag keeps the content where the finger put it.
        if (contentView != null) {
            // Top stays at 0; only the horizontal offset left by the drag is applied.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == contentView && contentLeft > 0) {
            // The uncovered strip darkens less as the content moves away, and a shadow falls left
            // of the content's edge.
            int alpha = (int) (SCRIM_MAX_ALPHA * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, contentLeft, getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
            shadowLeft.setBounds(contentLeft - shadowWidth, 0, contentLeft, getHeight());
            shadowLeft.draw(canvas);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while a settle is still moving, so this repeats each frame
        // until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /**
         * Only a touch that starts at the left edge takes the content.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets ViewDragHelper's touch slop check treat horizontal moves as a
            // drag.
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Drags are held between 0 and the width; settling does not go through this clamp, so
            // only a release or scrollToFinishActivity carries the content past the width.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Before attachToActivity there is no activity, so the window is left as it is.
            if (activity == null) {
                return;
            }
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // The window turns translucent as soon as a drag starts, so the page below can
                // show through the uncovered part.
                Utils.convertActivityToTranslucent(activity);
            } else if (state == ViewDragHelper.STATE_IDLE && contentLeft == 0) {
                // Sprang back: the page stays, so the window turns opaque again.
                Utils.convertActivityFromTranslucent(activity);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = Math.abs((float) left / (contentView.getWidth() + shadowWidth));
            invalidate();
            // Finishing waits until the content reaches its full width; isFinishing keeps later
            // frames of the same slide from finishing again, and the zero transition stops a
            // second exit animation.
            if (left >= changedView.getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // Any rightward velocity closes; otherwise position decides, e.g. width 1000 and
            // shadow 30: a release at 310 gives 310 / 1030 ≈ 0.301 and closes, one at 300 gives
            // 0.291 and springs back.
            int left = xvel > 0 || scrollPercent > SCROLL_THRESHOLD ? width + shadowWidth : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
