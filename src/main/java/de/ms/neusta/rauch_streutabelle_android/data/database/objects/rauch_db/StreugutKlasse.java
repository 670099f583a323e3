/*
 * Pairs a class code string with an info string and ships both through a Parcel. writeToParcel
 * writes streugutKlasse and then info, and the Parcel constructor that CREATOR calls reads them
 * back in that order.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class StreugutKlasse implements Parcelable {

    /**
     * "S" is the value for objects built with the no-argument constructor. A parceled copy takes
     * whatever was written, which may be null after setStreugutKlasse(null).
     */
    private String streugutKlasse = "S";
    private String info;

    public StreugutKlasse() {

    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStreugutKlasse() {
        return streugutKlasse;
    }

    public void setStreugutKlasse(String streugutKlasse) {
        this.streugutKlasse = streugutKlasse;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(streugutKlasse);
        out.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StreugutKlasse> CREATOR = new Parcelable.Creator<StreugutKlasse>() {
        @Override
        public StreugutKlasse createFromParcel(Parcel in) {
            return new StreugutKlasse(in);
        }

        @Override
        public StreugutKlasse[] newArray(int size) {
            return new StreugutKlasse[size];
        }
    };

    protected StreugutKlasse(Parcel in) {
        streugutKlasse = in.readString();
        info = in.readString();
    }

}
