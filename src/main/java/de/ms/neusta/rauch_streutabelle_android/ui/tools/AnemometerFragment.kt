/*
 * Shows the live wind speed from a BLE sensor reached through the SolmetorBLE singleton, and
 * colours a traffic light by the value. onResume starts a repeating Handler task that refreshes
 * the view and scans when no sensor is known and Bluetooth is on. The task also disconnects and
 * reconnects when no measurement has arrived recently. Connections route their results to
 * updateResult, and every library callback checks isPaused so that late callbacks after onPause do
 * nothing. setViewState re-reads the last known sensor and picks the error text, status and
 * placeholders from the permission flag, the adapter state and the connection state.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Handler
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.util.LinkifyCompat
import com.solmetor.ble.ConnectionState
import com.solmetor.ble.DeviceMeasurementParameter
import com.solmetor.ble.MeasurementResult
import com.solmetor.ble.SensorIdentification
import com.solmetor.ble.SolmetorBLE
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper
import de.ms.neusta.rauch_streutabelle_android.databinding.FragmentAngeometerBinding
import de.ms.neusta.rauch_streutabelle_android.ui.base.BaseFragment
import de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer.TrafficLight
import java.math.BigDecimal
import java.math.RoundingMode

class AnemometerFragment : BaseFragment() {
    private var webLink: String? = null
    /**
     * Set only by showPermissionsGiven and showPermissionsNotGiven; it starts false, so
     * setViewState shows the permission error until the activity reports permissions.
     */
    private var hasPermissions = false
    /**
     * True from onPause until the next onResume, so BLE callbacks that arrive late skip their UI
     * and connection work.
     */
    private var isPaused = false
    /**
     * Time of the last forced reconnect; the task waits at least 3000 ms before forcing another
     * one.
     */
    private var lastReconnectMS = 0L
    /**
     * Only a cache; most uses first overwrite it with the last entry of
     * ble.allSensorIdentifications().
     */
    private var sensor: SensorIdentification? = null

    private lateinit var ble: SolmetorBLE
    private lateinit var binding: FragmentAngeometerBinding
    private lateinit var scanHandler: Handler

    /**
     * Thresholds: below 3.5 shows green, from 3.5 up to 6.9 shows yellow, and above 6.9 after
     * rounding shows red.
     */
    private val windSpeed2Min = 3.5f
    private val windSpeed2Max = 6.9f

    /**
     * Time of the last measurement batch; it starts at construction, so staleness is first counted
     * from then.
     */
    private var lastMSValue = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ble = SolmetorBLE.getInstance(requireContext().applicationContext)
        // scanTime also sets the task period (scanTime + 1000 = 6000 ms) and the staleness limit
        // (scanTime - 1000 = 4000 ms).
        ble.scanTime = 5000
        ble.resetSensorIdentifications()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAngeometerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonToSettings.setOnClickListener {
            (activity as? AnemometerActivity)?.goToAppSettings()
        }
    }

    private fun updateResult(result: List<MeasurementResult>) {
        // Refreshed on every batch, even one without wind data; the reconnect check in the task
        // reads it.
        this.lastMSValue = System.currentTimeMillis()
        Log.d(RauchApp.TAG, "updateResult Size" + result.size)
        result.forEach { measurement ->
            measurement.let {
                // The label shows valueRounded, but the traffic light below works from the raw
                // value.
                val numberString = it.valueRounded.toString()
                when (it.parameter) {
                    DeviceMeasurementParameter.WINDSPEED_MS -> {
                        binding.tvWindValueLabel.text = numberString
                        binding.tvWindUnitLabel.text = it.unit

                        // Traffic light uses the value rounded to one decimal as it reads, so 6.95
                        // becomes 7.0 and shows red, while 6.94 becomes 6.9 and stays yellow.
                        val roundedBdResult = BigDecimal(it.value.toString())
                            .setScale(1, RoundingMode.HALF_EVEN)
                        val roundedResult = roundedBdResult.toFloat()

                        if (roundedResult > windSpeed2Max) {
                            binding.trafficLightsView.update(TrafficLight.RED)
                        } else if (it.value >= windSpeed2Min) {
                            binding.trafficLightsView.update(TrafficLight.YellOW)
                        } else {
                            binding.trafficLightsView.update(TrafficLight.GREEN)
                        }
                    }
                    else ->{

                    }
                }

            }
        }
    }

    /**
     * Clears the receiver before disconnecting, so no further results reach updateResult. Only the
     * last identification is disconnected, then the list is reset so the next resume starts
     * without a sensor.
     */
    private fun disconnect() {
        if (ble.allSensorIdentifications().isNotEmpty()) {
            ble.allSensorIdentifications().last().valueResultReceiver = null
            ble.allSensorIdentifications().last().disconnect()
            ble.resetSensorIdentifications()
        }
    }


    private fun connect(sensorIdentification: SensorIdentification) {

        sensorIdentification.connect {
            if (!isPaused) {
                // Attached only if still resumed, so a connection that completes after onPause
                // feeds no results.
                sensorIdentification.valueResultReceiver = this::updateResult
                sensor = ble.allSensorIdentifications().lastOrNull()
                setViewState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Resetting on each resume means the first task run finds no sensor and, with Bluetooth
        // on, starts a scan.
        ble.resetSensorIdentifications()
        scanHandler = Handler()

        val task = object : Runnable {
            override fun run() {
                // Once the fragment is detached the task stops without rescheduling itself.
                if (this@AnemometerFragment.context == null)
                    return

                if (isPaused == false) {
                    // "!= false" lets the task go on when permissions are granted or when the
                    // activity is not an AnemometerActivity. When hasPermissions() returns false,
                    // nothing is rescheduled and the loop ends until the next onResume.
                    if ((activity as? AnemometerActivity)?.hasPermissions() != false) {

                        sensor = ble.allSensorIdentifications().lastOrNull()
                        setViewState()

                        if (sensor == null && checkBluetooth()) {
                            // The received sensor is connected only from the completion callback
                            // of disconnecting the last known identification.
                            ble.scan { receivedSensor ->
                                if (isPaused == false) {
                                    sensor = ble.allSensorIdentifications().lastOrNull()
                                    Log.d(RauchApp.TAG, "onResume scan disconect")
                                    sensor?.disconnect {
                                        if (isPaused == false) {
                                            Log.d(RauchApp.TAG, "onResume scan connect")
                                            connect(receivedSensor)
                                        }
                                    }
                                }
                            }
                        }
                        sensor = ble.allSensorIdentifications().lastOrNull()
                        // With scanTime 5000, a reconnect is forced when no batch has arrived for
                        // more than 4000 ms and the last forced reconnect was more than 3000 ms
                        // ago.
                        if (System.currentTimeMillis() - lastMSValue > (ble.scanTime - 1000) && System.currentTimeMillis() - lastReconnectMS > 3000) {
                            sensor?.disconnect {
                                Log.d(RauchApp.TAG, "onResume disconect")
                                if (isPaused == false) {
                                    // Stamped before connecting, so a slow connect still blocks
                                    // another forced reconnect for 3000 ms.
                                    lastReconnectMS = System.currentTimeMillis()
                                    sensor?.connect {
                                        Log.d(RauchApp.TAG, "onResume connect")
                                        if (isPaused == false) {
                                            sensor = ble.allSensorIdentifications().lastOrNull()
                                            sensor?.valueResultReceiver = this@AnemometerFragment::updateResult
                                            setViewState()
                                        }
                                    }
                                }
                            }
                        }
                        // Runs again after 6000 ms with scanTime 5000; this is reached only while
                        // resumed and permitted.
                        scanHandler.postDelayed(this, ble.scanTime + 1000)
                    }
                }
            }

        }
        // The first run happens right away rather than after a full period.
        scanHandler.postDelayed(task, 0)

    }


    override fun onPause() {
        super.onPause()
        // Pending task runs are removed before the flag is set and the sensor is disconnected, so
        // no further scan or reconnect starts.
        scanHandler.removeCallbacksAndMessages(null)
        isPaused = true
        disconnect()
    }

    /**
     * Called from outside the fragment to record the permission result and redraw the view.
     */
    fun showPermissionsNotGiven() {
        hasPermissions = false
        setViewState()
    }

    fun showPermissionsGiven() {
        hasPermissions = true
        setViewState()
    }

    private fun checkBluetooth(): Boolean {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A null default adapter means the device has no Bluetooth; a disabled adapter counts the
        // same.
        return if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
            false
        } else {
            true
        }
    }


    private fun setViewState() {
        // Called from BLE callbacks too, so it does nothing when the fragment has no context or
        // view.
        if (view != null && context != null) {
            sensor = ble.allSensorIdentifications().lastOrNull()
            Log.d(RauchApp.TAG, "setViewState Sensor:" + (sensor?.let {
                it.readableConnectionState
            } ?: "no_state"))
            // Hidden by default and shown again only in the missing-permission branch.
            binding.buttonToSettings.visibility = View.GONE
            val strHasNoPermission =  getString(R.string.ble_no_permission)
            val strErrorNoBluetooth = getString(R.string.ble_error_no_bluetooth)
            // Order of checks: missing permission first, then Bluetooth off, then the sensor's
            // connection state.
            if (!hasPermissions) {
                binding.errorText.text = getString(R.string.ble_no_permission)
                binding.bleStatusValue.text = ""
                binding.bleStatusText.text = ""
                binding.buttonToSettings.visibility = View.VISIBLE
            } else if (!checkBluetooth()) {
                binding.bleStatusValue.text = ""
                binding.bleStatusText.text = ""
                binding.errorText.text = getString(R.string.ble_error_no_bluetooth)
            } else {
                // Clears only the two texts written by the error branches, so any other message,
                // such as the link text, stays in place during intermediate connection states.
                if (binding.errorText.text == strHasNoPermission
                    || binding.errorText.text == strErrorNoBluetooth) {
                    binding.errorText.text = ""
                }
                // null means no sensor identification exists yet.
                when (sensor?.connectionState) {
                    null -> {
                        Log.d(RauchApp.TAG, "setViewState null")
                        binding.bleStatusValue.visibility = View.GONE
                        binding.bleStatusText.visibility = View.GONE
                        binding.errorText.text = checkForLink()
                        LinkifyCompat.addLinks(binding.errorText, Linkify.ALL)
                        binding.trafficLightsView.update(TrafficLight.UNSET)
                        binding.tvWindValueLabel.text =
                            getString(R.string.angeometer_no_value_placeholder)
                    }
                    ConnectionState.STATE_CONNECTED -> {
                        binding.bleStatusText.visibility = View.VISIBLE
                        binding.bleStatusValue.visibility = View.VISIBLE
                        binding.bleStatusValue.text = getString(R.string.ble_is_connected)
                        binding.bleStatusText.text = getString(R.string.ble_status)
                        binding.errorText.text = ""
                    }
                    ConnectionState.STATE_DISCONNECTING,
                    ConnectionState.STATE_DISCONNECTED -> {
                        binding.bleStatusText.visibility = View.GONE
                        binding.bleStatusValue.visibility = View.GONE
                        binding.errorText.text = checkForLink()
                        LinkifyCompat.addLinks(binding.errorText, Linkify.ALL)
                        binding.trafficLightsView.update(TrafficLight.UNSET)
                        binding.tvWindValueLabel.text =
                            getString(R.string.angeometer_no_value_placeholder)

                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reads the link from the database only once it is known to be missing; a null result is
     * fetched again on the next call.
     */
    private fun checkForLink(): CharSequence {
        val baseString = getString(R.string.ble_no_connection)

        if (webLink == null) {
            val dataBaseHelper = RauchDataBaseHelper(requireContext().applicationContext)
            webLink = dataBaseHelper.fetchAenometerLink(requireContext().applicationContext)
        }
        // Gives "<no-connection text> <link>" when a link exists, which addLinks then makes
        // clickable; otherwise it gives the plain text.
        return webLink?.let {
            "$baseString $it"
        } ?: run {
            baseString
        }
    }
}
