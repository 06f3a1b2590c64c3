/*
 * Slides a FloatingActionButton off the right edge and back inside a CoordinatorLayout, driven by
 * vertical nested scrolls and by movement of an AppBarLayout. onNestedScroll and
 * onDependentViewChanged pick the direction and call animateOut or animateIn. mIsAnimatingOut
 * stops a second slide-out from starting mid-animation, and stopPosition keeps the app bar's last
 * y to tell which way it moved. A sticky EventBus subscription sets isHide, which makes animateIn
 * leave the button GONE instead of showing it.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.elrevio.coin.circlev4.View.FloatScroollEvent;
import com.elrevio.coin.commonpart.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class BehaviorDefault extends FloatingActionButton.Behavior {

    private static final Interpolator INTERPOLATOR = new LinearInterpolator();
    /**
     * True from the start of a slide-out until it ends or is cancelled; animateOut returns early
     * while it is set.
     */
    private boolean mIsAnimatingOut = false;


    /**
     * App bar y seen on the previous onDependentViewChanged call; it starts at 0.
     */
    private float stopPosition;
    private boolean isHide;

    public BehaviorDefault(Context context, AttributeSet attrs) {

        isHide = false;
        mIsAnimatingOut = false;

        // The isRegistered check keeps the same instance from being registered twice. Because the
        // subscriber is sticky, the last posted FloatScroollEvent is delivered during register, so
        // isHide can be set before any scroll.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton fab, final View directTargetChild, final View target, final int nestedScrollAxes) {
        // Accepts every vertical nested scroll, so onNestedScroll runs for vertical scrolls of any
        // nested-scrolling child in the layout.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, fab, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only consumed vertical distance counts, and a dy of zero changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // scrolling down: hide the button

            animateOut(child);

        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // scrolling up: show the button

            animateIn(child);
        }
    }

    // Slides the button out past the right edge
    private void animateOut(final FloatingActionButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mIsAnimatingOut) {
                return;
            }

            // The button moves right by its width plus its right margin; for example, 56 px wide
            // with a 16 px margin slides 72 px. When the 200 ms animation ends the view becomes
            // GONE, and the visibility checks in both callers read that to know it is hidden.
            ViewCompat.animate(button).translationX(button.getWidth() + getMarginRight(button)).setDuration(200L).setInterpolator(INTERPOLATOR).withLayer().setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    mIsAnimatingOut = true;
                }

                @Override
                public void onAnimationCancel(View view) {
                    mIsAnimatingOut = false;
                }

                @Override
                public void onAnimationEnd(View view) {
                    mIsAnimatingOut = false;
                    view.setVisibility(View.GONE);
                }
            }).start();
        }
    }

    private void animateIn(FloatingActionButton button) {
        // Visibility is set before the slide back to 0 so the button is drawn during it. With
        // isHide true it stays GONE, so the next upward scroll calls animateIn again.
        if(isHide) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // setListener(null) replaces the listener set by animateOut, so a slide-in runs none
            // of its callbacks.
            ViewCompat.animate(button).translationX(0).setInterpolator(INTERPOLATOR).withLayer().setListener(null).start();
        }

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Depending on AppBarLayout is what makes CoordinatorLayout call onDependentViewChanged
        // when the app bar moves.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof AppBarLayout;
    }

    private int getMarginRight(View v) {
        int marginRight = 0;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Returns 0 when the layout params carry no margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginRight = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }
        return marginRight;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        final boolean returnValue = super.onDependentViewChanged(parent, child, dependency);
        if (dependency instanceof AppBarLayout) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();


            final float viewY = dependency.getY();

            // A drop in y hides a visible button and a rise shows a hidden one; for example, y
            // going from -40 to -60 gives -20 and slides the button out. stopPosition is updated
            // on every call, so each test compares only against the previous position.
            if ((viewY - stopPosition) < 0 && child.getVisibility() == View.VISIBLE) {
                // app bar moved up: hide the button
                animateOut(child);

            } else if ((viewY - stopPosition) > 0 && child.getVisibility() != View.VISIBLE) {
                // app bar moved down: show the button
                animateIn(child);
            }
            stopPosition = viewY;

        }
        return returnValue;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void change(FloatScroollEvent event) {
        LogUtils.e("FloatScroollEvent","FloatScroollEvent");
        isHide = event.isHide();
    }


}
