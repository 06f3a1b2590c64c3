/*
 * Fades views in and out with ViewCompat property animators, defaulting to 150 ms, and cross-fades
 * by running both at once. An optional AnimationListener is told of start and end. Returning true
 * from either takes over that event, skipping the drawing-cache toggling and, at the end of a
 * fade-out, hiding the view with GONE.
 */
package com.elrevio.coin.commonpart.utils;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class SearchUtil {
    /**
     * Milliseconds; used by the overloads that take no duration.
     */
    public static final int ANIMATION_DURATION_SHORT = 150;

    public static void crossFadeViews(View show, View hide) {
        crossFadeViews(show, hide, ANIMATION_DURATION_SHORT);
    }

    public static void crossFadeViews(View show, View hide, int duration) {
        SearchUtil.fadeInView(show, duration);
        SearchUtil.fadeOutView(hide, duration);
    }

    public static void fadeInView(View view) {
        SearchUtil.fadeInView(view, ANIMATION_DURATION_SHORT);
    }

    public static void fadeInView(final View view, int duration) {
        SearchUtil.fadeInView(view, duration, null);
    }

    public static void fadeInView(final View view, int duration, final AnimationListener listener) {
        // Alpha is reset to 0 so the fade always starts from transparent.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        // Without a listener, null is still passed to setListener. This replaces any listener an
        // earlier fade left on this view's animator, and no cache toggling happens.
        ViewPropertyAnimatorListener animatorListener = listener != null ? new ViewPropertyAnimatorListener(){

            public void onAnimationStart(View animation) {
                if (!listener.onAnimationStart(animation)) {
                    animation.setDrawingCacheEnabled(true);
                }
            }

            public void onAnimationEnd(View animation) {
                if (!listener.onAnimationEnd(animation)) {
                    animation.setDrawingCacheEnabled(false);
                }
            }

            public void onAnimationCancel(View animation) {
                listener.onAnimationCancel(animation);
            }
        } : null;
        ViewCompat.animate(view).alpha(1.0f).setDuration(duration).setListener(animatorListener);
    }

    public static void fadeOutView(View view) {
        SearchUtil.fadeOutView(view, ANIMATION_DURATION_SHORT);
    }

    public static void fadeOutView(View view, int duration) {
        SearchUtil.fadeOutView(view, duration, null);
    }

    public static void fadeOutView(final View view, int duration, final AnimationListener listener) {
        // A listener is installed even when none is given, so a fade-out without one always turns
        // on the drawing cache and leaves the view GONE at the end.
        ViewCompat.animate(view).alpha(0.0f).setDuration(duration).setListener(new ViewPropertyAnimatorListener(){

            public void onAnimationStart(View animation) {
                if (listener == null || !listener.onAnimationStart(animation)) {
                    animation.setDrawingCacheEnabled(true);
                }
            }

            public void onAnimationEnd(View animation) {
                if (listener == null || !listener.onAnimationEnd(animation)) {
                    // Applied only when the listener does not claim the end event.
                    animation.setVisibility(View.GONE);
                    animation.setDrawingCacheEnabled(false);
                }
            }

            public void onAnimationCancel(View animation) {
                AnimationListener animationListener = listener;
                if (animationListener != null) {
                    animationListener.onAnimationCancel(animation);
                }
            }
        });
    }

    /**
     * A true return from start or end means the caller handled that event. The value returned by
     * onAnimationCancel is ignored here.
     */
    public static interface AnimationListener {
        public boolean onAnimationStart(View view);

        public boolean onAnimationEnd(View view);

        public boolean onAnimationCancel(View view);
    }

}
