/*
 * Holds one parsed value with its unit and parameter, plus a rounded copy computed once at
 * construction.
 */
package com.solmetor.ble

/**
 * stores a parsed measurement value
 */
public class MeasurementResult(
  public val value: Float,
  public val unit: String,
  public val parameter: DeviceMeasurementParameter
) {
  public val valueRounded: Float

  init {
    var rounded_val = value
    if (value > 0.01 || value < -0.01) {
      // Magnitudes above 10 keep one decimal (12.345 becomes 12.3), smaller ones keep two (3.14159
      // becomes 3.14), and values within ±0.01 stay unrounded.
      val factor = if (value > 10 || value < -10) 10 else 100
      rounded_val = Math.round(rounded_val * factor).toFloat() / factor
    }

    this.valueRounded = rounded_val
  }
}
