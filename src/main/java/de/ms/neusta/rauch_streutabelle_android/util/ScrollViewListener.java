/*
 * Callback an ObservableScrollView uses to report its new and previous scroll offsets.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import de.ms.neusta.rauch_streutabelle_android.ui.view.ObservableScrollView;

public interface ScrollViewListener
{
    void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldx, int oldy);
}
