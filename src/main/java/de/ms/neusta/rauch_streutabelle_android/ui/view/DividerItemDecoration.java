package de.ms.neusta.rauch_streutabelle_android.ui.view;

import android.content.Context;

/**
 * The RecyclerView library's divider (the theme's android:listDivider between items), under the
 * name the lists import; orientation 1 is VERTICAL.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
