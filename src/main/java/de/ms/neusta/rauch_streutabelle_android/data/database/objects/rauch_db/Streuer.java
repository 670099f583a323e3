/*
 * Carries twelve scalar values as public fields and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order. Both the Parcel constructor, which
 * CREATOR calls, and readFromParcel read them back in that same order. These three must therefore
 * change together: a mismatch shifts every later field onto the wrong value.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Streuer implements Parcelable {

    public int schluessel;
    public String name;
    public int Baureihe;
    public int SpeedMin;
    public int SpeedMax;
    public int Ffanzeigen;
    /**
     * Oeffmapping through RPMFaktor are boxed so they can be null. writeValue stores a type tag
     * before the value, so a null survives the round trip, which writeInt or writeDouble could not
     * carry.
     */
    public Integer Oeffmapping;
    public Integer GrenzTechnik;
    public Integer AGPmapping;
    public Double RPMFaktor;
    public double OeffBis;
    public double OeffVon;

    /**
     * Sets only schluessel; every other field keeps its Java default of 0, 0.0 or null.
     */
    public Streuer(int schluessel) {
        this.schluessel = schluessel;
    }

    public Streuer() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(schluessel);
        out.writeString(name);
        out.writeInt(Baureihe);
        out.writeInt(SpeedMin);
        out.writeInt(SpeedMax);
        out.writeInt(Ffanzeigen);
        out.writeValue(Oeffmapping);
        out.writeValue(GrenzTechnik);
        out.writeValue(AGPmapping);
        out.writeValue(RPMFaktor);
        out.writeDouble(OeffBis);
        out.writeDouble(OeffVon);

    }

    /**
     * Refills an existing instance from a parcel in place, mirroring the Parcel constructor step
     * for step.
     */
    public void readFromParcel(Parcel in) {
        schluessel = in.readInt();
        name = in.readString();
        Baureihe = in.readInt();
        SpeedMin = in.readInt();
        SpeedMax = in.readInt();
        Ffanzeigen = in.readInt();
        // The cast holds because writeToParcel stored an Integer or null at this position;
        // readValue returns null for a written null.
        Oeffmapping = (Integer) in.readValue(Integer.class.getClassLoader());
        GrenzTechnik = (Integer) in.readValue(Integer.class.getClassLoader());
        AGPmapping = (Integer) in.readValue(Integer.class.getClassLoader());
        RPMFaktor = (Double) in.readValue(Double.class.getClassLoader());
        OeffBis = in.readDouble();
        OeffVon = in.readDouble();

    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<Streuer> CREATOR = new Parcelable.Creator<Streuer>() {
        @Override
        public Streuer createFromParcel(Parcel in) {
            return new Streuer(in);
        }

        @Override
        public Streuer[] newArray(int size) {
            return new Streuer[size];
        }
    };

    protected Streuer(Parcel in) {
        schluessel = in.readInt();
        name = in.readString();
        Baureihe = in.readInt();
        SpeedMin = in.readInt();
        SpeedMax = in.readInt();
        Ffanzeigen = in.readInt();
        Oeffmapping = (Integer) in.readValue(Integer.class.getClassLoader());
        GrenzTechnik = (Integer) in.readValue(Integer.class.getClassLoader());
        AGPmapping = (Integer) in.readValue(Integer.class.getClassLoader());
        RPMFaktor = (Double) in.readValue(Double.class.getClassLoader());
        OeffBis = in.readDouble();
        OeffVon = in.readDouble();
    }
}
