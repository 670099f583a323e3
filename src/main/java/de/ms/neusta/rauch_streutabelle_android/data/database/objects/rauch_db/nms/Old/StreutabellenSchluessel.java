/*
 * Holds one float factor and three int values and passes them between Android components as a
 * Parcelable. No constructor argument is needed, and every field starts at 0 until a setter runs.
 * writeToParcel and the Parcel constructor share one order: the float, then
 * streutabelleSchluessel, ausbringmengeManuell and durchflussMengeAnzeigen.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old;

import android.os.Parcel;
import android.os.Parcelable;

public class StreutabellenSchluessel implements Parcelable {
    private float fliesfaktor;
    private int streutabelleSchluessel;
    private int ausbringmengeManuell;
    private int durchflussMengeAnzeigen;

    public float getFliesfaktor() {
        return fliesfaktor;
    }

    public void setFliesfaktor(float fliesfaktor) {
        this.fliesfaktor = fliesfaktor;
    }

    public int getAusbringmengeManuell() {
        return ausbringmengeManuell;
    }

    public void setAusbringmengeManuell(int ausbringmengeManuell) {
        this.ausbringmengeManuell = ausbringmengeManuell;
    }

    public int getStreutabelleSchluessel() {
        return streutabelleSchluessel;
    }

    public void setStreutabelleSchluessel(int streutabelleSchluessel) {
        this.streutabelleSchluessel = streutabelleSchluessel;
    }

    public int getDurchflussMengeAnzeigen() {
        return durchflussMengeAnzeigen;
    }

    public void setDurchflussMengeAnzeigen(int durchflussMengeAnzeigen) {
        this.durchflussMengeAnzeigen = durchflussMengeAnzeigen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must follow this order, one float then three ints, not the order of
     * the getters above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.fliesfaktor);
        dest.writeInt(this.streutabelleSchluessel);
        dest.writeInt(this.ausbringmengeManuell);
        dest.writeInt(this.durchflussMengeAnzeigen);
    }

    public StreutabellenSchluessel() {
    }

    protected StreutabellenSchluessel(Parcel in) {
        this.fliesfaktor = in.readFloat();
        this.streutabelleSchluessel = in.readInt();
        this.ausbringmengeManuell = in.readInt();
        this.durchflussMengeAnzeigen = in.readInt();
    }

    /**
     * Parcel looks up this public static CREATOR to rebuild instances; newArray creates correctly
     * typed arrays for array reads.
     */
    public static final Creator<StreutabellenSchluessel> CREATOR = new Creator<StreutabellenSchluessel>() {
        @Override
        public StreutabellenSchluessel createFromParcel(Parcel source) {
            return new StreutabellenSchluessel(source);
        }

        @Override
        public StreutabellenSchluessel[] newArray(int size) {
            return new StreutabellenSchluessel[size];
        }
    };
}
