/*
 * Holds an int schluessel, a string kurvenBasis and an int kurvenAnzeigen, with accessors and
 * Parcelable support. writeToParcel and the Parcel constructor both use the order schluessel,
 * kurvenBasis, kurvenAnzeigen, which is not the order the fields are declared in.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Kurventyp implements Parcelable {
    private int schluessel;
    private String kurvenBasis;


    /**
     * This field is declared apart from the other two and is written last in the Parcel. Moving
     * declarations has no effect on the wire order, which only writeToParcel and the Parcel
     * constructor set.
     */
    private int kurvenAnzeigen;
    public int getKurvenAnzeigen() {
        return kurvenAnzeigen;
    }

    public void setKurvenAnzeigen(int kurvenAnzeigen) {
        this.kurvenAnzeigen = kurvenAnzeigen;
    }

    public int getSchluessel() {
        return schluessel;
    }

    public void setSchluessel(int schluessel) {
        this.schluessel = schluessel;
    }

    public String getKurvenBasis() {
        return kurvenBasis;
    }

    public void setKurvenBasis(String kurvenBasis) {
        this.kurvenBasis = kurvenBasis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(schluessel);
        dest.writeString(kurvenBasis);
        dest.writeInt(kurvenAnzeigen);
    }

    public Kurventyp() {
        super();
    }

    protected Kurventyp(Parcel source) {
        this.schluessel = source.readInt();
        this.kurvenBasis = source.readString();
        this.kurvenAnzeigen = source.readInt();
    }

    public static final Parcelable.Creator<Kurventyp> CREATOR = new Parcelable.Creator<Kurventyp>() {
        @Override
        public Kurventyp createFromParcel(Parcel source) {
            return new Kurventyp(source);
        }

        @Override
        public Kurventyp[] newArray(int size) {
            return new Kurventyp[size];
        }
    };

}
