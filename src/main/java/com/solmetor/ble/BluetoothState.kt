/*
 * Names three Bluetooth conditions: off, on, and on while scanning.
 */
package com.solmetor.ble

public enum class BluetoothState {
  DISABLED,
  ENABLED,
  SCANNING
}
