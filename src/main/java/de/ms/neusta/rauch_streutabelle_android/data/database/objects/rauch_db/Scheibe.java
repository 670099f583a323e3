/*
 * Pairs a string scheibenName with an int scheibenSchluessel and makes the pair Parcelable.
 * writeToParcel writes the name and then the key, and the Parcel constructor reads them back in
 * that order.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Scheibe implements Parcelable {
    private String scheibenName;
    private int scheibenSchluessel;

    public String getScheibenName() {
        return scheibenName;
    }

    public void setScheibenName(String scheibenName) {
        this.scheibenName = scheibenName;
    }

    public int getScheibenSchluessel() {
        return scheibenSchluessel;
    }

    public void setScheibenSchluessel(int scheibenSchluessel) {
        this.scheibenSchluessel = scheibenSchluessel;
    }

    public Scheibe() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheibenName);
        // writeInt has no null form, so the key always round-trips as a number, 0 if it was never
        // set. The name may be null, which writeString and readString preserve.
        dest.writeInt(scheibenSchluessel);
    }

    protected Scheibe(Parcel source) {
        this.scheibenName = source.readString();
        this.scheibenSchluessel = source.readInt();
    }

    public static final Creator<Scheibe> CREATOR = new Creator<Scheibe>() {
        @Override
        public Scheibe createFromParcel(Parcel source) {
            return new Scheibe(source);
        }

        @Override
        public Scheibe[] newArray(int size) {
            return new Scheibe[size];
        }
    };
}
