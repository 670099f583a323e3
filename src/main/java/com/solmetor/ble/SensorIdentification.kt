/*
 * Public face of one discovered sensor, backed by a SensorCapabilities bridge that it registers
 * itself with in init. connect and disconnect act only once a state callback has been given
 * through their callback overloads; the bridge then calls connection_state_changed, which runs
 * that callback. The state getters read the bridge's integer state on each access. RSSI and
 * measurement results arrive through the internal setter and value_result.
 */
package com.solmetor.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile

public class SensorIdentification(
  id: String,
  public var name: String,
  private val peripheral: BluetoothDevice,
  rssi: Int,
  private val bridge: SensorCapabilities
) {
  public var rssi: Int = rssi
    /**
     * Set by the bridge on the main thread; each set notifies informAboutRssi if one is assigned.
     */
    internal set(value) {
      field = value

      informAboutRssi?.invoke()
    }
  public var informAboutRssi: (() -> Unit)? = null

  private var connection_state_callback: (() -> Unit)? = null
  public var valueResultReceiver: ((result: List<MeasurementResult>) -> (Unit))? = null

  public var id: String = ""
    get() = identifier
  private val identifier = id

  public var readableConnectionState: String = "unknown"
    get() {
      // Computed on every read; the BluetoothGatt STATE_ values stored by the bridge are the
      // BluetoothProfile constants matched here.
      return when (bridge.connection_state) {
        BluetoothProfile.STATE_DISCONNECTED -> {
          "disconnected"
        }

        BluetoothProfile.STATE_CONNECTING -> {
          "connecting"
        }

        BluetoothProfile.STATE_CONNECTED -> {
          "connected"
        }

        BluetoothProfile.STATE_DISCONNECTING -> {
          "disconnecting"
        }

        else -> {
          "unknown"
        }
      }
    }

  public var connectionState:ConnectionState = ConnectionState.STATE_UNKNOWN
    get() {
      return when (bridge.connection_state) {
        BluetoothProfile.STATE_DISCONNECTED -> {
          ConnectionState.STATE_DISCONNECTED
        }

        BluetoothProfile.STATE_CONNECTING -> {
          ConnectionState.STATE_CONNECTING
        }

        BluetoothProfile.STATE_CONNECTED -> {
          ConnectionState.STATE_CONNECTED
        }

        BluetoothProfile.STATE_DISCONNECTING -> {
          ConnectionState.STATE_DISCONNECTING
        }

        else -> {
          ConnectionState.STATE_UNKNOWN
        }
      }
    }

  init {
    bridge.set_partner(this)
  }

  public fun connection_state_changed() {
    connection_state_callback?.invoke()

  }

  public fun connect() {
    // Does nothing until a callback has been stored by connect(callback) or disconnect(callback).
    if (null == connection_state_callback) return

    bridge.connect()
  }

  public fun connect(callback: () -> Unit) {
    // Connect and disconnect share one callback slot, so the latest callback given replaces the
    // earlier one.
    connection_state_callback = callback

    connect()
  }

  public fun disconnect() {
    if (null == connection_state_callback) return

    bridge.disconnect()
  }

  public fun disconnect(callback: () -> Unit) {
    connection_state_callback = callback

    disconnect()
  }

  internal fun value_result(measurement_results: List<MeasurementResult>) {
    valueResultReceiver?.invoke(measurement_results)
  }
}
