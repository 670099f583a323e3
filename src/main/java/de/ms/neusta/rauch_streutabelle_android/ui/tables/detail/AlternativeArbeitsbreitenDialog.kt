/*
 * Runs a two-step selection dialog. First the user picks a disc type from the items passed in the
 * arguments. OK then loads that type's working widths from the database, and the same list shows
 * those widths. Confirming hands the chosen item and width to a hosting TableDetailActivity. The
 * phase flag and the selected indices live in the shared BreiteUndScheibeAdapter, and the button
 * listeners switch them. Arguments are read in onCreate, so instances should come from
 * newInstance.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.BreiteUndScheibeItem
import de.ms.neusta.rauch_streutabelle_android.databinding.DialogAlternativeBreiteBinding

class AlternativeArbeitsbreitenDialog : DialogFragment() {

    private var okButton: Button? = null
    private var cancelButton: Button? = null
    private var listTitle: TextView? = null
    private var streuTabellenSchlussel = 0
    private var werteAus = 0
    private var streuer: Streuer = Streuer()
    private lateinit var binding: DialogAlternativeBreiteBinding
    private var scheibenAndBreitenBereiche = ArrayList<BreiteUndScheibeItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // werteAus is passed unchanged to the width query in phase one.
            this.werteAus = it.getInt(ARG_WERTE_AUS)
            // A missing list becomes an empty copy, so the adapter shows no rows and OK is never
            // enabled.
            this.scheibenAndBreitenBereiche = ArrayList(
                it.getParcelableArrayList<BreiteUndScheibeItem>(ARG_SCHEIBEN_UND_BREITEN)
                    ?: arrayListOf()
            )
            this.streuTabellenSchlussel = it.getInt(ARG_STREUTABELLENSCHLUESSEL)
            this.streuer = it.getParcelable(ARG_STREUER) ?: Streuer()
        }
        // Back press and outside taps cannot close the dialog, so only the two buttons leave it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DialogAlternativeBreiteBinding.inflate(inflater, container, false)
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager

        val breitenUndScheibenAdapter = BreiteUndScheibeAdapter()
        breitenUndScheibenAdapter.breiteUndScheibeItems = this.scheibenAndBreitenBereiche
        // OK becomes enabled only after any row tap, whichever phase is showing.
        breitenUndScheibenAdapter.onAdapterItemSelected = object :
            OnAdapterItemSelected {
            override fun onAdapterItemClicked() {
                okButton?.isEnabled = true
            }
        }
        binding.okButton.setText(R.string.dlg_working_width_ok_one)
        binding.cancelButton.setText(R.string.dlg_working_width_cancel_one)
        okButton = binding.okButton
        cancelButton = binding.cancelButton
        listTitle = binding.dlgBreitenListTitle
        okButton?.isEnabled = false
        binding.recyclerView.adapter = breitenUndScheibenAdapter

        // Each OK tap disables OK again and switches labels to phase-two texts, so in phase two a
        // width must be tapped before confirming.
        okButton?.setOnClickListener {
            okButton?.isEnabled = false
            cancelButton?.setText(R.string.dlg_working_width_cancel_two)
            listTitle?.setText(R.string.create_profile_arbeitsbreite)
            fadeTitle()
            okButton?.setText(R.string.dlg_working_width_ok_two)

            // shouldShowBreite true means the list currently shows widths, so this tap confirms
            // the final choice.
            if (breitenUndScheibenAdapter.shouldShowBreite) { // 2. Phase, Breite auswählen
                // Only a TableDetailActivity host receives the result. Missing indices fall back
                // to row 0 and a null width list to width 0.
                if (context is TableDetailActivity) {
                    (context as? TableDetailActivity)?.onAlternativeBreiteSelected(
                        breitenUndScheibenAdapter.breiteUndScheibeItems?.get(
                            breitenUndScheibenAdapter.selectedScheibeIndex ?: 0
                        ),
                        breitenUndScheibenAdapter.breiten?.get(
                            breitenUndScheibenAdapter.selectedBreiteIndex ?: 0
                        ) ?: 0
                    )
                }
                dismiss()
            } else { // 1. Phase, Scheibentyp auswählen
                if (breitenUndScheibenAdapter.breiteUndScheibeItems != null) {
                    // With no disc selected, index 0 is used, i.e. the first disc item.
                    val scheibentyp = breitenUndScheibenAdapter.breiteUndScheibeItems!![
                        breitenUndScheibenAdapter.selectedScheibeIndex ?: 0
                    ].scheibenSchluessel

                    // Width list is queried by spreader key, werteAus and the chosen disc key, and
                    // replaces the adapter's previous widths.
                    breitenUndScheibenAdapter.breiten =
                        RauchDataBaseHelper(requireContext()).getAlternativeArbeitsbreitenBreitenListe(
                            streuer.schluessel,
                            this.werteAus,
                            scheibentyp
                        )

                    // Flipping the flag makes getItemCount and onBindViewHolder switch to the
                    // width list before the full rebind below.
                    breitenUndScheibenAdapter.shouldShowBreite = true

                    fadeTitle()

                    breitenUndScheibenAdapter.notifyDataSetChanged()
                }
            }
        }
        cancelButton?.setOnClickListener {
            if (breitenUndScheibenAdapter.shouldShowBreite) { // Phase 2: Button-Funktionalität: Zurück zu Scheibenauswahl
                okButton?.isEnabled = false
                breitenUndScheibenAdapter.shouldShowBreite = false
                // Both indices are cleared so the disc list reappears without a highlight,
                // matching the disabled OK button.
                breitenUndScheibenAdapter.selectedBreiteIndex = null
                breitenUndScheibenAdapter.selectedScheibeIndex = null
                breitenUndScheibenAdapter.notifyDataSetChanged()
                listTitle?.setText(R.string.create_profile_streuscheibentyp)
                fadeTitle()
                cancelButton?.setText(R.string.dlg_working_width_cancel_one)
                okButton?.setText(R.string.dlg_working_width_ok_one)
            } else { // Phase 1: Button-Funktionalität: Dialog schließen und Detailseite beenden
                dismiss()
                // In phase one, cancel abandons the whole detail screen by finishing the hosting
                // TableDetailActivity.
                if(context is TableDetailActivity){
                    (context as? TableDetailActivity)?.finish()
                }
            }
        }

        return binding.root
    }


    /**
     * Drops the title to 25% opacity and animates it linearly back to full over 459 ms. It uses
     * listTitle!!, so it needs onCreateView to have run.
     */
    private fun fadeTitle() {
        val animDuration: Long = 459
        listTitle?.alpha = 0.25f
        val fadeAnimator = listTitle!!.animate()
        fadeAnimator.interpolator = LinearInterpolator()
        fadeAnimator.duration = animDuration
        fadeAnimator.alpha(1f)
        fadeAnimator.startDelay = 0
        fadeAnimator.start()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so this full-screen layout is temporary. onResume narrows
        // the height to wrap content, centred.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    companion object {
        const val TAG = "AlternativeArbeitsbreitenDialog"
        const val ARG_STREUTABELLENSCHLUESSEL = "ARG_STREUTABELLENSCHLUESSEL"
        const val ARG_WERTE_AUS = "ARG_WERTE_AUS"
        const val ARG_SCHEIBEN_UND_BREITEN = "ARG_SCHEIBEN_UND_BREITEN"
        const val ARG_STREUER = "ARG_STREUER"
        /**
         * Values go into the fragment arguments for onCreate to read back. Streuer and the items
         * are stored and read back as Parcelables.
         */
        fun newInstance(
            streuTabellenSchlussel: Int,
            scheibenUndBreiten: ArrayList<BreiteUndScheibeItem>,
            werteAus: Int,
            streuer: Streuer
        ): AlternativeArbeitsbreitenDialog {
            val dialog = AlternativeArbeitsbreitenDialog()
            dialog.arguments = bundleOf(
                ARG_STREUTABELLENSCHLUESSEL to streuTabellenSchlussel,
                ARG_WERTE_AUS to werteAus,
                ARG_SCHEIBEN_UND_BREITEN to scheibenUndBreiten,
                ARG_STREUER to streuer
            )
            return dialog
        }
    }
}
