/*
 * Pairs a float measurement with an int position and carries the pair between Android components
 * as a Parcelable. writeToParcel writes the float and then the int, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old;

import android.os.Parcel;
import android.os.Parcelable;

public class Oeffnungsstellung implements Parcelable {
    private float messwert;
    private int oeffnungsstellung;

    public float getMesswert() {
        return messwert;
    }

    public void setMesswert(float messwert) {
        this.messwert = messwert;
    }

    public int getOeffnungsstellung() {
        return oeffnungsstellung;
    }

    public void setOeffnungsstellung(int oeffnungsstellung) {
        this.oeffnungsstellung = oeffnungsstellung;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: the Parcel constructor reads a float first and an int second, so swapping
     * these lines would misread both values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.messwert);
        dest.writeInt(this.oeffnungsstellung);
    }

    public Oeffnungsstellung() {
    }

    protected Oeffnungsstellung(Parcel in) {
        this.messwert = in.readFloat();
        this.oeffnungsstellung = in.readInt();
    }

    public static final Creator<Oeffnungsstellung> CREATOR = new Creator<Oeffnungsstellung>() {
        @Override
        public Oeffnungsstellung createFromParcel(Parcel source) {
            return new Oeffnungsstellung(source);
        }

        @Override
        public Oeffnungsstellung[] newArray(int size) {
            return new Oeffnungsstellung[size];
        }
    };
}
