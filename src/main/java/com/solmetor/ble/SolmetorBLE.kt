package com.solmetor.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Create a SolmetorBLE object and use this to scan for BLE sensors
 * singleton - use getInstance to generate an object
 *
 * Prerequisite: make sure that the App has all permissions to scan and connect to bluetooth devices
 *
 * */
class SolmetorBLE private constructor(private val context: Context) {

    /**
     * scanTime
     *
     * set the timeout value in milliseconds for the scan function
     * */
    var scanTime: Long = 3000

    /**
     * allowDuplicates
     *
     * with this set to TRUE we keep on scanning even when a device with the same name has already been found during this sesión
     * this should be set to FALSE for the scan but for testing or device-simulation it should be set to TRUE
     * changing this setting during the middle of a scan has not been tested and should be avoided.
     * */
    var allowDuplicates: Boolean = false

    /**
     * readableBluetoothState
     *
     * returns a human readable String of the state of this app's bluetooth adapter
     * */
    var readableBluetoothState: String = ""
        get() { return if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled) { if (is_scanning) { "scanning" } else { "enabled" } } else { "disabled" } }

    /**
     * bluetoothState
     *
     * returns the same thing as readableBluetoothState but with the codified version:
     * .disabled or .scanning or .enabled - at the moment this is rather useless since
     * there is no way to list devices that have already been paired, so we start with an empty list each time we scan
     *
     * */
    var bluetoothState: BluetoothState = BluetoothState.DISABLED
        get() { return if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled) { if (is_scanning) { BluetoothState.SCANNING } else { BluetoothState.ENABLED } } else { BluetoothState.DISABLED } }

    /**
     * bluetoothAdapter
     *
     * lazily resolved adapter of the system's bluetooth manager (falls back to the default adapter);
     * also sets the scanner as a side effect
     * */
    private val bluetoothAdapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        // Any exception from the system service lookup falls back to the default adapter; the
        // scanner is set here as well, so reading bluetoothAdapter also fills scanner.
        try {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            this.scanner = bluetoothManager.adapter.bluetoothLeScanner
            bluetoothManager.adapter
        } catch (e: Exception)  {
            this.scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
            BluetoothAdapter.getDefaultAdapter() }
        }

    /**
     * scanner
     *
     * TODO: can we remove this and just used bluetooth_adapter.scanner?
     * */
    private var scanner: BluetoothLeScanner? = null

    /**
     * all_sensor_capabilities
     *
     * list of SensorCapabilities objects, which are actually our pairs (or partner) for connecting to hardware
     * */
    private var all_sensor_capabilities = mutableListOf<SensorCapabilities>()

    /**
     * scan_counter
     *
     * an internal counter used so that when we try to scan again the old scanner will stop
     * TODO: not yet sure if this actually will do this and might have this as redundant code...
     * */
    private var scan_counter: Int = 0

    /**
     * stop_scan_callback
     *
     * a blank callback function for the scanner - might be obsolete
     * */
    private val stop_scan_callback: ScanCallback = object : ScanCallback() {}

    /**
     * stop_scan
     *
     * just stops the scanning!
     * */
    private fun stop_scan() {
        // This stops the scan registered with stop_scan_callback, not scan_callback; is_scanning
        // is cleared here so later results are still rejected by the check in onScanResult.
        this.scanner?.stopScan (this.stop_scan_callback)
        this.is_scanning = false
    }

    /**
     * owner
     *
     * TODO: we could insert the string-as-a-variable just above rather than hard-coding it in to this var
     * */
    var owner: String = ""
        get() { return "Sample Devices Ltd"
        }

    /**
     * is_scanning
     *
     * TODO: use BluetoothState (above) or this var, but both are simultaneously redundant
     * */
    private var is_scanning: Boolean = false

    /**
     * scan_complete
     *
     * when a device is found, this function will be called, with a SensorIdentification object
     * */
    private var scan_complete: ((SensorIdentification) -> Unit)? = null

    companion object {

        /**
         * getInstance
         *
         * get a singleton of SolmetorBLE
         * */
        private var initialised = false
        private lateinit var singleton: SolmetorBLE
        fun getInstance(context: Context): SolmetorBLE {
            // The first context passed in is kept for the life of the singleton; contexts passed
            // on later calls are ignored.
            if (!this.initialised) {
                this.singleton = SolmetorBLE(context)
            }
            this.initialised = true
            return this.singleton
        }

    }

    /**
     * scan_callback
     *
     * is automatically called whenever a BLE device is found by the scanner, though we later check to make sure that it
     * actually is one that we are looking for
     * */
    private val scan_callback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Drops results with no device name, and any that arrive after the scan has been
            // stopped, since the scanner may still deliver queued results.
            if (!(result != null && result.device != null && result.device.name != null && this@SolmetorBLE.is_scanning)) { return }
            var name = result.device.name
            var id = name
            // A name like "X_Y" gives id "X" and name "Y"; a name without "_" is used as both.
            // Only the first two parts are kept, so "A_B_C" gives id "A", name "B".
            if (result.device.name.split("_").size > 1) {
                id = result.device.name.split("_")[0]
                name = result.device.name.split("_")[1]
            }

            // check that this is actually a supported sensor
            val pattern = "^B\\w16\\wP"
            val rx = Regex(pattern)
            // The id must contain "B", one word character, "16", one word character, then "P";
            // containsMatchIn means it may sit anywhere after the start anchor, so only the prefix
            // is checked.
            if (!rx.containsMatchIn(id)) { return }

            var noPriorInstanceUsed = true
            // Duplicates are detected by comparing the stored id of each SensorCapabilities
            // against the name part, not the id part, of the new device.
            if (!allowDuplicates) { for (s in all_sensor_capabilities) { if (s.id == name) { noPriorInstanceUsed = false; break } } }

            if (noPriorInstanceUsed) {
                // The new SensorCapabilities is stored before the callback runs, so a later result
                // with the same name is treated as a duplicate even if the callback throws.
                var current_sensor_capabilities = SensorCapabilities(this@SolmetorBLE.context, name, result.device,this@SolmetorBLE)
                all_sensor_capabilities += current_sensor_capabilities

                val sensorIdentification = SensorIdentification(name, id, result.device, result.rssi, current_sensor_capabilities)
                this@SolmetorBLE.scan_complete?.let { it(sensorIdentification) }
            }

            // Scanning stops after the first new sensor, so one scan() call reports at most one
            // sensor unless allowDuplicates lets the same name repeat first.
            if (noPriorInstanceUsed) { this@SolmetorBLE.stop_scan() }
        }
    }

    /**
     * scan
     *
     * scan for bluetooth low energy devices with the appropriate service ID's
     *
     * set allowDuplicates to true in order to allow multiple duplicates to be found.
     * NOTE: the name [sensor.partner.name] and the id [sensor.partner.id] are taken from the two parts of the device name
     *
     * you can normally enforce that this scan_callback is called by simply calling the scan function without arguments
     * */
    fun scan() {
        // Without a callback there is nowhere to report results, so the scan is skipped rather
        // than run silently.
        if (this.scan_complete == null || this.bluetoothAdapter == null || this.readableBluetoothState == "disabled") { return }
        // The scanner can be null while the adapter is off, so it is fetched again once the
        // adapter is on.
        if (this.scanner == null) { this.scanner = this.bluetoothAdapter!!.bluetoothLeScanner }
        if (this.scanner == null) { return }
        // Each scan gets its own number; a timer only stops the scan if no newer scan() call has
        // started since, so an old timeout never cuts a newer scan short.
        this.scan_counter++
        val tmp_scan_counter = this.scan_counter
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    if (this@SolmetorBLE.scan_counter == tmp_scan_counter) {
                        this@SolmetorBLE.scanner?.stopScan(this@SolmetorBLE.scan_callback)
                        this@SolmetorBLE.is_scanning = false
                    }
                }
            },
            this.scanTime
        )
        // Only devices advertising this 16-bit service UUID, written in the Bluetooth base UUID
        // form, are reported.
        val uuid: String = "0000FE60-0000-1000-8000-00805f9b34fb"

        val filters: MutableList<ScanFilter> = listOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(UUID.fromString(uuid))).build()).toMutableList()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        this.is_scanning = true
        this.scanner?.startScan(filters, settings, this.scan_callback)
    }

    /**
     * scan
     *
     * scan for bluetooth low energy devices with the appropriate service ID's
     * with the possibility of setting your own anonymous callback function
     *
     * also see the also overloaded function for scan() without argument
     * */
    fun scan(callback: (SensorIdentification) -> Unit) {
        // The callback is replaced before the state check, so it is kept for a later scan() even
        // when Bluetooth is currently disabled.
        this.scan_complete = callback
        if (!(this.readableBluetoothState == "disabled")) { scan() }
    }

    /**
     * allSensorIdentifications
     *
     * returns a list of SensorIdentifications. partner of the sensors cpature are sensor identifications!
     * */
    fun allSensorIdentifications(): List<SensorIdentification> {
        // Sensors whose partner is still null are left out of the list.
        return all_sensor_capabilities.mapNotNull { sensorCapability ->
            sensorCapability.partner?.let { identification ->
                identification
            }
        }
    }

    /**
     * resetSensorIdentifications
     *
     * necessary to call this if you want to find any sensors that are already in the internal storage of this this manager
     * */
    fun resetSensorIdentifications(): Boolean {
        // Every stored sensor is disconnected before the list is dropped, so no connection
        // outlives its entry.
        for (sensorCapabilities in all_sensor_capabilities) { sensorCapabilities.disconnect() }

        all_sensor_capabilities = mutableListOf()
        return (all_sensor_capabilities.size == 0)
    }

}
