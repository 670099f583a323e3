/*
 * Stand-in for CircularReveal's ViewAnimationUtils so the project's code runs; not the real
 * library. The reveal is the platform one (API 21+), wrapped in a SupportAnimator.
 */
package io.codetail.animation;

import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }
}
