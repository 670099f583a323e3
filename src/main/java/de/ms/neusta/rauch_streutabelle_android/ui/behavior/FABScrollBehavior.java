/*
 * Hides the floating action button while content scrolls toward its end and shows it again on
 * scrolling back, for vertical nested scrolls only. onNestedScroll decides from the distance the
 * scrolling view consumed and from the button's current visibility, which the hide listener sets.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABScrollBehavior extends FloatingActionButton.Behavior {

    public FABScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                               @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type,
                consumed);
        // A positive dyConsumed means the content moved toward its end. The visibility check keeps
        // repeated scroll events from calling hide again.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Marking the button INVISIBLE is what lets the show branch below match,
                    // because that branch only reacts to INVISIBLE.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() == View.INVISIBLE) {
            child.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // nestedScrollAxes is a bit mask, so this accepts a purely vertical scroll and rejects a
        // combined horizontal and vertical one. When it returns false, no further nested events of
        // that scroll reach this behavior.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }
}
