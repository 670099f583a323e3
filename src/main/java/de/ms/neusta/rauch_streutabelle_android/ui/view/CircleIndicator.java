/*
 * Builds the dots with createIndicators or createCustomIndicators, and each first removes the old
 * dots; every new dot starts faded, so onPageSelected has to be called again after a rebuild
 * before any dot shows as selected. A count of 0 leaves the row empty.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * A centred row of dots, one per pager page; the dot of the selected page is fully opaque, the
 * others are faded.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Alpha of every dot but the selected one; addIndicator also gives it to each new dot.
     */
    private static final float UNSELECTED_ALPHA = 0.4f;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * White dots, for dark backgrounds.
     */
    public void createIndicators(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            addIndicator(dot);
        }
    }

    public void createCustomIndicators(int count, @DrawableRes int drawableRes) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addIndicator(ContextCompat.getDrawable(getContext(), drawableRes));
        }
    }

    /**
     * A position outside 0 to count-1, such as -1, matches no index and leaves every dot faded.
     */
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
    }

    /**
     * Each dot is 8 dp wide with 4 dp on either side.
     */
    private void addIndicator(Drawable drawable) {
        float density = getResources().getDisplayMetrics().density;
        // The dp sizes are turned into pixels and the cast truncates: at density 2.5 the size is
        // 20 and the margin 10, while at 1.33 the size is 10 (from 10.64) and the margin 5 (from
        // 5.32).
        int size = (int) (8 * density);
        int margin = (int) (4 * density);
        View indicator = new View(getContext());
        indicator.setBackground(drawable);
        indicator.setAlpha(UNSELECTED_ALPHA);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(margin, 0, margin, 0);
        addView(indicator, params);
    }
}
