/*
 * Tests that GoniometerActivity turns sensor readings into the shown pitch, the hint and the
 * background colour. The sensors come from Robolectric's shadow SensorManager, and each test adds
 * them before building the activity. send and tilt push events to the registered listeners, and
 * assertShows checks all three outputs. The tests cover the rotation vector, the fallback to
 * accelerometer plus magnetometer and then to the accelerometer alone, and the angle ranges for
 * each spread option.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import de.ms.neusta.rauch_streutabelle_android.R;

import static de.ms.neusta.rauch_streutabelle_android.ui.base.StartScreenActivityTest.startedByHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoniometerActivityTest {

    /**
     * Expected ARGB background colours; G is the gravity that tilt splits between the
     * accelerometer's axes.
     */
    private static final int GOOD = 0xFF2E7D32;
    private static final int YELLOW = 0xFFB8860B;
    private static final int BAD = 0xFFC62828;
    private static final double G = 9.81;

    /**
     * The shadow of the application's sensor service, through which the tests add sensors, send
     * events and inspect listeners.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));

    @Test
    public void hubOpensGoniometerThatShowsThePitchAndTheHintForTheChosenOption() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        GoniometerActivity activity = Robolectric.buildActivity(GoniometerActivity.class,
                startedByHub("startGoniometerTool")).setup().get();

        // Tilted 4.2° about the device's X axis: the rotation vector is sin(angle / 2) on X.
        send(rotation, (float) Math.sin(Math.toRadians(4.2) / 2), 0, 0);
        // With the normal option, 4.2° is outside the good range, and the circle view's
        // intersection uses the same colour as the background.
        assertShows(activity, "4.2°", "The angle is not suitable for normal fertilization.", BAD);
        assertEquals(BAD, ((TwoCirclesView) activity.findViewById(R.id.twoCircleView)).getIntersectionPaint().getColor());

        // Switching the option re-evaluates the current angle without any new sensor event.
        activity.findViewById(R.id.spread_option_late_dressing).performClick();
        assertShows(activity, "4.2°", "The angle is suitable for late fertilization.", GOOD);
        activity.findViewById(R.id.spread_option_normal).performClick();
        assertShows(activity, "4.2°", "The angle is not suitable for normal fertilization.", BAD);
    }

    @Test
    public void withoutRotationVectorThePitchComesFromAccelerometerAndMagnetometerElseTheAccelerometer() {
        // Without a rotation vector sensor, the activity has to fall back to these two.
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        ActivityController<GoniometerActivity> controller = Robolectric.buildActivity(GoniometerActivity.class).setup();
        tilt(accelerometer, 2.5);
        // The accelerometer reading alone is not enough here; the shown pitch is checked only
        // after a magnetometer reading completes the pair.
        send(magnetometer, 0, 30, -40);
        assertShows(controller.get(), "2.5°", "The angle is not suitable for normal fertilization.", BAD);

        // The reporter stops with the screen and a new one starts with it.
        controller.pause();
        assertTrue(sensors.getListeners().isEmpty());
        controller.resume();
        // A negative pitch is shown as its magnitude, and 0.3° lies inside the normal good range.
        tilt(accelerometer, -0.3);
        send(magnetometer, 0, 30, -40);
        assertShows(controller.get(), "0.3°", "The angle is suitable for normal fertilization.", GOOD);
        controller.pause().stop().destroy();

        // With the magnetometer gone, a new activity has to take the pitch from the accelerometer
        // alone.
        sensors.removeSensor(magnetometer);
        GoniometerActivity activity = Robolectric.buildActivity(GoniometerActivity.class).setup().get();
        tilt(accelerometer, 12.3);
        assertShows(activity, "12.3°", "The angle is not suitable for normal fertilization.", BAD);
    }

    @Test
    public void angleGivesColourAndHintByTheRangeOfTheOption() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        GoniometerActivity activity = Robolectric.buildActivity(GoniometerActivity.class).setup().get();
        String good = "The angle is suitable for normal fertilization.";
        String bad = "The angle is not suitable for normal fertilization.";
        tilt(accelerometer, 0.5);
        assertShows(activity, "0.5°", good, GOOD);
        tilt(accelerometer, -0.5);
        assertShows(activity, "0.5°", good, GOOD);
        // 0.6° already counts as bad for the normal option; only the hint is checked here, not the
        // colour.
        tilt(accelerometer, 0.6);
        assertEquals(bad, text(activity, R.id.angle_hint_textv));
        tilt(accelerometer, 1.5);
        // Normal option ranges: 0.5° or less is green, 1.5° is yellow, 2.5° is red.
        assertShows(activity, "1.5°", bad, YELLOW);
        tilt(accelerometer, 2.5);
        assertShows(activity, "2.5°", bad, BAD);

        activity.findViewById(R.id.spread_option_late_dressing).performClick();
        good = "The angle is suitable for late fertilization.";
        bad = "The angle is not suitable for late fertilization.";
        // For late dressing, 2.5° is below the good range but not far enough off to be red.
        assertShows(activity, "2.5°", bad, 0);
        tilt(accelerometer, 3.8);
        // Late dressing counts 3.8° to 4.8° as good; 4.9° is just outside, and 6.8° or 0.2° is
        // red.
        assertShows(activity, "3.8°", good, GOOD);
        tilt(accelerometer, 4.8);
        assertShows(activity, "4.8°", good, GOOD);
        tilt(accelerometer, 4.9);
        assertShows(activity, "4.9°", bad, 0);
        tilt(accelerometer, 6.8);
        assertShows(activity, "6.8°", bad, BAD);
        tilt(accelerometer, 0.2);
        assertShows(activity, "0.2°", bad, BAD);
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        // The event reaches only the listeners registered for this sensor.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }

    /** Gravity as the accelerometer reads it with the phone pitched by the angle. */
    private void tilt(Sensor accelerometer, double degrees) {
        double angle = Math.toRadians(degrees);
        // Pitching about X splits gravity into y = -g·sin and z = g·cos; for example, 2.5° gives y
        // ≈ -0.428 and z ≈ 9.801.
        send(accelerometer, 0, (float) (-G * Math.sin(angle)), (float) (G * Math.cos(angle)));
    }

    /** A colour of 0 asks only that the background is neither good nor bad. */
    private static void assertShows(Activity activity, String angle, String hint, int colour) {
        assertEquals(angle, text(activity, R.id.angle_textv));
        assertEquals(hint, text(activity, R.id.angle_hint_textv));
        int shown = ((ColorDrawable) activity.findViewById(R.id.goniometer_background).getBackground()).getColor();
        if (colour == 0) {
            assertFalse(shown == GOOD || shown == BAD);
        } else {
            // Comparing hex strings makes a failure message show both colours as readable ARGB.
            assertEquals(Integer.toHexString(colour), Integer.toHexString(shown));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
