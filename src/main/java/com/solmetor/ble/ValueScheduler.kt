package com.solmetor.ble

import java.nio.ByteBuffer

/**
 * ValueScheduler
 *
 * splits the raw bytes of a sensor message into MeasurementResult objects, each with a value,
 * a string description of the unit of measurement and a more universal parameter type
 * */
class ValueScheduler(data: List<Byte>) {

    var measurement_results = mutableListOf<MeasurementResult>()

    private fun translate_unit(unit: Byte): String {
        if (unit == (34).toByte()) { return "°C" } else if (unit == (35).toByte()) { return "°F" }
        else if (unit == (43).toByte()) { return "%RH" }
        else if (unit == (44).toByte()) { return "dBA" }
        else if (unit == (45).toByte()) { return "dBC" }
        else if (unit == (38).toByte()) { return "m/s" }
        else if (unit == (39).toByte()) { return "KM/H" }
        else if (unit == (40).toByte()) { return "Ft/min" }
        else if (unit == (41).toByte()) { return "Knots" }
        else if (unit == (30).toByte()) { return "%" }
        return "?"
    }

    /**
     * Only °C, %RH and m/s map to a parameter; other known units still get a unit string but
     * UNKNOWN here.
     */
    private fun translate_param(unit: Byte): DeviceMeasurementParameter {
        if (unit == (34).toByte()) { return DeviceMeasurementParameter.TEMPERATURE_CELSIUS }
        else if (unit == (43).toByte()) { return DeviceMeasurementParameter.RELATIVEHUMIDITY_PERCENT; }
        else if (unit == (38).toByte()) { return DeviceMeasurementParameter.WINDSPEED_MS; }
        return DeviceMeasurementParameter.UNKNOWN
    }

    private val bytes: ByteArray = data.toByteArray()

    private fun split_values(loops: Int) {
        // The range is inclusive, so loops = n runs n + 1 blocks; loops = -1 runs none.
        for (i in 0..loops) {
            // each value block is 7 bytes from offset 8: a little-endian float followed by the unit at +5
            val val_i = 8 + i * 7
            // The bytes are reversed because ByteBuffer reads big-endian by default.
            val byte_rep = byteArrayOf(bytes[val_i + 3], bytes[val_i + 2], bytes[val_i + 1], bytes[val_i + 0])
            val value: Float = ByteBuffer.wrap(byte_rep).float
            val unit = bytes[val_i + 5]
            measurement_results.add(MeasurementResult(value, translate_unit(unit), translate_param(unit)))
        }
    }

    init {
        if (bytes.size > 4) {
            // The count is the smaller of the blocks that fit after the 9-byte header and byte 4.
            // For example, 30 bytes with byte 4 = 5 gives min(3, 5) - 1 = 2, so three blocks. The
            // final - 1 matches the inclusive range in split_values.
            val loop_max = minOf((data.size - 9) / 7, data[4].toInt()) - 1
            split_values(loop_max)
        }
    }

}
