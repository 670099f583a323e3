/*
 * Shows a three-light indicator (red, yellow, green) in which the active light is fully opaque and
 * the other two are dimmed. Once inflation from XML has finished, the view inflates its own
 * layout, adds it as a child and binds to it. It then starts with every light dimmed. Callers then
 * pass a TrafficLight to update to switch which light is highlighted.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.databinding.TrafficLightsBinding

class TrafficLightsView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)

    /**
     * Set in onFinishInflate and read by update, so update must only run after inflation has
     * finished.
     */
    private lateinit var binding: TrafficLightsBinding
    private lateinit var trafficView: View
    /**
     * Last state passed to update; starts as UNSET.
     */
    private var trafficLight: TrafficLight = TrafficLight.UNSET

    /**
     * Alpha for inactive lights; the active light's text and image use 1f instead.
     */
    private val alphaDisabled = 0.4f

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the layout's root becomes a single child of this
        // ConstraintLayout, and the binding is created from that root.
        trafficView = inflater.inflate(R.layout.traffic_lights, null)
        addView(trafficView)
        binding = TrafficLightsBinding.bind(trafficView)
        // Starts with all three lights dimmed until a caller picks one.
        update(TrafficLight.UNSET)
    }

    // Highlights the active light and dims the others
    fun update(newValue: TrafficLight) {
        trafficLight = newValue
        // Each branch sets all six alphas, so the result depends only on newValue and not on the
        // previous state.
        when (newValue) {
            TrafficLight.RED -> {
                binding.textRed.alpha = 1f
                binding.imgRed.alpha = 1f
                binding.textYellow.alpha = alphaDisabled
                binding.imgYellow.alpha = alphaDisabled
                binding.textGreen.alpha = alphaDisabled
                binding.imgGreen.alpha = alphaDisabled
            }
            TrafficLight.YellOW -> {
                binding.textRed.alpha = alphaDisabled
                binding.imgRed.alpha = alphaDisabled
                binding.textYellow.alpha = 1f
                binding.imgYellow.alpha = 1f
                binding.textGreen.alpha = alphaDisabled
                binding.imgGreen.alpha = alphaDisabled
            }
            TrafficLight.GREEN -> {
                binding.textRed.alpha = alphaDisabled
                binding.imgRed.alpha = alphaDisabled
                binding.textYellow.alpha = alphaDisabled
                binding.imgYellow.alpha = alphaDisabled
                binding.textGreen.alpha = 1f
                binding.imgGreen.alpha = 1f
            }
            // UNSET dims all three lights, leaving none at full opacity.
            TrafficLight.UNSET -> {
                binding.textRed.alpha = alphaDisabled
                binding.imgRed.alpha = alphaDisabled
                binding.textYellow.alpha = alphaDisabled
                binding.imgYellow.alpha = alphaDisabled
                binding.textGreen.alpha = alphaDisabled
                binding.imgGreen.alpha = alphaDisabled
            }
            else -> {}
        }
    }
}
