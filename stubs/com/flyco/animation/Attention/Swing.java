package com.flyco.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for FlycoAnimation's Swing: rocks a view from side to side around its centre, each swing
 * smaller than the last, until it rests upright.
 */
public class Swing {

    private static final long DURATION = 1000;

    public void playOn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
        animator.setDuration(DURATION);
        animator.start();
    }
}
