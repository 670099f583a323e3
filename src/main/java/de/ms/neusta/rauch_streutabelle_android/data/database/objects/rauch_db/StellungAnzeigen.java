/*
 * Holds a set of public boolean switches, one per setting name, plus an int streuer, and carries
 * them through Android Parcels. The sixteen flags taken by the long constructor are packed as one
 * byte each, followed by streuer as an int. writeToParcel, readFromParcel and the Parcel
 * constructor all use one fixed order, which is also the parameter order of the long constructor.
 * Keeping those four lists aligned is the main rule when adding a flag.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class StellungAnzeigen implements Parcelable {


    /**
     * The flags default to false and streuer defaults to 0, which is what the no-argument
     * constructor leaves them as.
     */
    public boolean RPM;
    public boolean AGPFluegel;
    public boolean AGPGrenz;
    public boolean AGPRand;
    public boolean FluegelGrenz;
    public boolean FluegelRand;
    public boolean GRScheiben;
    public boolean GSEGrenz;
    public boolean GSERand;
    public boolean RPMGrenzAbsenk;
    public boolean RPMRand;
    public boolean RPMRandAbsenk;
    public boolean T1Grenz;
    public boolean T1Rand;
    public boolean T25Grenz;
    public boolean T25Rand;

    /**
     * Wird weder im Konstruktor gesetzt noch in das Parcel geschrieben.
     */
    public boolean RPMGrenz;
    /**
     * streuer is written as a full int after the flag bytes, so any int value survives the round
     * trip.
     */
    public int streuer;

    /**
     * This constructor leaves every field at its Java default. Values must then come from direct
     * field writes or from readFromParcel.
     */
    public StellungAnzeigen() {

        super();
    }


    /**
     * The flags are taken by position in Parcel order, so a call that swaps two adjacent booleans
     * compiles without error and sets the wrong switches. Every argument is copied straight into
     * its field.
     */
    public StellungAnzeigen(boolean RPM,
            boolean AGPFluegel,
                            boolean AGPGrenz,
                            boolean AGPRand,
                            boolean FluegelGrenz,
                            boolean FluegelRand,
                            boolean GRScheiben,
                            boolean GSEGrenz,
                            boolean GSERand,
                            boolean RPMGrenzAbsenk,
                            boolean RPMRand,
                            boolean RPMRandAbsenk,
                            boolean T1Grenz,
                            boolean T1Rand,
                            boolean T25Grenz,
                            boolean T25Rand,
                            int streuer) {
        this.RPM = RPM;
        this.AGPFluegel = AGPFluegel;
        this.AGPGrenz = AGPGrenz;
        this.AGPRand = AGPRand;
        this.FluegelGrenz = FluegelGrenz;
        this.FluegelRand = FluegelRand;
        this.GRScheiben = GRScheiben;
        this.GSEGrenz = GSEGrenz;
        this.GSERand = GSERand;
        this.RPMGrenzAbsenk = RPMGrenzAbsenk;
        this.RPMRand = RPMRand;
        this.RPMRandAbsenk = RPMRandAbsenk;
        this.T1Grenz = T1Grenz;
        this.T1Rand = T1Rand;
        this.T25Grenz = T25Grenz;
        this.T25Rand = T25Rand;
        this.streuer = streuer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.RPM ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AGPFluegel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AGPGrenz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AGPRand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.FluegelGrenz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.FluegelRand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.GRScheiben ? (byte) 1 : (byte) 0);
        dest.writeByte(this.GSEGrenz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.GSERand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RPMGrenzAbsenk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RPMRand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.RPMRandAbsenk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.T1Grenz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.T1Rand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.T25Grenz ? (byte) 1 : (byte) 0);
        dest.writeByte(this.T25Rand ? (byte) 1 : (byte) 0);
        dest.writeInt(streuer);
    }

    /**
     * Refills this instance in place, matching the write sequence exactly. The reads treat any
     * non-zero byte as true, so a stored value other than 1 still decodes to true.
     */
    public void readFromParcel(Parcel source) {
        this.RPM = source.readByte() != 0;
        this.AGPFluegel = source.readByte() != 0;
        this.AGPGrenz = source.readByte() != 0;
        this.AGPRand = source.readByte() != 0;
        this.FluegelGrenz = source.readByte() != 0;
        this.FluegelRand = source.readByte() != 0;
        this.GRScheiben = source.readByte() != 0;
        this.GSEGrenz = source.readByte() != 0;
        this.GSERand = source.readByte() != 0;
        this.RPMGrenzAbsenk = source.readByte() != 0;
        this.RPMRand = source.readByte() != 0;
        this.RPMRandAbsenk = source.readByte() != 0;
        this.T1Grenz = source.readByte() != 0;
        this.T1Rand = source.readByte() != 0;
        this.T25Grenz = source.readByte() != 0;
        this.T25Rand = source.readByte() != 0;
        this.streuer = source.readInt();
    }

    /**
     * Builds a new instance for CREATOR with the same reads as readFromParcel. The two bodies are
     * duplicates and have to change together.
     */
    protected StellungAnzeigen(Parcel in) {
        this.RPM = in.readByte() != 0;
        this.AGPFluegel = in.readByte() != 0;
        this.AGPGrenz = in.readByte() != 0;
        this.AGPRand = in.readByte() != 0;
        this.FluegelGrenz = in.readByte() != 0;
        this.FluegelRand = in.readByte() != 0;
        this.GRScheiben = in.readByte() != 0;
        this.GSEGrenz = in.readByte() != 0;
        this.GSERand = in.readByte() != 0;
        this.RPMGrenzAbsenk = in.readByte() != 0;
        this.RPMRand = in.readByte() != 0;
        this.RPMRandAbsenk = in.readByte() != 0;
        this.T1Grenz = in.readByte() != 0;
        this.T1Rand = in.readByte() != 0;
        this.T25Grenz = in.readByte() != 0;
        this.T25Rand = in.readByte() != 0;
        this.streuer = in.readInt();
    }

    /**
     * Android finds this field by its exact name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<StellungAnzeigen> CREATOR = new Creator<StellungAnzeigen>() {
        @Override
        public StellungAnzeigen createFromParcel(Parcel source) {
            return new StellungAnzeigen(source);
        }

        @Override
        public StellungAnzeigen[] newArray(int size) {
            return new StellungAnzeigen[size];
        }
    };
}
