/*
 * Page transformer that pulls pages toward the center and scales them by their distance from it.
 * Positions below -1 are hidden, and pages beyond 1 keep whatever values they last got.
 */
package com.dratavio.yj.ui.widget.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class SplashViewPagerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) {
            // [-1,0]
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setTranslationX(-pageWidth * 2f / 3 * position);
            // Scale runs from 0.75 at distance 1 to 2.0 on the centered page. At position -0.5 it
            // is 0.75 + 0.625 = 1.375, and the translation is pageWidth / 3.
            float scale = MIN_SCALE + 1.25f * (1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position <= 1) {
            // (0,1]
            view.setAlpha(1);

            // Counteract the default swipe
            view.setTranslationX(-pageWidth * 2f / 3 * position);
            // Scale the page (between MIN_SCALE and MIN_SCALE + 1.25)
            float scale = MIN_SCALE + 1.25f * (1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
