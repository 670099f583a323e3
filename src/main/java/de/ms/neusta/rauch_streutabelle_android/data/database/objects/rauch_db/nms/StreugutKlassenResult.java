/*
 * Wraps a list of StreugutKlasse objects together with two int keys, countryCode and
 * streuerDatenBasis, and passes the whole set as a Parcelable. The constructor fixes the two ints
 * and leaves the list null until setStreugutKlassen is called. equals and hashCode use only the
 * two ints, so replacing or changing the list never changes equality or the hash.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms;

import android.os.Parcel;
import android.os.Parcelable;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.StreugutKlasse;

import java.util.ArrayList;

public class StreugutKlassenResult implements Parcelable
{
    private int countryCode;
    private int streuerDatenBasis;
    private ArrayList<StreugutKlasse> streugutKlassen;

    public StreugutKlassenResult(int countryCode, int streuerDatenBasis)
    {
        this.countryCode = countryCode;
        this.streuerDatenBasis = streuerDatenBasis;
    }

    public ArrayList<StreugutKlasse> getStreugutKlassen() {
        return streugutKlassen;
    }

    public void setStreugutKlassen(ArrayList<StreugutKlasse> streugutKlassen) {
        this.streugutKlassen = streugutKlassen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        StreugutKlassenResult result = (StreugutKlassenResult) o;

        if (countryCode != result.countryCode) return false;
        return streuerDatenBasis == result.streuerDatenBasis;
    }

    @Override
    public int hashCode() {
        // Example: countryCode 49 and streuerDatenBasis 3 give 31 * 49 + 3 = 1522.
        int result = countryCode;
        result = 31 * result + streuerDatenBasis;
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.countryCode);
        dest.writeInt(this.streuerDatenBasis);
        // For a null list writeTypedList writes a count of -1, and createTypedArrayList then
        // returns null, so an unset list is still null after the round trip.
        dest.writeTypedList(this.streugutKlassen);
    }

    protected StreugutKlassenResult(Parcel in) {
        this.countryCode = in.readInt();
        this.streuerDatenBasis = in.readInt();
        this.streugutKlassen = in.createTypedArrayList(StreugutKlasse.CREATOR);
    }

    public static final Creator<StreugutKlassenResult> CREATOR = new Creator<StreugutKlassenResult>() {
        @Override
        public StreugutKlassenResult createFromParcel(Parcel source) {
            return new StreugutKlassenResult(source);
        }

        @Override
        public StreugutKlassenResult[] newArray(int size) {
            return new StreugutKlassenResult[size];
        }
    };
}
