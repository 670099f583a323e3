/*
 * Builds one fixed-size binary settings record of 206 bytes for a spreader machine, made of a
 * 16-byte header and a 190-byte content block. Callers fill the fields through the setters, most
 * of which turn null into an empty string, and then call getData. getContent encodes each field
 * into a fixed-width slot in a fixed order. getHeader writes a constant length, a checksum
 * computed from a second getContent call, version 3, a record count of 1, the machine type and a
 * zero overwrite flag. Multi-byte numbers are little-endian, and texts are Latin-1 padded with
 * zero bytes.
 */
package de.ms.neusta.rauch_streutabelle_android.data.export;

import android.util.Log;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ExportData {

	/**
	 * Written as one byte, so only the low 8 bits survive (for example 260 is stored as 4).
	 */
	private int maschinenTyp;
	private String agp;
	private String agpRand;
	private String agpGrenze;
	private String anbauhoehe;
	private int arbeitsbreite;
	private String chemischeZusammensetzung;
	private String drehzahlNormal;
	private String drehzahlRand;
	private String drehzahlGrenze;
	private String duengerHersteller;
	private String duengerName;
	private String duengungsArt;
	private double fliessfaktor;
	private String fluegelEinstellung;
	private String optiWWK;
	private String flugeinstellungsRand;
	private String flugeinstellungsGrenze;

	private int wurfscheibe;
	private int minSplit;
	private int maxSplit;

	/**
	 * Has to equal the sum of the header slot widths, 4+4+4+2+1+1 = 16, because getDateilaenge
	 * writes this constant and does not measure the output.
	 */
	private static final int HEADER_LENGTH = 16;
	/**
	 * Has to equal the sum of the slot widths written by getContent, which add up to 190; changing
	 * any field width without changing this value makes the declared file length wrong.
	 */
	private static final int CONTENT_LENGTH = 190;

	public ExportData() {
	}

	public void setMaschinenTyp(int maschinenTyp) {
		this.maschinenTyp = maschinenTyp;
	}

	public void setAgp(String agp) {
		if (agp == null) {
			agp = "";
		}
		this.agp = agp;
	}

	public void setAgpRand(String agpRand) {
		if (agpRand == null) {
			agpRand = "";
		}
		this.agpRand = agpRand;
	}

	public void setAgpGrenze(String agpGrenze) {
		if (agpGrenze == null) {
			agpGrenze = "";
		}
		this.agpGrenze = agpGrenze;
	}

	public void setAnbauhoehe(String anbauhoehe) {
		if (anbauhoehe == null) {
			anbauhoehe = "";
		}
		this.anbauhoehe = anbauhoehe;
	}

	public void setArbeitsbreite(int arbeitsbreite) {
		this.arbeitsbreite = arbeitsbreite;
	}

	public void setChemischeZusammensetzung(String chemischeZusammensetzung) {
		if (chemischeZusammensetzung == null) {
			chemischeZusammensetzung = "";
		}
		this.chemischeZusammensetzung = chemischeZusammensetzung;
	}

	public void setDrehzahlNormal(String drehzahlNormal) {
		if (drehzahlNormal == null) {
			drehzahlNormal = "";
		}
		this.drehzahlNormal = drehzahlNormal;
	}

	public void setDrehzahlRand(String drehzahlRand) {
		if (drehzahlRand == null) {
			drehzahlRand = "";
		}
		this.drehzahlRand = drehzahlRand;
	}

	public void setDrehzahlGrenze(String drehzahlGrenze) {
		if (drehzahlGrenze == null) {
			drehzahlGrenze = "";
		}
		this.drehzahlGrenze = drehzahlGrenze;
	}

	public void setDuengerHersteller(String duengerHersteller) {
		if (duengerHersteller == null) {
			duengerHersteller = "";
		}
		this.duengerHersteller = duengerHersteller;
	}

	public void setDuengerName(String duengerName) {
		if (duengerName == null) {
			duengerName = "";
		}
		this.duengerName = duengerName;
	}

	public void setDuengungsArt(String duengungsArt) {
		if (duengungsArt == null) {
			duengungsArt = "";
		}
		this.duengungsArt = duengungsArt;
	}

	public void setFliessfaktor(double fliessfaktor) {
		this.fliessfaktor = fliessfaktor;
	}

	public void setFluegelEinstellung(String fluegelEinstellung) {
		if (fluegelEinstellung == null) {
			fluegelEinstellung = "";
		}
		this.fluegelEinstellung = fluegelEinstellung;
	}

	/**
	 * Unlike the other text setters, this one keeps null; getOptiWWK still writes 0 in that case
	 * because the failed parse falls back to the limit of 0.
	 */
	public void setOptiWWK(String optiWWK) {
		this.optiWWK = optiWWK;
	}

	public void setFlugeinstellungsRand(String flugeinstellungsRand) {
		if (flugeinstellungsRand == null) {
			flugeinstellungsRand = "";
		}
		this.flugeinstellungsRand = flugeinstellungsRand;
	}

	public void setFlugeinstellungsGrenze(String flugeinstellungsGrenze) {
		if (flugeinstellungsGrenze == null) {
			flugeinstellungsGrenze = "";
		}
		this.flugeinstellungsGrenze = flugeinstellungsGrenze;
	}

	public void setWurfscheibe(int wurfscheibe) {
		this.wurfscheibe = wurfscheibe;
	}

	public void setMinSplit(int minSplit) {
		this.minSplit = minSplit;
	}

	public void setMaxSplit(int maxSplit) {
		this.maxSplit = maxSplit;
	}

	/**
	 * Returns header followed by content, 16 + 190 = 206 bytes; the catch is only there because
	 * OutputStream.write(byte[]) declares IOException.
	 */
	public byte[] getData() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			out.write(getHeader());
			out.write(getContent());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}

	/**
	 * Reads each pair of hex characters as one byte, high nibble first, so "0AFF" gives {0x0A,
	 * 0xFF}; the loop expects an even-length string.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Sends the constant 206 and not the measured output length, encoded as CE 00 00 00.
	 */
	public byte[] getDateilaenge() {
		return convertIntTo32BitByteArrayLittleEndian(HEADER_LENGTH
				+ CONTENT_LENGTH);
	}

	/**
	 * Adds every content byte as an unsigned value (0 to 255), so a byte of -1 adds 255 and not
	 * -1; the header bytes are not part of the sum.
	 */
	public byte[] getChecksumme() {
		byte[] content = getContent();

		int checksum = 0;

		for (int i = 0; i < content.length; i++) {
			checksum = checksum + (0x000000FF & content[i]);
		}

		// Keeps only the low 16 bits, so a byte sum of 70000 becomes 70000 - 65536 = 4464; the
		// result still fills a 4-byte slot with zero upper bytes.
		checksum = checksum & 0x0000FFFF;

		return convertIntTo32BitByteArrayLittleEndian(checksum);
	}

	public byte[] getDateiversion() {
		return convertIntTo32BitByteArrayLittleEndian(3);
	}

	public byte[] getAnzahlDatensaetze() {
		return convertIntTo16BitByteArrayLittleEndian(1);
	}

	public byte[] getMaschinenTyp() {
		return convertIntTo8BitByteArray(maschinenTyp);
	}

	public byte[] getUeberschreiben() {
		return convertIntTo8BitByteArray(0);
	}

	/**
	 * The write order defines the byte offsets: length at 0, checksum at 4, version at 8, record
	 * count at 12, machine type at 14, overwrite flag at 15.
	 */
	public byte[] getHeader() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			out.write(getDateilaenge());
			out.write(getChecksumme());
			out.write(getDateiversion());
			out.write(getAnzahlDatensaetze());
			out.write(getMaschinenTyp());
			out.write(getUeberschreiben());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}

	public byte[] getNummer() {
		return convertIntTo8BitByteArray(1);
	}

	public byte[] getGueltigkeit() {
		return convertIntTo8BitByteArray(1);
	}

	/**
	 * Stored in tenths: "7,5" becomes 75. An unreadable value scales to 2550, which is above 255,
	 * so 255 is written; a value above 25.5 is also written as 255.
	 */
	public byte[] getAgp() {
		return convertStringTo8BitByteArray(this.agp, 10, 255);
	}

	/**
	 * Here the fallback is 0, so an unreadable or too large value, for example "30" giving 300, is
	 * written as 0.
	 */
	public byte[] getAgpRand() {
		return convertStringTo8BitByteArray(this.agpRand, 10, 0);
	}

	public byte[] getAgpGrenze() {
		return convertStringTo8BitByteArray(this.agpGrenze, 10, 0);
	}

	public byte[] getAnbauhoehe() {
		// Assigns the field itself, so after the first call a null height stays an empty string.
		if (anbauhoehe == null) {
			anbauhoehe = "";
		}

		byte[] data = null;

		// Only these exact strings, including their spaces, give codes 1 to 6; any other text,
		// including "", gives 0.
		switch (anbauhoehe) {
		case "0 / 6":
			data = convertIntTo8BitByteArray(1);
			break;
		case "40 / 40":
			data = convertIntTo8BitByteArray(2);
			break;
		case "50 / 50":
			data = convertIntTo8BitByteArray(3);
			break;
		case "60 / 60":
			data = convertIntTo8BitByteArray(4);
			break;
		case "70 / 70":
			data = convertIntTo8BitByteArray(5);
			break;
		case "70 / 76":
			data = convertIntTo8BitByteArray(6);
			break;
		default:
			data = convertIntTo8BitByteArray(0);
			break;
		}

		return data;

	}

	public byte[] getArbeitsbreite() {
		// Turns the width into thousandths: 24 becomes 24000 = 0x5DC0, written as C0 5D 00 00.
		return convertIntTo32BitByteArrayLittleEndian(this.arbeitsbreite * 1000);
	}

	public byte[] getChemischeZusammensetzung() {
		// Fixed 21-byte slot; a longer text is cut and a shorter one is padded with zeros.
		return convertStringToByteArray(this.chemischeZusammensetzung, 21);
	}

	public byte[] getDrehzahlNormal() {
		// Whole-unit 16-bit value: "540" becomes 0x021C, written as 1C 02; an unreadable value or
		// one above 65535 becomes 0.
		return convertStringNumberTo16BitByteArray(drehzahlNormal, 1, 0);
	}

	public byte[] getDrehzahlRand() {
		return convertStringNumberTo16BitByteArray(drehzahlRand, 1, 0);
	}

	public byte[] getDrehzahlGrenze() {
		return convertStringNumberTo16BitByteArray(drehzahlGrenze, 1, 0);
	}

	public byte[] getDuengerHersteller() {
		return convertStringToByteArray(this.duengerHersteller, 61);
	}

	public byte[] getDuengerName() {
		return convertStringToByteArray(this.duengerName, 61);
	}

	public byte[] getDuengungsArt() {
		// Precision 1 with fallback 1, so an unreadable value is written as 1, but a value above
		// 255 is written as 1 too.
		return convertStringTo8BitByteArray(this.duengungsArt, 1, 1);
	}

	public byte[] getFliessfaktor() {
		// The cast truncates toward zero after scaling by 100: 1.25 becomes 125.
		return convertIntTo32BitByteArrayLittleEndian(
				(int) (this.fliessfaktor * 100));
	}

	public byte[] getFluegelEinstellung() {
		return convertStringToByteArray(this.fluegelEinstellung, 6);
	}

	public byte[] getOptiWWK() {
		return convertStringNumberTo16BitByteArray(this.optiWWK, 1, 0);
	}

	public byte[] getFlugeinstellungsRand() {
		// Spaces are removed before the 6-byte limit is applied, so "A 12" takes up 3 bytes and
		// the other 3 are zero.
		return convertStringToByteArray(this.flugeinstellungsRand.replace(" ", ""), 6);
	}

	public byte[] getFlugeinstellungsGrenze() {
		return convertStringToByteArray(this.flugeinstellungsGrenze.replace(" ", ""), 6);
	}

	public byte[] getTelimatMenge() {
		return convertIntTo8BitByteArray(0);
	}

	public byte[] getWurfscheibe() {
		return convertIntTo8BitByteArray(wurfscheibe);
	}

	public byte[] getMinSplit() {
		return convertIntTo16BitByteArrayLittleEndian(minSplit);
	}

	public byte[] getMaxSplit() {
		return convertIntTo16BitByteArrayLittleEndian(maxSplit);
	}

	/**
	 * Slot widths in order: 1,1,1,1,1,1,4,21,2,2,2,61,61,1,4,6,2,6,6,1,1,2,2, which add up to
	 * CONTENT_LENGTH. The telimat amount is always 0.
	 */
	public byte[] getContent() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			out.write(getNummer());
			out.write(getGueltigkeit());
			out.write(getAgp());
			out.write(getAgpRand());
			out.write(getAgpGrenze());
			out.write(getAnbauhoehe());
			out.write(getArbeitsbreite());
			out.write(getChemischeZusammensetzung());
			out.write(getDrehzahlNormal());
			out.write(getDrehzahlRand());
			out.write(getDrehzahlGrenze());
			out.write(getDuengerHersteller());
			out.write(getDuengerName());
			out.write(getDuengungsArt());
			out.write(getFliessfaktor());
			out.write(getFluegelEinstellung());
			out.write(getOptiWWK());
			out.write(getFlugeinstellungsRand());
			out.write(getFlugeinstellungsGrenze());
			out.write(getTelimatMenge());
			out.write(getWurfscheibe());
			out.write(getMinSplit());
			out.write(getMaxSplit());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}

	/**
	 * Parses the text after turning a decimal comma into a point, so "7,5" and "7.5" give the same
	 * value. An unreadable or null string falls back to limit, and the result is then multiplied
	 * by precision.
	 */
	private byte[] convertStringTo8BitByteArray(String string, int precision,
			int limit) {

		double tmp = 0;
		try {
			tmp = Double.valueOf(string.replace(",", ".").trim());
		} catch (Exception e) {
			tmp = limit;
		}
		tmp = tmp * precision;
		// An out-of-range value is replaced by the unscaled limit. Negative values are not checked
		// here and wrap when masked, so -1 becomes 0xFF.
		tmp = tmp > 255 ? limit : tmp;

		// The cast drops the fraction: 7.56 with precision 10 becomes 75.
		return convertIntTo8BitByteArray((int) tmp);
	}

	private byte[] convertStringNumberTo16BitByteArray(String string,
			int precision, int limit) {

		double tmp = 0;
		try {
			tmp = Double.valueOf(string.replace(",", ".").trim());
		} catch (Exception e) {
			tmp = limit;
		}
		tmp = tmp * precision;
		// The same steps as the 8-bit version, but with a 65535 ceiling, and the result goes into
		// a little-endian 16-bit value.
		tmp = tmp > 65535 ? limit : tmp;

		return convertIntTo16BitByteArrayLittleEndian((int) tmp);
	}

	/**
	 * Always returns exactly length bytes; any unused tail stays zero from the array allocation.
	 */
	private byte[] convertStringToByteArray(String string, int length) {
		byte[] data = new byte[length];

		if (string == null) {
			string = new String();
		}

		// Cuts by characters; with ISO-8859-1 each character takes one byte, so the text then fits
		// the slot exactly.
		if (string.length() > length) {
			string = string.substring(0, length);
		}
		try {

			byte[] converted = string.getBytes("ISO-8859-1");
			for (int j = 0; j < length; j++) {
				if (j < converted.length) {
					data[j] = converted[j];
				}
			}
		} catch (UnsupportedEncodingException e) {

			try {
				byte[] converted;
				// Characters that take more than one byte in UTF-8 can push the encoded text past
				// length, and the copy loop then stops in the middle of a character.
				converted = string.getBytes("UTF-8");
				for (int j = 0; j < length; j++) {
					if (j < converted.length) {
						data[j] = converted[j];
					}
				}
				Log.d("export data", "latin1 conversion not possible");
			} catch (UnsupportedEncodingException e1) {
				// Last resort: writes the app's localized error text instead of the value, cut to
				// the slot width and encoded with the platform default charset.
				String encodingFailed = RauchApp.getInstance().getString(
						R.string.encoding_failed);
				if (encodingFailed.length() > length) {
					encodingFailed = encodingFailed.substring(0, length);
				}
				byte[] converted = encodingFailed.getBytes();
				for (int j = 0; j < length; j++) {
					if (j < converted.length) {
						data[j] = converted[j];
					}
				}
				Log.d("export data", "utf8 conversion not possible");
			}

		}

		return data;
	}

	/**
	 * Two uppercase hex digits per byte, high nibble first: {0x0A, 0xFF} gives "0AFF".
	 */
	public static String convertbyteArrayToHexadecimalString(byte[] data) {
		char[] hexArray = "0123456789ABCDEF".toCharArray();
		char[] hexChars = new char[data.length * 2];
		for (int j = 0; j < data.length; j++) {
			int v = data[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	private String round(int number) {
		// Integer division drops the last digit: 47 gives "40", and -47 gives "-40".
		return String.valueOf(((number / 10) * 10));
	}

	/**
	 * Most significant byte first: 540 gives 02 1C.
	 */
	private byte[] convertIntTo16BitByteArrayBigEndian(int value) {
		byte[] eintrag = new byte[2];
		eintrag[1] = (byte) (value & 0xFF);
		eintrag[0] = (byte) ((value >> 8) & 0xFF);
		return eintrag;
	}

	/**
	 * Least significant byte first; bits above 16 are dropped, so 65536 is written as 00 00.
	 */
	private byte[] convertIntTo16BitByteArrayLittleEndian(int value) {
		byte[] eintrag = new byte[2];
		eintrag[0] = (byte) (value & 0xFF);
		eintrag[1] = (byte) ((value >> 8) & 0xFF);
		return eintrag;
	}

	private byte[] convertIntTo32BitByteArrayBigEndian(int value) {
		byte[] eintrag = new byte[4];
		eintrag[3] = (byte) (value & 0xFF);
		eintrag[2] = (byte) ((value >> 8) & 0xFF);
		eintrag[1] = (byte) ((value >> 16) & 0xFF);
		eintrag[0] = (byte) ((value >> 24) & 0xFF);
		return eintrag;
	}

	/**
	 * Least significant byte first: 206 gives CE 00 00 00.
	 */
	private byte[] convertIntTo32BitByteArrayLittleEndian(int value) {
		byte[] eintrag = new byte[4];
		eintrag[0] = (byte) (value & 0xFF);
		eintrag[1] = (byte) ((value >> 8) & 0xFF);
		eintrag[2] = (byte) ((value >> 16) & 0xFF);
		eintrag[3] = (byte) ((value >> 24) & 0xFF);
		return eintrag;
	}

	/**
	 * Keeps only the low byte: 256 becomes 0 and 255 becomes 0xFF.
	 */
	private byte[] convertIntTo8BitByteArray(int value) {
		byte[] eintrag = new byte[1];
		eintrag[0] = (byte) (value & 0xFF);
		return eintrag;
	}

}
