/*
 * Scales ViewPager pages up to 1.2 at the center and back to 1.0 one page away, nudging neighbors
 * about two pixels toward the center.
 */
package com.elrevio.coin.commonpart.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTrans implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) {
            // Position 0.5 gives 1.1; pages left of -1 also land here, so -2 shrinks to 0.8.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if(position>0){
                page.setTranslationX(-scaleFactor*2);
            }else if(position<0){
                page.setTranslationX(scaleFactor*2);
            }
            page.setScaleY(scaleFactor);

        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
