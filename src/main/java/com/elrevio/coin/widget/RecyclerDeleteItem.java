/*
 * Swipe-to-reveal row whose horizontal scroll rests either closed at 0 or open at buttonWidth,
 * snapping between the two when a touch ends. onLayout stretches the single wrapper child past the
 * screen width. This lets the content container fill the screen while a second panel sits in the
 * extra width off to the right. isLeft records the resting state, reset forces it closed, and
 * setTouchScroll can block dragging.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;

public class RecyclerDeleteItem extends HorizontalScrollView {

	private boolean isLeft = true;
	private boolean isScroll = true;
	private DisplayMetrics scale;
	/**
	 * Width of the revealed area in pixels (150dp at the display density), and also the open
	 * scroll position.
	 */
	private int buttonWidth;
	public RecyclerDeleteItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RecyclerDeleteItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RecyclerDeleteItem(Context context) {
		super(context);
		init();
	}

	private void init() {
		scale = getContext().getResources().getDisplayMetrics();
		buttonWidth = dp2px(150);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		LogUtils.i(getClass().getSimpleName(),l+"-"+t+"-"+r+"-"+b);
		LogUtils.e(getClass().getSimpleName(), ScreenUtil.getInstance(getContext()).getScreenWidth()+"==");
		// Requires a LinearLayout first child whose children 0 and 1 are a RelativeLayout and a
		// LinearLayout; other types throw ClassCastException.
		LinearLayout wrapper = (LinearLayout) getChildAt(0);
		RelativeLayout container = (RelativeLayout) wrapper.getChildAt(0);
		LinearLayout top = (LinearLayout) wrapper.getChildAt(1);
		// When this view spans the screen, widening the wrapper to screen width plus buttonWidth
		// gives exactly buttonWidth of scroll range, where smoothScrollTo(buttonWidth) lands.
		wrapper.layout(wrapper.getLeft(), wrapper.getTop(), ScreenUtil.getInstance(this.getContext()).getScreenWidth()+buttonWidth, wrapper
				.getBottom());
		container.layout(container.getLeft(), container.getTop(), ScreenUtil.getInstance(this.getContext()).getScreenWidth()-dp2px(15), container
				.getBottom());
		// The panel starts at the container's left plus this view's width and ends 30dp short of
		// the wrapper's right edge.
		top.layout(container.getLeft() + getMeasuredWidth(), container.getTop(), ScreenUtil.getInstance(this.getContext()).getScreenWidth()+buttonWidth-dp2px(30), container.getBottom());
		// The height is set to b - t, the height of this view.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(this.getContext())
				.getScreenWidth()
				- this.dp2px(30), b - t);

		container.setLayoutParams(layoutParams);
	}

	public void reset() {
		isLeft = true;
		this.scrollTo(0, 0);
	}

	private int dp2px(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, scale);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With scrolling turned off, every event is consumed before the base class sees it, so the
		// row cannot be dragged.
		if (!isScroll) {
			return true;
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			LogUtils.i(getClass().getSimpleName(), "down");
			// Consuming DOWN keeps the rest of the gesture coming to this view.
			return true;
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
			LogUtils.i(getClass().getSimpleName(), "up");
			if (isLeft) {
				// The 70 threshold is in raw pixels, not dp. Example: released from closed at
				// scrollX 80, the row opens; at 60 it springs back.
				if (getScrollX() > 70) {
					isLeft = false;
					smoothScrollTo(buttonWidth, 0);
				} else {
					smoothScrollTo(0, 0);
				}
			} else {
				// Example with buttonWidth 450: released from open at 370, which is below 380, the
				// row closes; at 400 it stays open.
				if (getScrollX() < buttonWidth-70) {
					isLeft = true;
					smoothScrollTo(0, 0);
				} else {
					smoothScrollTo(buttonWidth, 0);
				}
			}
			return true;
		} else {
			LogUtils.i(getClass().getSimpleName(), "end");
			// Moves and other actions go to the base scroll view, which performs the drag itself.
			return super.onTouchEvent(ev);
		}
	}

	public void setTouchScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

}
