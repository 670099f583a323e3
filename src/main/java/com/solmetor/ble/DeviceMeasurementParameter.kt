/*
 * Kinds of quantity a MeasurementResult can carry, each name including its unit.
 */
package com.solmetor.ble

public enum class DeviceMeasurementParameter {
  UNKNOWN,
  TEMPERATURE_CELSIUS,
  RELATIVEHUMIDITY_PERCENT,
  WINDSPEED_MS
}
