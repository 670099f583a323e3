package de.ms.neusta.rauch_streutabelle_android.util.orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports azimuth, pitch and roll in degrees, computed from the accelerometer and the magnetic
 * field sensor. Added as an observer, it listens from ON_RESUME and stops at ON_PAUSE, where it
 * also leaves the lifecycle, so the next resume needs a new reporter.
 */
class OrientationReporter(
    context: Context,
    private val onOrientation: (azimuth: Double, pitch: Double, roll: Double) -> Unit,
) : LifecycleEventObserver, SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI)
            }
            Lifecycle.Event.ON_PAUSE -> {
                sensorManager.unregisterListener(this)
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> event.values.copyInto(gravity, 0, 0, 3)
            Sensor.TYPE_MAGNETIC_FIELD -> event.values.copyInto(geomagnetic, 0, 0, 3)
        }
        // Fails until both sensors have delivered a value.
        val rotation = FloatArray(9)
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotation, orientation)
            onOrientation(
                Math.toDegrees(orientation[0].toDouble()),
                Math.toDegrees(orientation[1].toDouble()),
                Math.toDegrees(orientation[2].toDouble()),
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
