/*
 * Opens a dialog that turns a weighed amount and the time it took to collect it into a corrected
 * dosing-slide value. newInstance packs the current slide value, the mass flow and the Streuer
 * into the arguments, and onCreate unpacks them into fields. onViewCreated wires both input fields
 * so that every edit, and every focus change on the time field, reruns calculateValue.
 * calculateValue reads both fields straight from the view, writes the result text and shows or
 * hides the warning against the Streuer's opening limits.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.LoadingFragment
import de.ms.neusta.rauch_streutabelle_android.util.Settings
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils

import java.math.BigDecimal
import java.math.RoundingMode

class CorrectionToolDialog : DialogFragment() {

    private var dosierSchieberValue: Double = 0.0
    private var masseStrom: Double = 0.0
    private var streuer: Streuer = Streuer()
    /**
     * Starting content of the time field and its fallback when the field is left blank,
     * non-numeric or non-positive; calculateValue scales the amount by DEFAULT_TIME / time.
     */
    val DEFAULT_TIME = 60.0
    private var loadingFragment: LoadingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dosierSchieberValue = arguments?.getDouble(ARG_DOSIERSCHIEBERVALUE) ?: 0.0
        masseStrom = arguments?.getDouble(ARG_MASSESTROM) ?: 0.0
        // The Streuer must arrive as a Parcelable; without it an empty Streuer supplies the
        // opening limits that the range warning checks.
        streuer = arguments?.getParcelable(ARG_STREUER) ?: Streuer()
        initLoadingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_correction_tool, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Imperial units only change the hint text here; the amount is converted in
        // calculateValue.
        val isImperial = Settings(requireContext().applicationContext).useImperialUnits()
        if (isImperial) {
            view.findViewById<TextView>(R.id.abdrehmenge_input_hint_right).text = getString(R.string.dlg_scale_correction_tool_amount_hint_imperial)
        }
        // The %s placeholder in the subtitle resource is replaced by the colored part wrapped in
        // underline and font markup, and Html.fromHtml then renders that markup as styled text.
        val coloredPart = "<u><font color=#e2001a>${getText(R.string.dlg_scale_correction_tool_subtitle_colored_part)}</font></u>"
        val subTitle = getString(R.string.dlg_scale_correction_tool_subtitle).replace("%s", coloredPart, false)
        view.findViewById<TextView>(R.id.dlg_correction_tool_subtitle).text = Html.fromHtml(subTitle)

        val weightInputLayout = view.findViewById<TextInputLayout>(R.id.abdrehmenge_input_layut)
        val timeInputLayout = view.findViewById<TextInputLayout>(R.id.abdrehzeit_input_layout)
        // Prefills "60" rather than "60.0"; no watcher fires yet because the watchers are only
        // added below.
        timeInputLayout.editText?.setText(DEFAULT_TIME.toInt().toString())

        view.findViewById<Button>(R.id.correction_tool_ok_button).setOnClickListener {
            dismiss()
        }

        // Both watchers recompute after every edit, so the result follows each keystroke; partial
        // input that fails to parse, such as ".", leaves the previous result on screen.
        weightInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateValue()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        timeInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateValue()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // On losing focus, a blank, non-numeric or non-positive time is reset to DEFAULT_TIME, and
        // each setText here also fires the watcher above. calculateValue runs on every focus
        // change, including when the field gains focus.
        timeInputLayout.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val timeInput = view.findViewById<TextInputEditText>(R.id.abdrehzeit_input_text)
                if (timeInput.text.toString().trim().isBlank()) {
                    timeInput.setText(DEFAULT_TIME.toInt().toString())
                }
                try {
                    val value = timeInput.text.toString().toDouble()
                    if (value <= 0) {
                        timeInput.setText(DEFAULT_TIME.toInt().toString())
                    }
                } catch (e: NumberFormatException) {
                    Log.d(RauchApp.TAG, "Exception" + e.localizedMessage, e)
                    timeInput.setText(DEFAULT_TIME.toInt().toString())
                }
            }
            calculateValue()
        }
    }

    /**
     * Writes the new schieber value and the range warning. Nothing changes while the amount field
     * is blank or unparseable, or the parsed time is zero or negative.
     */
    private fun calculateValue() {
        // an unparseable time input falls back to the default time
        var time = DEFAULT_TIME
        try {
            time = (requireView().findViewById<TextInputEditText>(R.id.abdrehzeit_input_text).text.toString()).toDouble()
            if (time <= 0) return
        } catch (e: NumberFormatException) {
            Log.d(RauchApp.TAG, "Exception" + e.localizedMessage, e)
        }
        var value = requireView().findViewById<TextInputEditText>(R.id.abdrehmenge_input_text).text.toString()
        if (value.isNotBlank()) {
            var dValue: Double
            try {
                dValue = value.toDouble()
                // Under imperial units the amount is divided by UiUtils.KG_TO_LBS_FACTOR before it
                // is doubled.
                if (Settings(requireContext().applicationContext).useImperialUnits()) {
                    dValue /= UiUtils.KG_TO_LBS_FACTOR
                }
                dValue = dValue * 2
            } catch (e: NumberFormatException) {
                // Returning leaves the previous result on screen, as for a blank amount.
                Log.d(RauchApp.TAG, "Exception" + e.localizedMessage, e)
                return
            }
            // Worked example: an amount of 5 and a time of 30 give dValue 10 and a factor of 60 /
            // 30 = 2, so dValue becomes 20. With masseStrom 40 and a slide value of 8, the result
            // is 40 / 20 * 8 = 16, shown as "16".
            val calcFactor = DEFAULT_TIME / time
            dValue *= calcFactor
            // Scales the old slide value by masseStrom over the normalized amount, so a larger
            // collected amount gives a proportionally smaller value.
            val result = ((masseStrom / dValue) * dosierSchieberValue)
            val schieberResult = requireView().findViewById<TextView>(R.id.dosier_schieber_value)
            // Values below 10 keep one decimal and all others become whole numbers.
            // BigDecimal(result) takes the double's exact binary value and HALF_EVEN applies to
            // it, so 7.25 becomes 7.2. Math.rint also rounds ties to even, so 12.5 becomes 12.
            if (result < 10) {
                var rounded = BigDecimal(result).setScale(1, RoundingMode.HALF_EVEN)
                value = String.format(rounded.toString())
                schieberResult.text = value
            } else {
                schieberResult.text = Math.rint(result).toInt().toString()
            }
            val rangeWarning = requireView().findViewById<TextView>(R.id.dlg_correction_tool_error_label)
            // The warning shows when the result lies outside OeffVon..OeffBis; results equal to
            // either bound count as inside.
            if (result < streuer.OeffVon || result > streuer.OeffBis) {
                rangeWarning.visibility = View.VISIBLE
            } else {
                rangeWarning.visibility = View.GONE
            }

        }
    }

    /**
     * Looks up the LoadingFragment on the host activity by its tag and adds a new one only when
     * that lookup finds none. loadingFragment stays null if the tag belongs to a fragment of
     * another type.
     */
    private fun initLoadingFragment() {
        var fragment =
            activity?.supportFragmentManager?.findFragmentByTag("LoadingFragment")
        if (fragment == null) {
            fragment = LoadingFragment.newInstance()
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(fragment, "LoadingFragment")
                ?.commit()
        }
        loadingFragment = fragment as? LoadingFragment
    }


    companion object {
        const val ARG_DOSIERSCHIEBERVALUE = "ARG_DOSIERSCHIEBERVALUE"
        const val ARG_MASSESTROM = "ARG_MASSESTROM"
        const val ARG_STREUER = "ARG_STREUER"
        const val TAG = "CorrectionToolDialog"

        /**
         * Passing the values as arguments rather than through the constructor lets them survive
         * the fragment's recreation, and onCreate reads them back from there.
         */
        fun newInstance(dosierSchieberValue: Double, masseStrom: Double, streuer: Streuer): CorrectionToolDialog {
            val dialog = CorrectionToolDialog()
            dialog.arguments = bundleOf(
                ARG_DOSIERSCHIEBERVALUE to dosierSchieberValue,
                ARG_MASSESTROM to masseStrom,
                ARG_STREUER to streuer,
            )
            return dialog
        }
    }
}
