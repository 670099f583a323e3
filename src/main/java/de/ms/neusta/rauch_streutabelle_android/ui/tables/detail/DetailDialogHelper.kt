/*
 * Builds and shows the detail screen's info and helper dialogs through static helpers. The two
 * info methods fetch a title from RauchDataBaseHelper by the icon's drawable id, show a
 * MaterialDialog and return it, or log and return null if anything throws. The two fragment
 * methods reuse a dialog already registered under its tag before creating a new one, then show it
 * under that same tag.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.squareup.picasso.Picasso

import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.BreiteUndScheibeItem
import de.ms.neusta.rauch_streutabelle_android.util.Settings

import kotlin.jvm.JvmStatic

class DetailDialogHelper {

    companion object {

        /**
         * Shows value as centered content under the title stored for drawableId. A null value
         * throws at value!! and ends in the catch, so the caller gets null and no dialog appears.
         */
        @JvmStatic
        fun tryToShowInfoByInfoDrawable(
            dbHelper: RauchDataBaseHelper,
            drawableId: Int,
            value: String?,
            context: Context
        ): MaterialDialog? {
            return try {

                val infoTitle = dbHelper.fetchInfoTextByDrawable(
                    context.applicationContext,
                    drawableId
                )

                MaterialDialog.Builder(context)
                    .title(infoTitle)
                    .content(value!!)
                    .iconRes(drawableId)
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(R.string.ok)
                    .widgetColorRes(R.color.accent)
                    .show()
            } catch (t: Exception) {
                RauchApp.logE(t)
                null
            }

        }

        /**
         * Expects anbauHoehe as whole numbers separated by "/", optionally with a ½ sign, such as
         * "50½ / 60". The first part becomes hint A, the second hint B, and the raw string the
         * subtitle. Fewer than two parts returns null; a part that is not an integer throws
         * NumberFormatException, which is logged before returning null.
         */
        @JvmStatic
        fun tryToShowAnbauhoeheInfo(
            dbHelper: RauchDataBaseHelper,
            drawableId: Int,
            anbauHoehe: String,
            isNormalSpreading: Boolean,
            context: Context
        ): MaterialDialog? {
            // This is only a label; the numbers are shown as given and are not converted.
            var unit = "cm"
            if (Settings(context).useImperialUnits()) {
                unit = "inch"
            }
            return try {

                val splittedString = anbauHoehe.split("/").toTypedArray()
                if (splittedString.size < 2) return null
                val splits = ArrayList<Int>(splittedString.size)
                for (split in splittedString) {
                    //remove 1/2 symbol from this string
                    val curVal = split.replace("\u00bd", "")
                    splits.add(curVal.trim().toInt())
                }

                val infoTitle = dbHelper.fetchInfoTextByDrawable(
                    context,
                    drawableId
                )
                @SuppressLint("InflateParams") val view =
                    LayoutInflater.from(context).inflate(R.layout.anbauhoehe_bestand_dialog, null, false)
                val subtitle = view.findViewById<TextView>(R.id.anbauhoehe_subtitle_dlg_txt)
                val hintB = view.findViewById<TextView>(R.id.anbauhoehe_dlg_hint_b)
                val hintA = view.findViewById<TextView>(R.id.anbauhoehe_dlg_hint_a)
                val hintBValue = "B\n(${splittedString[1].trim()} $unit)"
                val hintAValue = "A\n(${splittedString[0].trim()} $unit)"
                val image = view.findViewById<ImageView>(R.id.anbauhoehe_dlg_img)

                // Late spreading always uses the late image. Normal spreading uses the slanted
                // image when A is lower than B, as in "50/60", and the plain image otherwise,
                // equal values included. Only the integer parts are compared, so "50½/50" counts
                // as equal.
                var drawable = if (isNormalSpreading) R.drawable.maschine_anbauhoehe_normal else R.drawable.maschine_anbauhoehe_spaet
                if (splits[0] < splits[1] && isNormalSpreading) {
                    drawable = R.drawable.maschine_anbauhoehe_normal_schraeg
                }
                Picasso.get().load(drawable).into(image)

                hintB.text = hintBValue
                hintA.text = hintAValue
                subtitle.text = anbauHoehe

                MaterialDialog.Builder(context)
                    .title(infoTitle)
                    .customView(view, true)
                    .iconRes(drawableId)
                    .positiveText(R.string.ok)
                    .widgetColorRes(R.color.accent)
                    .show()
            } catch (t: Exception) {
                RauchApp.logE(t)
                null
            }
        }

        /**
         * Only a newly created dialog receives dosierSchieber, masseStrom and streuer as
         * arguments; a dialog found under the tag keeps the arguments it already has.
         */
        fun showCorrectionToolDialog(fragmentManager: FragmentManager, dosierSchieber: Double, masseStrom: Double, streuer: Streuer) {
            var ctDialog = fragmentManager.findFragmentByTag("CorrectionToolDialog") as? CorrectionToolDialog
            if (ctDialog == null) {
                ctDialog = CorrectionToolDialog.newInstance(dosierSchieber, masseStrom, streuer)
            }
            ctDialog.show(fragmentManager, "CorrectionToolDialog")
        }

        /**
         * Works like showCorrectionToolDialog: only a newly created
         * AlternativeArbeitsbreitenDialog receives these values, and one found under the tag keeps
         * its own.
         */
        fun showAlternativeBreitenDialog(fragmentManager: FragmentManager, scheibenUndBreiten: ArrayList<BreiteUndScheibeItem>, streutabellenSchluessel: Int, werteAus: Int, streuer: Streuer) {
            var breitenDialog = fragmentManager.findFragmentByTag("AlternativeArbeitsbreitenDialog") as? AlternativeArbeitsbreitenDialog
            if (breitenDialog == null) {
                breitenDialog = AlternativeArbeitsbreitenDialog.newInstance(streutabellenSchluessel, scheibenUndBreiten, werteAus, streuer)
            }
            breitenDialog.show(fragmentManager, "AlternativeArbeitsbreitenDialog")
        }

    }
}
