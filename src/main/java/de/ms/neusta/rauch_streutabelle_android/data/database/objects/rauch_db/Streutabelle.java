/*
 * Holds six public fields and implements Parcelable. The parcel order is Schluessel,
 * Aktualisierung, Messwerte, WerteAus, Ff, Kurve, which differs from the declaration order.
 * readFromParcel and the Parcel constructor follow the write order, not the field list, and must
 * keep doing so.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Streutabelle implements Parcelable {

    public int Schluessel = 0;
    /**
     * Ff, WerteAus and Messwerte are boxed and travel via writeValue/readValue, so null stays null
     * after a round trip. Schluessel is primitive and starts at 0.
     */
    public Double Ff;
    public Integer WerteAus;
    public String Kurve;
    public String Aktualisierung;
    public Integer Messwerte;


    public Streutabelle() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(Schluessel);
        out.writeString(Aktualisierung);
        out.writeValue(Messwerte);
        out.writeValue(WerteAus);
        out.writeValue(Ff);
        out.writeString(Kurve);
    }

    /**
     * Reads into this instance in place, in the same order as the Parcel constructor below.
     */
    public void readFromParcel(Parcel in) {
        Schluessel = in.readInt();
        Aktualisierung = in.readString();
        Messwerte = (Integer) in.readValue(Integer.class.getClassLoader());
        WerteAus = (Integer) in.readValue(Integer.class.getClassLoader());
        Ff = (Double) in.readValue(Double.class.getClassLoader());
        Kurve = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this field. newArray serves typed arrays of the given
     * size, with every slot null.
     */
    public static final Parcelable.Creator<Streutabelle> CREATOR = new Parcelable.Creator<Streutabelle>() {
        @Override
        public Streutabelle createFromParcel(Parcel in) {
            return new Streutabelle(in);
        }

        @Override
        public Streutabelle[] newArray(int size) {
            return new Streutabelle[size];
        }
    };

    protected Streutabelle(Parcel in) {
        Schluessel = in.readInt();
        Aktualisierung = in.readString();
        Messwerte = (Integer) in.readValue(Integer.class.getClassLoader());
        WerteAus = (Integer) in.readValue(Integer.class.getClassLoader());
        Ff = (Double) in.readValue(Double.class.getClassLoader());
        Kurve = in.readString();
    }
}
