/*
 * Drives a header effect from the app bar's vertical position. CoordinatorLayout first asks
 * layoutDependsOn, which caches the toolbar, indicator and banner found inside the app bar. It
 * then calls onDependentViewChanged on every app bar move, and that method uses those cached views
 * together with translationMax. layoutDependsOn must therefore have matched an app bar before any
 * change callback arrives.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.Constraints;

// Moves toolbar, indicator and top banner with the app bar offset and fades the banner out while scrolling
public class BannerScaleBehavior extends AppBarLayout.ScrollingViewBehavior {

    RelativeLayout topBanner;
    Toolbar toolbar;
    View indicator;
    private int bannerHeightMinified;
    private int translationMax = 0;
    private Context context;

    public BannerScaleBehavior() {}

    public BannerScaleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bannerHeightMinified = context.getResources().getDimensionPixelSize(R.dimen.indicator_height);
        // Distance over which the fade is measured: the full banner height minus the indicator
        // height that stays visible.
        translationMax = context.getResources().getDimensionPixelSize(R.dimen.banner_height_fullsize) - bannerHeightMinified;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The superclass matches only AppBarLayout dependencies, so these lookups run on the app
        // bar. It must contain views with these ids, or the fields stay null.
        if (super.layoutDependsOn(parent, child, dependency)){
            toolbar = dependency.findViewById(R.id.toolbar);
            topBanner = dependency.findViewById(R.id.topBanner);
            indicator = dependency.findViewById(R.id.indicator);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
        if (params.getBehavior() instanceof AppBarLayout.Behavior) {
            // getTop() is 0 with the bar expanded and negative as it scrolls up. Negating it
            // cancels the bar's movement, so toolbar and indicator stay in place while the banner
            // moves half as far, giving a parallax effect.
            float offset = dependency.getTop();
            toolbar.setTranslationY(-offset);
            indicator.setTranslationY(-offset);
            topBanner.setTranslationY(-(offset/2));
            float value = Constraints.relativeValue(0.93f, 1f,(1f - Math.abs(offset) / translationMax));
            // Alpha falls ten times faster than value: a value of 1 gives alpha 1, 0.95 gives 0.5
            // and 0.93 gives 0.3.
            topBanner.setAlpha(1-((1-value)*10));
        }
        // Always returns false; only translation and alpha of views inside the app bar are changed
        // here.
        return false;
    }
}
