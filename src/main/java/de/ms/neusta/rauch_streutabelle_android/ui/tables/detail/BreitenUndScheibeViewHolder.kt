/*
 * Caches the text_scheibe and text_breite_bereich views of one list row, found once at creation so
 * each later bind reuses them without another lookup.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.ms.neusta.rauch_streutabelle_android.R

class BreitenUndScheibeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var textScheibe: TextView = itemView.findViewById(R.id.text_scheibe)
    var textBreite: TextView = itemView.findViewById(R.id.text_breite_bereich)

}
