/*
 * Feeds both phases of the alternative-width dialog through one row layout. With shouldShowBreite
 * false, rows are disc items showing name and min–max width range. With it true, rows are plain
 * widths from breiten. The owner sets the lists and flag and calls notifyDataSetChanged. A row tap
 * stores its position in the current phase's index, calls the listener and rebinds everything.
 * Widths are metres, or feet when Settings asks for imperial units.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.BreiteUndScheibeItem
import de.ms.neusta.rauch_streutabelle_android.util.ImperialUnits
import de.ms.neusta.rauch_streutabelle_android.util.Settings
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils

class BreiteUndScheibeAdapter :
    RecyclerView.Adapter<BreitenUndScheibeViewHolder>() {
    var onAdapterItemSelected: OnAdapterItemSelected? = null
    /**
     * Null means nothing chosen. Only the index belonging to the current phase is highlighted.
     */
    var selectedBreiteIndex: Int? = null
    var selectedScheibeIndex: Int? = null
    var shouldShowBreite = false
    var breiteUndScheibeItems: ArrayList<BreiteUndScheibeItem>? = arrayListOf()
    var breiten: ArrayList<Int>? = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreitenUndScheibeViewHolder =
        BreitenUndScheibeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_alternative_width, parent, false)
        )

    override fun onBindViewHolder(holder: BreitenUndScheibeViewHolder, position: Int) {
        // set selection style
        val scheibeNotSelected = this.selectedScheibeIndex == null || position != this.selectedScheibeIndex || shouldShowBreite
        val breiteNotSelected = this.selectedBreiteIndex == null || position != this.selectedBreiteIndex || !shouldShowBreite
        if (scheibeNotSelected && breiteNotSelected) {
            holder.itemView.setBackgroundResource(R.drawable.round_bg_width_dlg_unselected)
            holder.textScheibe?.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.textcolor_primary)
            )
            holder.textBreite?.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.textcolor_primary)
            )
        } else {
            holder.itemView.background = AppCompatResources.getDrawable(
                holder.itemView.context,
                R.drawable.round_bg_width_dlg_selected
            )
            holder.itemView.setBackgroundResource(R.drawable.round_bg_width_dlg_selected)
            holder.textScheibe?.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            holder.textBreite?.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }
        // The bound position is captured here. Each tap triggers notifyDataSetChanged, so
        // listeners are rebound after any change.
        holder.itemView.setOnClickListener {
            if (this.shouldShowBreite) {
                this.selectedBreiteIndex = position
            } else {
                this.selectedScheibeIndex = position
            }
            this.onAdapterItemSelected?.onAdapterItemClicked()
            notifyDataSetChanged()
        }

        // set label
        val useImperialUnits = Settings(holder.itemView.context).useImperialUnits()
        val dimensionUnit = if (useImperialUnits) "ft" else "m"
        // In the width phase the second text is hidden and the single width is centred in the
        // first text.
        if (shouldShowBreite) {
            holder.textBreite?.visibility = View.GONE

            // Needs breiten non-null; getItemCount sizes the list from breiten in this phase, so
            // position stays in range.
            val bezeichnungBreite = if (useImperialUnits) UiUtils.convertToImperialUnit(
                RauchApp.instance.applicationContext,
                this.breiten!![position].toDouble(),
                ImperialUnits.METER_TO_FT,
                false) else this.breiten!![position].toString()
            val bezeichnung = bezeichnungBreite + " " + dimensionUnit
            holder.textScheibe?.text = bezeichnung
            holder.textScheibe?.gravity = Gravity.CENTER
        } else {
            holder.textBreite?.visibility = View.VISIBLE
            holder.textScheibe?.text = this.breiteUndScheibeItems!![position].name
            val minBreite = this.breiteUndScheibeItems!![position].minbreite
            val maxBreite = this.breiteUndScheibeItems!![position].maxbreite
            // Metric example: minbreite 12 and maxbreite 24 give "12-24 m". In imperial mode each
            // end is converted separately before joining.
            val bezeichnungBreite = if (useImperialUnits){
                UiUtils.convertToImperialUnit(
                RauchApp.instance.applicationContext,
                minBreite.toDouble(),
                    ImperialUnits.METER_TO_FT,
                false,
                0
            ) + "-" + UiUtils.convertToImperialUnit(
                RauchApp.instance.applicationContext,
                maxBreite.toDouble(),
                ImperialUnits.METER_TO_FT,
                false,
                0

            )} else minBreite.toString() + "-" + maxBreite.toString()
            holder.textBreite?.text = bezeichnungBreite + " " + dimensionUnit
            holder.textScheibe?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    override fun getItemCount(): Int {
        // Row count follows the phase. A null list yields zero rows instead of failing.
        return if (this.shouldShowBreite) {
            this.breiten?.size ?: 0
        } else {
            this.breiteUndScheibeItems?.size ?: 0
        }
    }
}
