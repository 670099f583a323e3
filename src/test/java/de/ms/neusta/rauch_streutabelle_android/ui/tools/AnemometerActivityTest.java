/*
 * Robolectric tests for AnemometerActivity against a shadow Bluetooth LE wind sensor. The sensor
 * offers a GATT service with a write and a notify characteristic, and that service becomes
 * discoverable on each connection. The main test walks the screen from missing permission to the
 * settings intent, then Bluetooth off, then no sensor found with a help link. It continues through
 * scan, connection and handshake, then a shown speed with its traffic light. Last, it checks a
 * reconnect after the sensor has sent nothing for longer than the screen's limit. The other tests
 * check the speed thresholds, and that the link is closed when the screen pauses or the sensor
 * disconnects. The helpers sensorInRange, connectSensor and measure play the sensor's side, and
 * lit reads which light is on.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.solmetor.ble.SolmetorBLE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import de.ms.neusta.rauch_streutabelle_android.R;

import static de.ms.neusta.rauch_streutabelle_android.ui.base.StartScreenActivityTest.startedByHub;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnemometerActivityTest {

    /**
     * Granted to the shadow application only once a test reaches the state where the permission is
     * given.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Shared by the discoverable service and measure, which sets each packet on it before calling
     * the GATT callback.
     */
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private BluetoothDevice device;

    /** The wind sensor: it advertises service 0xFE60 under a name of its type and offers a write and a notify value. */
    @Before
    public void windSensor() {
        // A fresh process: the BLE singleton of an earlier test still holds that test's adapter.
        ReflectionHelpers.setStaticField(SolmetorBLE.class, "initialised", false);
        device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("B216CP_Wind");
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // The interceptor runs for each new GATT connection, so a reconnect finds the same service
        // again.
        shadowOf(device).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(service));
    }

    @Test
    public void hubOpensWindMeterThatFindsTheSensorAndShowsTheWindSpeed() throws InterruptedException {
        // Bluetooth is off and nothing is granted yet, so the missing permission is reported
        // first.
        shadowOf(adapter).setEnabled(false);
        ActivityController<AnemometerActivity> controller =
                Robolectric.buildActivity(AnemometerActivity.class, startedByHub("startWindmeterTool")).setup();
        AnemometerActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ble_no_permission), text(activity, R.id.errorText));
        View toSettings = activity.findViewById(R.id.button_to_settings);
        assertEquals(View.VISIBLE, toSettings.getVisibility());
        toSettings.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Back from the settings with the permission given, but Bluetooth off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Pausing and resuming makes the activity check permission and Bluetooth again.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, toSettings.getVisibility());
        assertEquals(activity.getString(R.string.ble_error_no_bluetooth), text(activity, R.id.errorText));

        // Bluetooth on, no sensor around: the message with the help link from the texts.
        shadowOf(adapter).setEnabled(true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        TextView error = activity.findViewById(R.id.errorText);
        assertEquals(activity.getString(R.string.ble_no_connection)
                + " No wind sensor found. Help on connecting a sensor: https://www.example.com/wind-sensor", error.getText().toString());
        assertEquals("https://www.example.com/wind-sensor", error.getUrls()[0].getURL());

        // The sensor comes into range and is found by the next scan.
        sensorInRange();
        // Wall-clock start of the first connection attempt, used below to wait out its 10 s
        // timeout.
        long firstAttempt = System.currentTimeMillis();
        // Six seconds of looper time let the next scheduled scan pick up the sensor.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        BluetoothGatt gatt = connectSensor();
        // On connecting, the app writes this handshake, read back from the shadow GATT.
        assertArrayEquals(new byte[]{-87, 0, 1, -31, 90}, shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(activity.getString(R.string.ble_is_connected), text(activity, R.id.ble_status_value));
        assertEquals("", error.getText().toString());
        measure(gatt, 4.2f);
        assertEquals("4.2", text(activity, R.id.tv_wind_value_label));
        assertEquals("m/s", text(activity, R.id.tv_wind_unit_label));
        // 4.2 m/s lies between the thresholds, so only the yellow light is fully opaque.
        assertEquals(R.id.img_yellow, lit(activity));

        // No data for more than 4 s (the code reads the wall clock): the next check connects the sensor anew.
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Polls for up to 10 s of real time, moving the looper 1 s per round, until a second GATT
        // shows that the sensor was connected anew.
        for (long until = System.currentTimeMillis() + 10000; gatts.size() < 2 && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(2, gatts.size());
        assertTrue(shadowOf(gatt).isClosed());
        // The first attempt's timeout (10 s) passes while the new attempt still connects, and leaves it be.
        for (long until = firstAttempt + 10500; System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // That old timeout must not close the newer connection.
        assertFalse(shadowOf(gatts.get(1)).isClosed());
        measure(connectSensor(), 2.0f);
        assertEquals("2.0", text(activity, R.id.tv_wind_value_label));
        assertEquals(R.id.img_green, lit(activity));
    }

    @Test
    public void windSpeedLightsGreenFromYellowAt3_5AndRedAbove6_9RoundedToOneDecimal() {
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        sensorInRange();
        Activity activity = Robolectric.buildActivity(AnemometerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BluetoothGatt gatt = connectSensor();
        // Paired with the lights below. 3.49 is green and 3.5 yellow; per the test's name, 6.94
        // stays yellow and 6.95 turns red. 0 shows that the light goes back to green.
        float[] speeds = {3.49f, 3.5f, 6.94f, 6.95f, 0f};
        int[] lights = {R.id.img_green, R.id.img_yellow, R.id.img_yellow, R.id.img_red, R.id.img_green};
        for (int i = 0; i < speeds.length; i++) {
            measure(gatt, speeds[i]);
            // The failure message names the speed that lit the wrong light.
            assertEquals(String.valueOf(speeds[i]), lights[i], lit(activity));
        }
    }

    @Test
    public void theLinkIsClosedWhenTheScreenIsLeftWhileItConnectsAndWhenTheSensorGoesOutOfRange() {
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        sensorInRange();
        ActivityController<AnemometerActivity> controller = Robolectric.buildActivity(AnemometerActivity.class).setup();
        ShadowLooper.idleMainLooper();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Left while the sensor still connects.
        controller.pause();
        // Pausing while the connection is pending closes that GATT.
        assertTrue(shadowOf(gatts.get(0)).isClosed());

        // Back, connected, and then the sensor goes out of range.
        controller.resume();
        ShadowLooper.idleMainLooper();
        BluetoothGatt gatt = connectSensor();
        // The disconnect closes the GATT, hides the status and shows the placeholder instead of a
        // value.
        shadowOf(gatt).notifyDisconnection(device.getAddress());
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(gatt).isClosed());
        Activity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.ble_status_value).getVisibility());
        assertEquals(activity.getString(R.string.angeometer_no_value_placeholder), text(activity, R.id.tv_wind_value_label));
    }

    private void sensorInRange() {
        ScanRecord advertised = ScanRecord.parseFromBytes(new byte[]{3, 0x03, 0x60, (byte) 0xFE});
        // The advertisement is parsed by the platform; -60 is the signal strength and 0 the
        // timestamp the ScanResult carries.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, advertised, -60, 0));
    }

    /** The sensor accepts the latest connection; the app then finds its values and writes its handshake. */
    private BluetoothGatt connectSensor() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The latest GATT, because each reconnect adds a new one to the device's list.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).notifyConnection(device.getAddress());
        ShadowLooper.idleMainLooper();
        return gatt;
    }

    /** Sends one wind speed frame (169 … 90) in two notifications, as the sensor does. */
    private void measure(BluetoothGatt gatt, float speed) {
        // A 16-byte little-endian frame with fixed bytes at 0, 4, 13 and 15 and the speed as a
        // float at offset 8.
        ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put(0, (byte) 169).put(4, (byte) 1).putFloat(8, speed).put(13, (byte) 38).put(15, (byte) 90);
        // Split after byte 10, so the activity has to join the two notifications into one frame.
        for (byte[] packet : new byte[][]{Arrays.copyOf(frame.array(), 10), Arrays.copyOfRange(frame.array(), 10, 16)}) {
            notify.setValue(packet);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, packet);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The one light of the traffic light at full strength. */
    private static int lit(Activity activity) {
        int lit = 0;
        for (int id : new int[]{R.id.img_green, R.id.img_yellow, R.id.img_red}) {
            // Only exact full alpha counts; a second fully lit light fails the assert, and 0 is
            // returned when none is lit.
            if (activity.findViewById(id).getAlpha() == 1f) {
                assertEquals(0, lit);
                lit = id;
            }
        }
        return lit;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
