/*
 * Extends RecyclerView so that every scroll-position change is forwarded to at most one listener,
 * together with the view itself and its new and old offsets.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import de.ms.neusta.rauch_streutabelle_android.util.ScrollViewListener;

public class ObservableScrollView extends RecyclerView {

    /**
     * Only one listener is kept. Setting another replaces it, and setting null turns forwarding
     * off.
     */
    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass handles the change first, and the listener is called only when one is
        // set.
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
