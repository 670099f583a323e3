/*
 * Writes every field of an ExportData to logcat, in three blocks: header fields, content fields,
 * and the lengths and bytes of the assembled content, header and data arrays. Number fields are
 * decoded from their byte arrays, text fields are decoded into strings, and the rest are printed
 * as raw byte lists.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

import android.util.Log;

import de.ms.neusta.rauch_streutabelle_android.data.export.ExportData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ExportLog {

    public static void logExportData(ExportData exportData) {
        // Section markers use error level, so they stand out from the debug lines in between.
        Log.e("xf1 export", "header");
        // ByteBuffer reads big-endian by default and uses only the first 4 bytes for getInt or 2
        // for getShort; a shorter array throws BufferUnderflowException.
        Log.d("xf1 datei länge", " " + ByteBuffer.wrap(exportData.getDateilaenge()).getInt());
        Log.d("xf1 checksumme", Arrays.toString(exportData.getChecksumme()));
        Log.d("xf1 datei version", " " + ByteBuffer.wrap(exportData.getDateiversion()).getInt());
        Log.d("xf1 anzahol datensätze", " " + ByteBuffer.wrap(exportData.getAnzahlDatensaetze()).getShort());
        Log.d("xf1 maschinen typ", Arrays.toString(exportData.getMaschinenTyp()));
        Log.d("xf1 überschreiben", Arrays.toString(exportData.getUeberschreiben()));

        Log.e("xf1 export", "content");
        Log.d("xf1 nummer", Arrays.toString(exportData.getNummer()));
        Log.d("xf1 gueltigkeit", Arrays.toString(exportData.getGueltigkeit()));
        Log.d("xf1 agp", Arrays.toString(exportData.getAgp()));
        Log.d("xf1 agp rand", Arrays.toString(exportData.getAgpRand()));
        Log.d("xf1 agp grenze", Arrays.toString(exportData.getAgpGrenze()));
        Log.d("xf1 anbauhoehe", Arrays.toString(exportData.getAnbauhoehe()));
        Log.d("xf1 arbeitsbreite", " " + ByteBuffer.wrap(exportData.getArbeitsbreite()).getInt());
        // The string is decoded with the platform default charset; the bracketed number is its
        // character count, which can differ from the byte count for multibyte text.
        Log.d("xf1 chemische zus.", "[" + new String(exportData.getChemischeZusammensetzung()).length() + "] " + new String(exportData.getChemischeZusammensetzung()));
        // Unlike the other number fields, the three speed fields are read little-endian; for
        // example, bytes {0x01, 0x00} print 1 here but would print 256 big-endian.
        Log.d("xf1 drehzal normal", " " + ByteBuffer.wrap(exportData.getDrehzahlNormal()).order(ByteOrder.LITTLE_ENDIAN).getShort());
        Log.d("xf1 drehzal rand", " " + ByteBuffer.wrap(exportData.getDrehzahlRand()).order(ByteOrder.LITTLE_ENDIAN).getShort());
        Log.d("xf1 drehzal grenze", " " + ByteBuffer.wrap(exportData.getDrehzahlGrenze()).order(ByteOrder.LITTLE_ENDIAN).getShort());
        Log.d("xf1 duenger hersteller", "[" + new String(exportData.getDuengerHersteller()).length() + "] " + new String(exportData.getDuengerHersteller()));
        Log.d("xf1 duenger name", "[" + new String(exportData.getDuengerName()).length() + "] " + new String(exportData.getDuengerName()));
        Log.d("xf1 duengungs art", Arrays.toString(exportData.getDuengungsArt()));
        Log.d("xf1 fliessfaktor", " " + ByteBuffer.wrap(exportData.getFliessfaktor()).getInt());
        Log.d("xf1 fluegel einstellung", "[" + new String(exportData.getFluegelEinstellung()).length() + "] " + new String(exportData.getFluegelEinstellung()));
        Log.d("xf1 opti wwk", " " + ByteBuffer.wrap(exportData.getOptiWWK()).getShort());
        Log.d("xf1 flugein. rand", "[" + new String(exportData.getFlugeinstellungsRand()).length() + "] " + new String(exportData.getFlugeinstellungsRand()));
        Log.d("xf1 flugein. grenze", "[" + new String(exportData.getFlugeinstellungsGrenze()).length() + "] " + new String(exportData.getFlugeinstellungsGrenze()));
        Log.d("xf1 telimat menge", Arrays.toString(exportData.getTelimatMenge()));
        Log.d("xf1 wurfscheibe", Arrays.toString(exportData.getWurfscheibe()));
        Log.d("xf1 min split", " " + ByteBuffer.wrap(exportData.getMinSplit()).getShort());
        Log.d("xf1 max split", " " + ByteBuffer.wrap(exportData.getMaxSplit()).getShort());

        Log.e("xf1 export", "data");
        Log.d("xf1 content length", "[" + exportData.getContent().length + "]");
        Log.d("xf1 header length", "[" + exportData.getHeader().length + "]");
        Log.d("xf1 data length", "[" + exportData.getData().length + "]");

        Log.d("xf1 data", Arrays.toString(exportData.getData()));
        // Prints the same data bytes again as hexadecimal text, to match against a byte dump.
        Log.d("xf1 data hex", ExportData.convertbyteArrayToHexadecimalString(exportData.getData()));
    }
}
