/*
 * Evaluator for a ValueAnimator that moves from the start value to the end value, overshooting the
 * end before settling back onto it. It scales the animator's fraction by a duration that must be
 * set first.
 */
package com.elrevio.coin.commonpart.utils;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {
  private final float s=1.70158f;
  float mDuration=0;
	public void setDuration(float dration){
		mDuration=dration;
		
	}
	@Override
	public Float evaluate(float fraction, Float startValue, Float endValue) {
		// mDuration starts at 0, and 0/0 gives NaN, so setDuration must be called with a non-zero
		// value before the first evaluate.
		float result = calculate(fraction * mDuration,
			startValue, endValue - startValue, mDuration);
		return result;
	}
	
	public Float calculate(float t, float b, float c, float d) {
        float s = this.s;
        
        // t becomes t/d−1, which runs from −1 to 0. At −1 the bracket is 0 and the result is b; at
        // 0 it is 1 and the result is b+c. Around −0.2 the bracket is about 1.046, which is the
        // overshoot.
        return c*((t=t/d-1)*t*((s+1)*t + s) + 1) + b;
    }
	
	
}
