/*
 * Drives one BLE sensor connection: connect opens GATT and arms a timeout, discovery picks a write
 * and a notify characteristic, and a computed handshake is written. A successful write enables
 * notifications and reports connected. Notification packets are collected into a frame buffer and
 * handed to ValueScheduler, and any results are posted to the main thread for the partner
 * SensorIdentification, as are RSSI readings taken every few packets. connection_state changes
 * only inside runnables posted to the main looper, so GATT callbacks and the timer thread see an
 * update only after it has run.
 */
package com.solmetor.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.Handler
import java.util.Timer
import java.util.TimerTask

public class SensorCapabilities(
  private val context: Context,
  public var id: String,
  private val peripheral: BluetoothDevice,
  private val ble: SolmetorBLE
) {
  /**
   * Set by SensorIdentification's init; it receives state changes, RSSI and results, and while it
   * is null those posts do nothing.
   */
  internal var partner: SensorIdentification? = null

  /**
   * Holds BluetoothGatt STATE_ constants and is written only inside runnables posted by
   * set_connection_state.
   */
  internal var connection_state: Int = BluetoothGatt.STATE_DISCONNECTED
  private var remembered_gatt: BluetoothGatt? = null
  private var write_characteristic: BluetoothGattCharacteristic? = null
  private var notify_characteristic: BluetoothGattCharacteristic? = null
  /**
   * Bytes of the frame being assembled from notifications; a frame counts as complete when its
   * last byte is 90.
   */
  private var sensor_data = mutableListOf<Byte>()

  // every how many packets the rssi will be checked
  // set to "0" to disable rssi monitoring
  private val rssi_interval = 6
  /**
   * Starts at the interval so that the first notification triggers a read at once.
   */
  private var rssi_counter = rssi_interval

  private var handler = Handler(context.mainLooper)
  private var connect_timer: Timer? = null
  /**
   * Holds only the last posted runnable; each post creates a new object, so overwriting this does
   * not cancel earlier posts.
   */
  private lateinit var runnable: Runnable

  private val gattCallback = object : BluetoothGattCallback() {

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
      // A link that fails or drops, also a connected one, is closed.
      if (newState != BluetoothGatt.STATE_CONNECTED) {
        disconnect()

        return
      }

      // Kept so communicate and onCharacteristicWrite can use this GATT once services are found.
      remembered_gatt = gatt
      gatt.discoverServices()
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
      if (status != BluetoothGatt.GATT_SUCCESS) {
        didFailToConnect()

        return
      }

      // Takes the first characteristic of each role across all services; properties must equal the
      // flag exactly, so a characteristic that also allows reading or has other flags is skipped.
      for (service in gatt.services) {
        if (
          null != write_characteristic &&
          null != notify_characteristic
        ) {
          break
        }

        for (characteristic in service.characteristics) {
          if (
            null != write_characteristic &&
            null != notify_characteristic
          ) {
            break
          }

          if (null === write_characteristic) {
            if (characteristic.properties == BluetoothGattCharacteristic.PROPERTY_WRITE) {
              write_characteristic = characteristic
            }
          }
          if (null === notify_characteristic) {
            if (characteristic.properties == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
              notify_characteristic = characteristic
            }
          }
        }
      }

      if (
        null !== write_characteristic &&
        null !== notify_characteristic
      ) {
        communicate()
      } else {

        didFailToConnect()
      }
    }

    override fun onCharacteristicWrite(
      gatt: BluetoothGatt?,
      characteristic: BluetoothGattCharacteristic?,
      status: Int
    ) {
      super.onCharacteristicWrite(gatt, characteristic, status)

      if (status != BluetoothGatt.GATT_SUCCESS) {
        didFailToConnect()

        return
      }

      // The handshake write succeeded: a fresh frame buffer is started before notifications are
      // enabled, and then connected is reported.
      sensor_data = mutableListOf()

      remembered_gatt!!.setCharacteristicNotification(notify_characteristic, true)

      set_connection_state(BluetoothGatt.STATE_CONNECTED)
    }

    override fun onCharacteristicChanged(
      gatt: BluetoothGatt?,
      characteristic: BluetoothGattCharacteristic?
    ) {
      super.onCharacteristicChanged(gatt, characteristic)

      if (characteristic == null || characteristic.value == null) return

      val value = characteristic.value

      // request the rssi, if enabled
      if (rssi_interval != 0) {
        // With interval 6, the first packet reads and resets the counter to 0, six packets raise
        // it back to 6, and the next read falls on the eighth packet.
        if (rssi_counter >= rssi_interval) {
          gatt?.readRemoteRssi()
          rssi_counter = 0
        } else {
          rssi_counter += 1
        }
      }

      // A packet beginning with 169 starts a new frame and discards any partial one; a buffer
      // grown past 128 bytes is dropped together with the current packet; any other packet is
      // appended.
      if (value[0] == 169.toByte()) {
        sensor_data = value.toMutableList()
      } else if (sensor_data.size > 128) {
        sensor_data = mutableListOf()
      } else if (value.last() == 90.toByte()) {
        sensor_data.addAll(sensor_data.size, value.toMutableList())
      } else {
        for (b in value) {
          sensor_data.add(b)
        }
      }

      // Parsing happens whenever the buffer ends in 90, and results are posted to the main thread
      // only when at least one was produced.
      if (sensor_data.size != 0 && sensor_data.last() == 90.toByte()) {
        val measurement_results = ValueScheduler(sensor_data).measurement_results

        if (measurement_results.size > 0) {
          runnable = object : Runnable {
            override
            fun run() {
              partner?.value_result(measurement_results.toList())
            }
          }

          handler.post(runnable)
        }
      }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
      super.onReadRemoteRssi(gatt, rssi, status)

      // RSSI from the GATT thread is applied on the main thread, where SensorIdentification's
      // setter calls informAboutRssi.
      runnable = object : Runnable {
        override
        fun run() {
          partner?.rssi = rssi
        }
      }

      handler.post(runnable)
    }
  }

  internal fun set_partner(partner: SensorIdentification) {
    this.partner = partner
  }

  internal fun connect() {
    remembered_gatt = null

    val scanTime = ble.scanTime
    // The timeout in ms is at least 10000: a scanTime of 4000 gives 10000, and 15000 stays 15000.
    val timeout: Long = if (scanTime < 10000) 10000 else scanTime

    // on time out disconnect from this device; the timer of an earlier attempt is cancelled
    connect_timer?.cancel()
    connect_timer = Timer()
    // The timer also fires after a successful connection; didFailToConnect then returns early if
    // the state already reads connected.
    connect_timer!!.schedule(object : TimerTask() {
      override
      fun run() {
        didFailToConnect()
      }
    }, timeout)

    set_connection_state(BluetoothGatt.STATE_CONNECTING)
    remembered_gatt = peripheral.connectGatt(context, false, gattCallback)
  }

  /**
   * Connected sessions are not torn down by failed discoveries or writes or the timeout; a dropped
   * link or disconnect does that.
   */
  private fun didFailToConnect() {
    if (connection_state == BluetoothGatt.STATE_CONNECTED) return

    disconnect()
  }

  internal fun disconnect() {
    // Notifications are switched off only when a notify characteristic was found; the GATT is
    // closed regardless and disconnected is reported.
    if (null != remembered_gatt && null != notify_characteristic) {
      remembered_gatt!!.setCharacteristicNotification(notify_characteristic, false)
    }

    remembered_gatt?.close()
    remembered_gatt = null

    set_connection_state(BluetoothGatt.STATE_DISCONNECTED)
  }

  private fun set_connection_state(state: Int) {
    // Posting keeps every state change and partner callback on the main thread, in call order.
    runnable = object : Runnable {
      override
      fun run() {
        connection_state = state

        partner?.connection_state_changed()
      }
    }

    handler.post(runnable)
  }

  /**
   * Squares the low byte modulo 256 by adding bin shifted by each set bit position: bin 3 has bits
   * 0 and 1, giving 3 + 6 = 9.
   */
  private fun gatt_compare(bin: Int): Int {
    var dec = 0

    for (x in 0..7) {
      if (bin.and(0xFF).and(1.shl(x)) != 0) {
        dec = invert(dec, bin.and(0xFF).shl(x))
      }
    }

    return dec
  }

  private fun check_connection(): ByteArray {
    val out = ByteArray(5)

    val uuid = 0x0D
    val number_of_chars = 0x01
    var backup = uuid

    // checksum calculation
    var i = 6
    // invert(i, 0xFF) steps i down by one, so i runs 5, 4, 3, 1 (2 is skipped) and writes indices
    // 0, 4, 3, 1 with gatt_compare of 13, 14, 15, 16, which gives 169, 196, 225, 0.
    while (i > 1) {
      i = invert(i, 0xFF)

      if (i == 2) {
        continue
      }

      out[i % out.count()] = gatt_compare(backup).toByte()
      backup = invert(backup, number_of_chars)
    }

    // Index 4 becomes (196 shr 3) or 0b01000010, that is 24 or 66 = 90, and index 2 is set to 1,
    // giving 169, 0, 1, 225, 90, the same start and end bytes the notification handler frames on.
    out[out.count() - 1] = ((out[out.count() - 1].toInt().and(0xFF).shr(3)).or(0b01000010)).toByte()
    out[2] = number_of_chars.toByte()

    return out
  }

  private fun communicate() {
    if (
      null === remembered_gatt ||
      null === write_characteristic
    ) {
      didFailToConnect()

      return
    }

    // The outcome of this write arrives in onCharacteristicWrite.
    val handshake = check_connection()
    write_characteristic!!.setValue(handshake)
    remembered_gatt!!.writeCharacteristic(write_characteristic)
  }

  /**
   * Adds two values modulo 256: XOR gives the sum without carries, AND shifted left gives the
   * carries, and this repeats until none remain, so 6 and 0xFF give 5.
   */
  private fun invert(sensor_send: Int, sensor_recieve: Int): Int {
    var ss = sensor_send
    var sr = sensor_recieve
    while (true) {
      val hold_and = ss.xor(sr).and(0xFF)
      sr = ss.and(sr).shl(0x01).and(0xFF)
      if (sr == 0) {
        return hold_and
      }
      ss = hold_and
    }
  }
}
