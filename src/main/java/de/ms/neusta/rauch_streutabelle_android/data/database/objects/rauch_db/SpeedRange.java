/*
 * Stores a minimum and a maximum speed as two ints and makes them Parcelable. speedMin is written
 * before speedMax, and the Parcel constructor reads them back in that order.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedRange implements Parcelable {

    private int speedMin;
    private int speedMax;

    /**
     * Both values are stored as given; nothing checks that min is not above max.
     */
    public SpeedRange(int min, int max) {
        speedMin = min;
        speedMax = max;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(speedMin);
        dest.writeInt(speedMax);
    }

    public SpeedRange() {
        super();
    }

    /**
     * getKmhVon and setKmhVon work on speedMin, and getKmhBis and setKmhBis work on speedMax. The
     * Kmh names and the field names refer to the same pair of values.
     */
    public int getKmhVon() {
        return speedMin;
    }

    public void setKmhVon(int speedMin) {
        this.speedMin = speedMin;
    }

    public int getKmhBis() {
        return speedMax;
    }

    public void setKmhBis(int speedMax) {
        this.speedMax = speedMax;
    }

    protected SpeedRange(Parcel in) {
        speedMin = in.readInt();
        speedMax = in.readInt();
    }

    public static final Creator<SpeedRange> CREATOR = new Creator<SpeedRange>() {
        @Override
        public SpeedRange createFromParcel(Parcel in) {
            return new SpeedRange(in);
        }

        @Override
        public SpeedRange[] newArray(int size) {
            return new SpeedRange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
