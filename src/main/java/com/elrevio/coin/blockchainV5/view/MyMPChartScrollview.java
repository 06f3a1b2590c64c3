/*
 * Takes over vertical drags from its children only once the finger has moved far enough from where
 * it went down.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyMPChartScrollview extends ScrollView {

    public MyMPChartScrollview(Context context) {
        this(context,null);
    }

    public MyMPChartScrollview(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyMPChartScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Y coordinate of the last ACTION_DOWN, the reference point for every following move.
     */
    private float y;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y=ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY =ev.getY();
                // vertical distance since the touch went down; only a large one is taken over by the scroll view
                float diffY = nowY-y;
                Log.i("inff","MyMPChartScrollview OnTouch"+Math.abs(diffY));
                // Returning true intercepts the rest of the gesture. A drag of 120 px up or down
                // makes the view scroll, while a drag of 80 px stays with the child. At 100 px or
                // below, the ScrollView's own rule decides.
                if (Math.abs(diffY) >100){
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
