/*
 * Holds a flat set of settings values (mostly strings plus four ints) that callers fill through
 * setters and read through getters, and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair: every field is written and read back in
 * one fixed order, and CREATOR is how the framework reaches that constructor. Only
 * getWurfWeitenKennwert does more than return its field, by mapping several placeholder strings to
 * null. No field is validated, and none gets a default beyond Java's own null and 0.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old;

import android.os.Parcel;
import android.os.Parcelable;

public class MachineSettings implements Parcelable {
    private String scheibenTyp;
    private String anbauhoehe;
    private String fluegelstellungGrenzstreu;
    private String fluegelstellungRandstreu;
    private String grenzRandstreuScheibentyp;
    private String aufgabepunktFluegelstellung;
    private String aufgabepunktGrenzstreu;
    private String aufgabepunktRandstreuen;
    private String wurfWeitenKennwert;
    private String randDrehZahl;
    private String scheibenDrehZahl;
    private String grenzDrehZahl;
    /**
     * These four are primitive ints, so an instance built with the no-arg constructor reads 0 for
     * each until its setter runs.
     */
    private int hatSplitting;
    private int oeffnungsStellungVon;
    private int oeffnungsStellungBis;
    private int scheibenschluessel;
    /**
     * T1Rand and T1Grenz (declared further down) are public, so callers can bypass the accessors;
     * both are parceled last, after the four ints.
     */
    public String T1Rand;

    public String getGrenzRandstreuScheibentyp() {
        return grenzRandstreuScheibentyp;
    }

    public void setGrenzRandstreuScheibentyp(String grenzRandstreuScheibentyp) {
        this.grenzRandstreuScheibentyp = grenzRandstreuScheibentyp;
    }

    public String getT1Rand() {
        return T1Rand;
    }

    public void setT1Rand(String t1Rand) {
        T1Rand = t1Rand;
    }

    public String getT1Grenz() {
        return T1Grenz;
    }

    public void setT1Grenz(String t1Grenz) {
        T1Grenz = t1Grenz;
    }

    public String T1Grenz;

    /**
     * Maps placeholders to null: null, empty, a single space, "0", "--", "Null" and "NULL" all
     * return null, and any other value comes back unchanged. Matching is exact and case-sensitive,
     * so "null" or two spaces pass through; for example a stored "0" yields null while "0.0" is
     * returned as is.
     */
    public String getWurfWeitenKennwert()
    {
        if(wurfWeitenKennwert == null ||
                wurfWeitenKennwert.equals("") ||
                wurfWeitenKennwert.equals(" ") ||
                wurfWeitenKennwert.equals("0") ||
                wurfWeitenKennwert.equals("--") ||
                wurfWeitenKennwert.equals("Null") ||
                wurfWeitenKennwert.equals("NULL")

                )return null;
        return wurfWeitenKennwert;
    }

    /**
     * Stores the raw value with no filtering; placeholders only vanish when read through the
     * getter.
     */
    public void setWurfWeitenKennwert(String wurfWeitenKennwert) {
        this.wurfWeitenKennwert = wurfWeitenKennwert;
    }

    /**
     * Returns the int field boxed, so the result is never null despite the Integer return type;
     * the same holds for getOeffnungsStellungVon.
     */
    public Integer getHatSplitting() {
        return hatSplitting;
    }

    public void setHatSplitting(int hatSplitting) {
        this.hatSplitting = hatSplitting;
    }

    public Integer getOeffnungsStellungVon() {
        return oeffnungsStellungVon;
    }

    public void setOeffnungsStellungVon(int oeffnungsStellungVon) {
        this.oeffnungsStellungVon = oeffnungsStellungVon;
    }

    public int getOeffnungsStellungBis() {
        return oeffnungsStellungBis;
    }

    public void setOeffnungsStellungBis(int oeffnungsStellungBis) {
        this.oeffnungsStellungBis = oeffnungsStellungBis;
    }

    public int getScheibenschluessel() {
        return scheibenschluessel;
    }

    public void setScheibenschluessel(int scheibenschluessel) {
        this.scheibenschluessel = scheibenschluessel;
    }

    public String getRandDrehZahl() {
        return randDrehZahl;
    }

    public void setRandDrehZahl(String randDrehZahl) {
        this.randDrehZahl = randDrehZahl;
    }

    public String getScheibenDrehZahl() {
        return scheibenDrehZahl;
    }

    public void setScheibenDrehZahl(String scheibenDrehZahl) {
        this.scheibenDrehZahl = scheibenDrehZahl;
    }

    public String getGrenzDrehZahl() {
        return grenzDrehZahl;
    }

    public void setGrenzDrehZahl(String grenzDrehZahl) {
        this.grenzDrehZahl = grenzDrehZahl;
    }

    public String getScheibenTyp() {
        return scheibenTyp;
    }

    public void setScheibenTyp(String scheibenTyp) {
        this.scheibenTyp = scheibenTyp;
    }

    public String getAnbauhoehe() {
        return anbauhoehe;
    }

    public void setAnbauhoehe(String anbauhoehe) {
        this.anbauhoehe = anbauhoehe;
    }

    public String getFluegelstellungGrenzstreu() {
        return fluegelstellungGrenzstreu;
    }

    public void setFluegelstellungGrenzstreu(String fluegelstellungGrenzstreu) {
        this.fluegelstellungGrenzstreu = fluegelstellungGrenzstreu;
    }

    public String getFluegelstellungRandstreu() {
        return fluegelstellungRandstreu;
    }

    public void setFluegelstellungRandstreu(String fluegelstellungRandstreu) {
        this.fluegelstellungRandstreu = fluegelstellungRandstreu;
    }

    public String getAufgabepunktFluegelstellung() {
        return aufgabepunktFluegelstellung;
    }

    public void setAufgabepunktFluegelstellung(String aufgabepunktFluegelstellung) {
        this.aufgabepunktFluegelstellung = aufgabepunktFluegelstellung;
    }

    public String getAufgabepunktGrenzstreu() {
        return aufgabepunktGrenzstreu;
    }

    public void setAufgabepunktGrenzstreu(String aufgabepunktGrenzstreu) {
        this.aufgabepunktGrenzstreu = aufgabepunktGrenzstreu;
    }

    public String getAufgabepunktRandstreuen() {
        return aufgabepunktRandstreuen;
    }

    public void setAufgabepunktRandstreuen(String aufgabepunktRandstreuen) {
        this.aufgabepunktRandstreuen = aufgabepunktRandstreuen;
    }

    public MachineSettings() {
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve strings, then four ints, then T1Rand and T1Grenz. The Parcel constructor must
     * read the same types in exactly this order, because a Parcel carries no field names and any
     * mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scheibenTyp);
        dest.writeString(this.anbauhoehe);
        dest.writeString(this.fluegelstellungGrenzstreu);
        dest.writeString(this.fluegelstellungRandstreu);
        dest.writeString(this.grenzRandstreuScheibentyp);
        dest.writeString(this.aufgabepunktFluegelstellung);
        dest.writeString(this.aufgabepunktGrenzstreu);
        dest.writeString(this.aufgabepunktRandstreuen);
        // The raw field is sent, so a placeholder such as "--" survives the round trip and is
        // filtered again by the getter on the receiving side.
        dest.writeString(this.wurfWeitenKennwert);
        dest.writeString(this.randDrehZahl);
        dest.writeString(this.scheibenDrehZahl);
        dest.writeString(this.grenzDrehZahl);
        dest.writeInt(this.hatSplitting);
        dest.writeInt(this.oeffnungsStellungVon);
        dest.writeInt(this.oeffnungsStellungBis);
        dest.writeInt(this.scheibenschluessel);
        dest.writeString(this.T1Rand);
        dest.writeString(this.T1Grenz);
    }

    /**
     * Mirror of writeToParcel; it is protected, so outside code reaches it through CREATOR. A new
     * field must be added at the same position in both methods.
     */
    protected MachineSettings(Parcel in) {
        this.scheibenTyp = in.readString();
        this.anbauhoehe = in.readString();
        this.fluegelstellungGrenzstreu = in.readString();
        this.fluegelstellungRandstreu = in.readString();
        this.grenzRandstreuScheibentyp = in.readString();
        this.aufgabepunktFluegelstellung = in.readString();
        this.aufgabepunktGrenzstreu = in.readString();
        this.aufgabepunktRandstreuen = in.readString();
        this.wurfWeitenKennwert = in.readString();
        this.randDrehZahl = in.readString();
        this.scheibenDrehZahl = in.readString();
        this.grenzDrehZahl = in.readString();
        this.hatSplitting = in.readInt();
        this.oeffnungsStellungVon = in.readInt();
        this.oeffnungsStellungBis = in.readInt();
        this.scheibenschluessel = in.readInt();
        this.T1Rand = in.readString();
        this.T1Grenz = in.readString();
    }

    /**
     * The Parcelable contract requires this public static field; the framework uses it to rebuild
     * single instances and to size typed arrays.
     */
    public static final Creator<MachineSettings> CREATOR = new Creator<MachineSettings>() {
        @Override
        public MachineSettings createFromParcel(Parcel source) {
            return new MachineSettings(source);
        }

        @Override
        public MachineSettings[] newArray(int size) {
            return new MachineSettings[size];
        }
    };
}
