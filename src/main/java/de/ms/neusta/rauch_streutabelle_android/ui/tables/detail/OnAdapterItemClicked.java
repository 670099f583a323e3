package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

public interface OnAdapterItemClicked {

    /**
     * scrollX is passed alongside splitIndex and viewPagerIndex, so a receiver can keep the
     * scroll offset of the disc row that was tapped.
     */
    void onAdapterItemClicked(int splitIndex, int viewPagerIndex, int scrollX);
}
