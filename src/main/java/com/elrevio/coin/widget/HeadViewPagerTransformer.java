/*
 * Shifts ViewPager pages sideways as they scroll, setting each visible page's horizontal
 * translation from its position relative to the centre.
 */
package com.elrevio.coin.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class HeadViewPagerTransformer implements ViewPager.PageTransformer {


    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {

        final float paddingMedian = 1.25f;
        final float w = 0.75f;

        int width = page.getWidth();

        // Pages beyond one width to the left keep their current translation, and positions above 1
        // match no branch either.
        if (position < -1) {
            return;
        } else if (position <= 0) {
            float left = width * -0.6666667f * position;

            page.setTranslationX(0);
            page.setTranslationX(left);
            // The translation left in place is 0.75 + 1.25 × (1 − |position|) pixels: 2.0 at
            // position 0, 1.375 at −0.5, 0.75 at −1.
            page.setTranslationX(w + paddingMedian * (1 - Math.abs(position)));


        } else if (position <= 1) {
            float left = width * -0.6666667f * position;

            page.setTranslationX(left);
            page.setTranslationX(w + paddingMedian * (1 - Math.abs(position)));

        }

    }

}
