/*
 * Holds one record of string attributes plus an int schluessel and an int streuArt, accessed
 * through plain getters and setters, and implements Parcelable so it can pass between Android
 * components. writeToParcel writes the nine values in declaration order. The Parcel constructor,
 * reached via CREATOR, and readFromParcel read them in exactly that order. Adding a field means
 * touching all three methods and placing it at the same position in each.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Streugut implements Parcelable {

    private int schluessel;
    private String kennzeichen;
    private String name;
    private String chemisch;
    private String herstellername;
    /**
     * The empty-string defaults of dichte, gruppe and duengerGruppeName, and the 0 of streuArt,
     * apply only to the no-argument constructor. The Parcel paths overwrite them with whatever was
     * written, including null if a setter stored null, since writeString and readString carry null
     * through.
     */
    private String dichte = "";
    private int streuArt = 0;
    private String gruppe = "";
    private String duengerGruppeName = "";

    public Streugut() {
    }

    public String getDuengerGruppeName() {
        return duengerGruppeName;
    }

    public void setDuengerGruppeName(String duengerGruppeName) {
        this.duengerGruppeName = duengerGruppeName;
    }

    public String getGruppe() {
        return gruppe;
    }

    public void setGruppe(String gruppe) {
        this.gruppe = gruppe;
    }

    public int getSchluessel() {
        return schluessel;
    }

    public void setSchluessel(int schluessel) {
        this.schluessel = schluessel;
    }

    public String getKennzeichen() {
        return kennzeichen;
    }

    public void setKennzeichen(String kennzeichen) {
        this.kennzeichen = kennzeichen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChemisch() {
        return chemisch;
    }

    public void setChemisch(String chemisch) {
        this.chemisch = chemisch;
    }

    public String getHerstellername() {
        return herstellername;
    }

    public void setHerstellername(String herstellername) {
        this.herstellername = herstellername;
    }

    public String getDichte() {
        return dichte;
    }

    public void setDichte(String dichte) {
        this.dichte = dichte;
    }

    public int getStreuArt() {
        return streuArt;
    }

    public void setStreuArt(int streuArt) {
        this.streuArt = streuArt;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(schluessel);
        // These strings may be null; writeString encodes null distinctly, so no null check is
        // needed before writing.
        out.writeString(kennzeichen);
        out.writeString(name);
        out.writeString(chemisch);
        out.writeString(herstellername);
        out.writeString(dichte);
        out.writeInt(streuArt);
        out.writeString(gruppe);
        out.writeString(duengerGruppeName);
    }

    /**
     * Overwrites every field of this instance, so a reused object keeps nothing from its earlier
     * state.
     */
    public void readFromParcel(Parcel in) {
        schluessel = in.readInt();
        kennzeichen = in.readString();
        name = in.readString();
        chemisch = in.readString();
        herstellername = in.readString();
        dichte = in.readString();
        streuArt = in.readInt();
        gruppe = in.readString();
        duengerGruppeName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field must stay public static final and be named CREATOR for Android to find it when
     * unparceling.
     */
    public static final Parcelable.Creator<Streugut> CREATOR = new Parcelable.Creator<Streugut>() {
        @Override
        public Streugut createFromParcel(Parcel in) {
            return new Streugut(in);
        }

        @Override
        public Streugut[] newArray(int size) {
            return new Streugut[size];
        }
    };

    /**
     * Protected: outside the package and subclasses, instances come from a parcel only through
     * CREATOR.
     */
    protected Streugut(Parcel in) {
        schluessel = in.readInt();
        kennzeichen = in.readString();
        name = in.readString();
        chemisch = in.readString();
        herstellername = in.readString();
        dichte = in.readString();
        streuArt = in.readInt();
        gruppe = in.readString();
        duengerGruppeName = in.readString();
    }

}
