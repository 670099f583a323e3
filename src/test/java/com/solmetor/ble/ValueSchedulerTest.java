/*
 * Checks how ValueScheduler turns a byte frame into MeasurementResults and how MeasurementResult
 * rounds its value. The frame helper builds the input as a List<Byte>. It holds a 7-byte block per
 * value-and-unit pair from byte 8, the block count at byte 4, 169 first and 90 last.
 */
package com.solmetor.ble;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ValueSchedulerTest {

    @Test
    public void frameGivesOneResultPerBlockWithUnitAndParameter() {
        // Byte 4 says 5 here, but only three blocks are in the frame, and three results come back.
        // Unit code 39 gives "KM/H" with the UNKNOWN parameter.
        List<MeasurementResult> results = new ValueScheduler(frame(5, 21.5f, 34, 55f, 43, 12.75f, 39)).getMeasurement_results();
        assertEquals(3, results.size());
        assertResult(results.get(0), 21.5f, "°C", DeviceMeasurementParameter.TEMPERATURE_CELSIUS);
        assertResult(results.get(1), 55f, "%RH", DeviceMeasurementParameter.RELATIVEHUMIDITY_PERCENT);
        assertResult(results.get(2), 12.75f, "KM/H", DeviceMeasurementParameter.UNKNOWN);

        // Byte 4 limits the blocks read; a frame too short for a block gives none.
        results = new ValueScheduler(frame(1, 4.2f, 38, 3f, 30)).getMeasurement_results();
        assertEquals(1, results.size());
        assertResult(results.get(0), 4.2f, "m/s", DeviceMeasurementParameter.WINDSPEED_MS);
        // frame(1) with no pairs is 16 bytes; the sublist keeps 15, ending right after the empty
        // block without the closing 90.
        assertEquals(0, new ValueScheduler(frame(1).subList(0, 15)).getMeasurement_results().size());
        // Unit code 99 gives "?" as its unit.
        assertEquals("?", new ValueScheduler(frame(1, 1f, 99)).getMeasurement_results().get(0).getUnit());
    }

    @Test
    public void valuesAreRoundedToTwoDecimalsAndAboveTenToOne() {
        // A delta of 0 demands exact float equality. 23.456 becomes 23.5 and -10.06 becomes -10.1,
        // so the one-decimal rule goes by magnitude; 0.004 is expected back unchanged.
        assertEquals(3.46f, new MeasurementResult(3.456f, "m/s", DeviceMeasurementParameter.WINDSPEED_MS).getValueRounded(), 0f);
        assertEquals(23.5f, new MeasurementResult(23.456f, "m/s", DeviceMeasurementParameter.WINDSPEED_MS).getValueRounded(), 0f);
        assertEquals(-10.1f, new MeasurementResult(-10.06f, "°C", DeviceMeasurementParameter.TEMPERATURE_CELSIUS).getValueRounded(), 0f);
        assertEquals(0.004f, new MeasurementResult(0.004f, "m/s", DeviceMeasurementParameter.WINDSPEED_MS).getValueRounded(), 0f);
    }

    private static void assertResult(MeasurementResult result, float value, String unit, DeviceMeasurementParameter parameter) {
        assertEquals(value, result.getValue(), 0f);
        assertEquals(unit, result.getUnit());
        assertEquals(parameter, result.getParameter());
    }

    /** A sensor frame: 169, byte 4 the block count, from byte 8 blocks of a little-endian value and the unit at +5, 90 last. */
    private static List<Byte> frame(int count, Object... valuesAndUnits) {
        // At least one block of room, so a frame with no pairs still has a zero-filled block.
        int blocks = Math.max(1, valuesAndUnits.length / 2);
        // 8 header bytes, 7 per block and one closing byte: two pairs give 9 + 14 = 23 bytes.
        ByteBuffer frame = ByteBuffer.allocate(9 + 7 * blocks).order(ByteOrder.LITTLE_ENDIAN);
        // Absolute puts leave the buffer position at 0, so the order of the writes does not
        // matter.
        frame.put(0, (byte) 169).put(4, (byte) count).put(frame.capacity() - 1, (byte) 90);
        for (int i = 0; i < valuesAndUnits.length / 2; i++) {
            // The value takes four bytes from the block's start and the unit byte sits at +5. The
            // Integer is unboxed before it is narrowed to a byte.
            frame.putFloat(8 + 7 * i, (Float) valuesAndUnits[2 * i]).put(13 + 7 * i, (byte) (int) (Integer) valuesAndUnits[2 * i + 1]);
        }
        List<Byte> bytes = new ArrayList<>();
        for (byte b : frame.array()) {
            bytes.add(b);
        }
        return bytes;
    }
}
