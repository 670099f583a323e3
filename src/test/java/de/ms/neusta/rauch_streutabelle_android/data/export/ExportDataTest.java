/*
 * Fills an export record with comma-decimal text, nulls and overlong values, then checks the
 * 206-byte little-endian record byte by byte. The first int is the length and the second a
 * checksum. Fixed fields follow, with numbers scaled to integers and texts cut to fixed widths and
 * padded with zero bytes.
 */
package de.ms.neusta.rauch_streutabelle_android.data.export;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ExportDataTest {

    @Test
    public void recordHasItsLengthChecksumFieldOrderAndScaling() {
        ExportData export = new ExportData();
        export.setMaschinenTyp(2);
        export.setAgp("3,5");
        export.setAgpRand("25,6");
        export.setAgpGrenze(null);
        export.setAnbauhoehe("50 / 50");
        export.setArbeitsbreite(24);
        export.setChemischeZusammensetzung("27 N + 12 S + 0.5 MgO trace");
        export.setDrehzahlNormal("720");
        export.setDrehzahlRand("540,9");
        export.setDrehzahlGrenze("x");
        export.setDuengerHersteller("D\u00fcngerhaus");
        export.setDuengerName("N-27");
        export.setDuengungsArt("2");
        export.setFliessfaktor(1.25);
        export.setFluegelEinstellung("12 Rand ab");
        export.setOptiWWK(null);
        export.setFlugeinstellungsRand("4 / 5");
        export.setFlugeinstellungsGrenze("");
        export.setWurfscheibe(3);
        export.setMinSplit(10);
        export.setMaxSplit(300);
        byte[] data = export.getData();
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        assertEquals(206, data.length);
        assertEquals(206, in.getInt(0));
        int sum = 0;
        // The checksum adds the unsigned bytes from offset 16 on and keeps the low 16 bits.
        for (int i = 16; i < data.length; i++) {
            sum += data[i] & 0xFF;
        }
        assertEquals(sum & 0xFFFF, in.getInt(4));
        // version, record count, machine type, overwrite; number, validity, AGP x10,
        // AGP Rand over 255 gives 0, AGP Grenze, mounting-height code
        assertEquals("3 0 0 0 1 0 2 0 1 1 35 0 0 3", bytes(data, 8, 22));
        // Width 24 is stored as 24000; the composition after it is cut to 21 bytes, dropping "
        // trace".
        assertEquals(24000, in.getInt(22));
        assertEquals("27 N + 12 S + 0.5 MgO", text(data, 26, 21));
        assertEquals(720, in.getShort(47));
        // "540,9" keeps only its whole part, and "x" at offset 51 gives 0.
        assertEquals(540, in.getShort(49));
        assertEquals(0, in.getShort(51));
        assertEquals("D\u00fcngerhaus", text(data, 53, 61));
        assertEquals("N-27", text(data, 114, 61));
        assertEquals(2, data[175]);
        // Flow factor 1.25 is stored as 125; "12 Rand ab" is cut to its first six bytes and "4 /
        // 5" loses its spaces.
        assertEquals(125, in.getInt(176));
        assertEquals("12 Ran", text(data, 180, 6));
        assertEquals(0, in.getShort(186));
        assertEquals("4/5", text(data, 188, 6));
        // After this empty field come the last six bytes, where max split 300 reads 44 1, that is
        // 44 + 1 × 256.
        assertEquals("", text(data, 194, 6));
        // Telimat, disc key, min and max split
        assertEquals("0 3 10 0 44 1", bytes(data, 200, 206));
    }

    /**
     * Prints the bytes from "from" inclusive to "to" exclusive as unsigned decimals separated by
     * spaces.
     */
    private static String bytes(byte[] data, int from, int to) {
        StringBuilder text = new StringBuilder();
        for (byte b : Arrays.copyOfRange(data, from, to)) {
            text.append(text.length() > 0 ? " " : "").append(b & 0xFF);
        }
        return text.toString();
    }

    /**
     * Decodes a fixed-width field as ISO-8859-1, so ü is one byte, and strips the zero padding at
     * its end.
     */
    private static String text(byte[] data, int from, int length) {
        return new String(data, from, length, StandardCharsets.ISO_8859_1).replaceAll("\0+$", "");
    }
}
