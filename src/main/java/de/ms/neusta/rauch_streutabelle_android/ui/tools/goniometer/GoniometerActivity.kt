/*
 * Shows the device's tilt (pitch) in degrees and colors the screen by how near it is to the target
 * band of the selected spreading option. On resume it picks one reading source: an
 * OrientationReporter when there is no rotation-vector sensor but a magnetic field sensor exists,
 * otherwise the rotation-vector sensor, or else the accelerometer. Each reading stores the pitch
 * in pitchAngle and calls updateWithAngle. That method rounds the pitch and asks isInGoodRange for
 * the band check and a distance fraction, then sets the text, background and circle color. Two
 * toggles behave as exclusive options that swap the hint strings and re-run the update with the
 * last pitch.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.databinding.ActivityGoniometerBinding
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseActivity
import de.ms.neusta.rauch_streutabelle_android.util.orientation.OrientationReporter
import okhttp3.internal.trimSubstring
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.absoluteValue
import kotlin.math.atan
import kotlin.math.sqrt

class GoniometerActivity : BaseActivity() {

    private var pitchAngle = 0.0
    /**
     * Shared between isInGoodRange, which writes the distance outside the band divided by
     * colorGradientRange, and updateWithAngle, which clamps and rescales it, so isInGoodRange must
     * run first.
     */
    private var distanceFractionFromGood: Float = 0f
    private lateinit var binding: ActivityGoniometerBinding

    // Main sensor of interest is the magnetic field
    private lateinit var sensorManager: SensorManager
    private var rotationVectorSensor: Sensor? = null
    private var acceleratonVectorSensor: Sensor? = null
    private var rvListener: SensorEventListener? = null

    private var goodColor = 0
    private var badColor = 0
    private var yellowColor = 0

    private var goodString = ""
    private var badString = ""


    private var normalTypeString = ""
    private var lateTypeString = ""

    /**
     * Bands in degrees, compared against the absolute rounded angle, so the normal band in effect
     * covers 0 to 0.5.
     */
    private val normalLow = -0.5f
    private val normalHigh = 0.5f
    private val lateLow = 3.8f
    private val lateHigh = 4.8f


    /**
     * Degrees outside the band over which the color fades from good through yellow to bad; 1°
     * outside gives a fraction of 0.5.
     */
    private val colorGradientRange = 2f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGoniometerBinding.inflate(layoutInflater)
        binding.title.text = "  "
        setContentView(binding.root)
        // Bad color until the first reading arrives.
        binding.goniometerBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.gonimeter_bg_bad))
        binding.backArrowButton.setOnClickListener {
            finish()
        }

        goodColor = ContextCompat.getColor(this, R.color.gonimeter_bg_good)
        badColor = ContextCompat.getColor(this, R.color.gonimeter_bg_bad)
        yellowColor = ContextCompat.getColor(this, R.color.ssa_fertilizer)

        normalTypeString = getString(R.string.normal_duengung_lang)
        lateTypeString = getString(R.string.spaet_duengung_lang)
        goodString = getString(R.string.hint_angle_suitable, normalTypeString)
        badString = getString(R.string.hint_angle_not_suitable, normalTypeString)

        createToggleListeners()
    }

    private lateinit var onCheckedChangedListenerFirst: CompoundButton.OnCheckedChangeListener
    private lateinit var onCheckedChangedListenerSecond: CompoundButton.OnCheckedChangeListener

    private fun createToggleListeners() {
        // Both listeners are detached before isChecked is set so these programmatic changes do not
        // fire the listeners again, then reattached; any change on the normal toggle, even
        // unchecking it, leaves normal checked.
        onCheckedChangedListenerFirst =
            CompoundButton.OnCheckedChangeListener { _, _ ->
                binding.spreadOptionNormal.setOnCheckedChangeListener(null)
                binding.spreadOptionLateDressing.setOnCheckedChangeListener(null)

                binding.spreadOptionNormal.isChecked = true
                binding.spreadOptionLateDressing.isChecked = false

                binding.spreadOptionNormal.setOnCheckedChangeListener(
                    onCheckedChangedListenerFirst,
                )
                binding.spreadOptionLateDressing.setOnCheckedChangeListener(
                    onCheckedChangedListenerSecond,
                )
                goodString = getString(R.string.hint_angle_suitable, normalTypeString)
                badString = getString(R.string.hint_angle_not_suitable, normalTypeString)
                // Repaints at once with the last pitch so the new band shows without waiting for a
                // sensor event.
                updateWithAngle(pitchAngle)
            }
        onCheckedChangedListenerSecond =
            CompoundButton.OnCheckedChangeListener { _, _ ->
                binding.spreadOptionNormal.setOnCheckedChangeListener(null)
                binding.spreadOptionLateDressing.setOnCheckedChangeListener(null)

                binding.spreadOptionNormal.isChecked = false
                binding.spreadOptionLateDressing.isChecked = true

                binding.spreadOptionNormal.setOnCheckedChangeListener(
                    onCheckedChangedListenerFirst,
                )
                binding.spreadOptionLateDressing.setOnCheckedChangeListener(
                    onCheckedChangedListenerSecond,
                )
                goodString = getString(R.string.hint_angle_suitable, lateTypeString)
                badString = getString(R.string.hint_angle_not_suitable, lateTypeString)
                updateWithAngle(pitchAngle)
            }
        binding.spreadOptionNormal.setOnCheckedChangeListener(onCheckedChangedListenerFirst)
        binding.spreadOptionLateDressing.setOnCheckedChangeListener(
            onCheckedChangedListenerSecond,
        )
    }

    private var color: Int = 0
    private fun updateWithAngle(_angle: Double) {
        // Rounds to one decimal and drops the reading if BigDecimal rejects it (NaN or infinity);
        // the absolute value treats tilt in both directions alike.
        val angle = (getRoundedAngle(_angle) ?: return).toFloat().absoluteValue
        val inRange = isInGoodRange(angle.absoluteValue)
        // Keeps the integer digits, the point and one decimal, e.g. "4.2", "12.3" or "123.4".
        val indexEnd = if (angle < 10) 3 else if (angle < 100) 4 else 5
        val angleString = angle.toString().trimSubstring(0, indexEnd)
        binding.angleTextv.text = getString(R.string.angle_text, angleString)
        // handle fraction
        when {
            // Out of range the fraction exceeds 1 once the angle is more than 2° from the band, so
            // it is capped here.
            distanceFractionFromGood < 0 -> distanceFractionFromGood = 0f
            distanceFractionFromGood > 1 -> distanceFractionFromGood = 1f
        }

        if (inRange) {
            binding.angleHintTextv.text = goodString
            binding.goniometerBackground.setBackgroundColor(goodColor)
            color = goodColor
        } else {
            // Each half of the fraction covers one blend; with the normal band, 0.9° gives 0.4/2 =
            // 0.2, doubled to 0.4 between good and yellow, while 1.5° gives 0.5 and becomes 0,
            // pure yellow; 2.5° or more is fully bad.
            if (distanceFractionFromGood < 0.5) {
                distanceFractionFromGood *= 2
                color = ColorUtils.blendARGB(goodColor, yellowColor, distanceFractionFromGood)
            } else {
                distanceFractionFromGood = (distanceFractionFromGood - 0.5f) * 2
                color = ColorUtils.blendARGB(yellowColor, badColor, distanceFractionFromGood)
            }
            binding.angleHintTextv.text = badString
            binding.goniometerBackground.setBackgroundColor(color)
        }
        // The circle view gets the same color as the background, kept in the color field.
        binding.twoCircleView.update(angle, color)
    }

    private fun registerListener() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The magnetic-field reporter is used only when no rotation-vector sensor exists.
        if (sensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR).size == 0) {
            if (sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD).size != 0) {
                OrientationReporter(this) { azimuth, pitch, roll ->
                    pitchAngle = pitch
                    updateWithAngle(pitchAngle)
                }.also {
                    // The reporter is tied to the lifecycle: at pause it stops listening and leaves
                    // it, so each resume adds a new one.
                    lifecycle.addObserver(it)
                }
                // This path registers nothing with sensorManager, so rvListener stays null.
                return
            }
        }
        if (sensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR).size != 0) {
            rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            rvListener = object : SensorEventListener {
                override fun onSensorChanged(sensorEvent: SensorEvent) {
                    // calculate the rotation matrix
                    val rMat = FloatArray(16)
                    // getRotationMatrixFromVector fills a 4×4 matrix because the array has 16
                    // elements.
                    SensorManager.getRotationMatrixFromVector(rMat, sensorEvent.values)
                    // remap the rotation matrix onto the device's X and Y axes
                    val outR = FloatArray(16)
                    SensorManager.remapCoordinateSystem(
                        rMat,
                        SensorManager.AXIS_X,
                        SensorManager.AXIS_Y,
                        outR,
                    )
                    // calculate the inclination angle
                    val values = FloatArray(3)
                    // Fills azimuth, pitch and roll in radians; index 1 is the pitch.
                    SensorManager.getOrientation(outR, values)

                    // values[1] = inclination angle in radian
                    // convert to degrees
                    values[1] = Math.toDegrees(values[1].toDouble()).toFloat()
                    pitchAngle = values[1].toDouble()
                    updateWithAngle(pitchAngle)
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
            }

            // Fastest rate, so updateWithAngle runs on every event.
            sensorManager.registerListener(
                rvListener,
                rotationVectorSensor,
                SensorManager.SENSOR_DELAY_FASTEST,
            )
        } else {
            acceleratonVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            rvListener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent?) {
                    // A missing event or values array counts as 0 on that axis.
                    val accx = event?.values?.get(0) ?: 0f
                    // Dividing every axis by 9.81 cancels out in the ratio below, so the angle
                    // does not depend on it.
                    val accX = accx / 9.81
                    val accy = event?.values?.get(1) ?: 0f
                    val accY = accy / 9.81
                    val accz = event?.values?.get(2) ?: 0f
                    val accZ = accz / 9.81
                    // Flat on a table (0, 0, 9.81) gives atan(0) = 0°; standing upright (0, 9.81,
                    // 0) divides by zero, atan(+∞) = π/2, and the result is −90°.
                    val angle = -atan(
                        accY / sqrt(accX * accX + accZ * accZ),
                    )
                    pitchAngle = Math.toDegrees(angle)
                    updateWithAngle(pitchAngle)
                }

                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
            }
            sensorManager.registerListener(
                rvListener,
                acceleratonVectorSensor,
                SensorManager.SENSOR_DELAY_NORMAL,
            )
        }
    }

    /**
     * Picks the band from the late-dressing toggle and, as a side effect, sets
     * distanceFractionFromGood; with the late band, 3.0° lies below it and gives |3.0 − 3.8| / 2 =
     * 0.4.
     */
    private fun isInGoodRange(angle: Float): Boolean {
        var lowerBound = normalLow
        var upperBound = normalHigh

        if (binding.spreadOptionLateDressing.isChecked) {
            lowerBound = lateLow
            upperBound = lateHigh
        }

        return if (angle in lowerBound..upperBound) {
            // In range, updateWithAngle uses the good color directly and does not blend with this
            // value.
            distanceFractionFromGood = 1f
            true
        } else if (angle < lowerBound) {
            distanceFractionFromGood = (angle - lowerBound).absoluteValue / colorGradientRange
            false
        } else {
            distanceFractionFromGood = (angle - upperBound).absoluteValue / colorGradientRange
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers again on each resume and repaints with the last pitch, which is 0 on first
        // start.
        registerListener()
        updateWithAngle(pitchAngle)
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor events while paused; the OrientationReporter path follows the lifecycle on
        // its own.
        sensorManager.unregisterListener(rvListener)
    }

    private fun getRoundedAngle(angle: Double): BigDecimal? {
        return try {
            // HALF_EVEN rounds ties to the even digit: 0.25 becomes 0.2 and 0.75 becomes 0.8.
            BigDecimal(angle).setScale(1, RoundingMode.HALF_EVEN)
        } catch (e: NumberFormatException) {
            Log.d(RauchApp.TAG, "Exception: " + e.localizedMessage, e)
            null
        }
    }
}
