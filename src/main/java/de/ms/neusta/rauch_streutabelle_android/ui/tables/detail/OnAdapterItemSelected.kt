/*
 * Declares a single callback without arguments, onAdapterItemClicked, for reporting an item click.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

interface OnAdapterItemSelected {
    fun onAdapterItemClicked()
}
