/*
 * Stores one int and two floats, all starting at zero, with getters, setters and Parcelable
 * support. The Parcel constructor reads back the int and then the two floats, in the order
 * writeToParcel writes them.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Durchflussmenge implements Parcelable {
    /**
     * The fields are package-private, so code in the same package can set them without going
     * through the setters.
     */
    int oeffnungsStellung = 0;
    float messwert = 0;
    float kgha = 0;

    public Durchflussmenge() {
        super();
    }

    protected Durchflussmenge(Parcel in) {
        oeffnungsStellung = in.readInt();
        messwert = in.readFloat();
        kgha = in.readFloat();
    }

    public int getOeffnungsStellung() {
        return oeffnungsStellung;
    }

    public void setOeffnungsStellung(int oeffnungsStellung) {
        this.oeffnungsStellung = oeffnungsStellung;
    }

    public float getMesswert() {
        return messwert;
    }

    public void setMesswert(float messwert) {
        this.messwert = messwert;
    }

    public float getKgha() {
        return kgha;
    }

    public void setKgha(float kgha) {
        this.kgha = kgha;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence int, float, float must match the Parcel constructor. Swapping the two float
        // writes would raise no error but would silently exchange messwert and kgha on the
        // receiving side.
        dest.writeInt(oeffnungsStellung);
        dest.writeFloat(messwert);
        dest.writeFloat(kgha);
    }

    public static final Creator<Durchflussmenge> CREATOR = new Creator<Durchflussmenge>() {
        @Override
        public Durchflussmenge createFromParcel(Parcel in) {
            return new Durchflussmenge(in);
        }

        @Override
        public Durchflussmenge[] newArray(int size) {
            return new Durchflussmenge[size];
        }
    };
}
