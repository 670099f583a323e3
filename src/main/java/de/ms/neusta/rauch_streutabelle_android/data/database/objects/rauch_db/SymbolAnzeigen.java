/*
 * Holds a set of on/off display flags for one streuer value plus a nullable ESteuerung, and
 * implements Parcelable. writeToParcel writes streuer as an int, then each of the 22 flags as one
 * byte, then ESteuerung via writeValue. readFromParcel and the Parcel constructor, called from
 * CREATOR, read the same sequence. All three methods must list the flags in identical order,
 * because a parcel holds no field names and a swap silently gives each flag the value of another.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class SymbolAnzeigen implements Parcelable {
    /**
     * An object from the no-argument constructor starts with streuer 0 and every flag false.
     */
    public int streuer;
    public boolean RPMZapf;
    public boolean RPMScheiben;
    public boolean Hoehe;
    public boolean AGP;
    public boolean Fluegel;
    public boolean WWK;
    public boolean GRScheiben;
    public boolean AGPGrenz;
    public boolean RPMScheibenGrenz;
    public boolean RPMZapfGrenz;
    public boolean TeliGrenz;
    public boolean FluegelGrenz;
    public boolean AGPRand;
    public boolean RPMScheibenRand;
    public boolean RPMZapfRand;
    public boolean TeliRand;
    public boolean FluegelRand;
    public boolean KMH;
    public boolean Ausbringmenge;
    public boolean Oeff;
    public boolean DurchfluessMenge;
    public boolean Kurve;
    /**
     * Boxed so it can be null. It is the only field written with writeValue, which adds a type
     * tag, and its position, last, must match across all three methods.
     */
    public Integer ESteuerung;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(streuer);
        // Each boolean becomes a single byte, 1 for true and 0 for false. For example, RPMZapf =
        // true writes 1, and the reader turns that back into true with readByte() != 0.
        out.writeByte((byte)(RPMZapf? 1:0));
        out.writeByte((byte)(RPMScheiben? 1:0));
        out.writeByte((byte)(Hoehe? 1:0));
        out.writeByte((byte)(AGP? 1:0));
        out.writeByte((byte)(Fluegel? 1:0));
        out.writeByte((byte)(WWK? 1:0));
        out.writeByte((byte)(GRScheiben? 1:0));
        out.writeByte((byte)(AGPGrenz? 1:0));
        out.writeByte((byte)(RPMScheibenGrenz? 1:0));
        out.writeByte((byte)(RPMZapfGrenz? 1:0));
        out.writeByte((byte)(TeliGrenz? 1:0));
        out.writeByte((byte)(FluegelGrenz? 1:0));
        out.writeByte((byte)(AGPRand? 1:0));
        out.writeByte((byte)(RPMScheibenRand? 1:0));
        out.writeByte((byte)(RPMZapfRand? 1:0));
        out.writeByte((byte)(TeliRand? 1:0));
        out.writeByte((byte)(FluegelRand? 1:0));
        out.writeByte((byte)(KMH? 1:0));
        out.writeByte((byte)(Ausbringmenge? 1:0));
        out.writeByte((byte)(Oeff? 1:0));
        out.writeByte((byte)(DurchfluessMenge? 1:0));
        out.writeByte((byte)(Kurve? 1:0));
        out.writeValue(ESteuerung);
    }
    public void readFromParcel(Parcel in) {
        streuer = in.readInt();
        // Any nonzero byte reads as true, so only 0 gives false; the writer only ever produces 0
        // or 1.
        RPMZapf = in.readByte() != 0;
        RPMScheiben = in.readByte() != 0;
        Hoehe = in.readByte() != 0;
        AGP = in.readByte() != 0;
        Fluegel = in.readByte() != 0;
        WWK = in.readByte() != 0;
        GRScheiben = in.readByte() != 0;
        AGPGrenz = in.readByte() != 0;
        RPMScheibenGrenz = in.readByte() != 0;
        RPMZapfGrenz = in.readByte() != 0;
        TeliGrenz = in.readByte() != 0;
        FluegelGrenz = in.readByte() != 0;
        AGPRand = in.readByte() != 0;
        RPMScheibenRand = in.readByte() != 0;
        RPMZapfRand = in.readByte() != 0;
        TeliRand = in.readByte() != 0;
        FluegelRand = in.readByte() != 0;
        KMH = in.readByte() != 0;
        Ausbringmenge = in.readByte() != 0;
        Oeff = in.readByte() != 0;
        DurchfluessMenge = in.readByte() != 0;
        Kurve = in.readByte() != 0;
        // readValue returns an Integer or null, depending on what writeValue stored, so the cast
        // cannot fail for parcels written by writeToParcel.
        ESteuerung = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SymbolAnzeigen(){
    }

    /**
     * This field must be public static final and named CREATOR so Android can recreate instances
     * from a parcel.
     */
    public static final Parcelable.Creator<SymbolAnzeigen> CREATOR = new Parcelable.Creator<SymbolAnzeigen>() {
        @Override
        public SymbolAnzeigen createFromParcel(Parcel in) {
            return new SymbolAnzeigen(in);
        }

        @Override
        public SymbolAnzeigen[] newArray(int size) {
            return new SymbolAnzeigen[size];
        }
    };

    /**
     * Duplicates readFromParcel, so a change in one needs the same change in the other.
     */
    protected SymbolAnzeigen(Parcel in) {
        streuer = in.readInt();
        RPMZapf = in.readByte() != 0;
        RPMScheiben = in.readByte() != 0;
        Hoehe = in.readByte() != 0;
        AGP = in.readByte() != 0;
        Fluegel = in.readByte() != 0;
        WWK = in.readByte() != 0;
        GRScheiben = in.readByte() != 0;
        AGPGrenz = in.readByte() != 0;
        RPMScheibenGrenz = in.readByte() != 0;
        RPMZapfGrenz = in.readByte() != 0;
        TeliGrenz = in.readByte() != 0;
        FluegelGrenz = in.readByte() != 0;
        AGPRand = in.readByte() != 0;
        RPMScheibenRand = in.readByte() != 0;
        RPMZapfRand = in.readByte() != 0;
        TeliRand = in.readByte() != 0;
        FluegelRand = in.readByte() != 0;
        KMH = in.readByte() != 0;
        Ausbringmenge = in.readByte() != 0;
        Oeff = in.readByte() != 0;
        DurchfluessMenge = in.readByte() != 0;
        Kurve = in.readByte() != 0;
        ESteuerung = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
