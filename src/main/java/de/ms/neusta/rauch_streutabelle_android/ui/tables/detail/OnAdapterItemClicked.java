package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

public interface OnAdapterItemClicked {

    /**
     * listcount is passed alongside level and position, so a receiver can tell which position in
     * the list was tapped.
     */
    void onAdapterItemClicked(int level, int position, int listcount);
}
