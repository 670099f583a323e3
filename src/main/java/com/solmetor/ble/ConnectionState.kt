/*
 * Public connection states that SensorIdentification.connectionState maps the bridge's integer
 * state onto.
 */
package com.solmetor.ble

public enum class ConnectionState {
  STATE_UNKNOWN,
  STATE_DISCONNECTED,
  STATE_CONNECTING,
  STATE_CONNECTED,
  STATE_DISCONNECTING
}
