/*
 * Bundles one record of machine settings: twenty-one strings plus three nullable Integers and two
 * nullable Doubles, exposed both as public fields and through getters and setters. The object can
 * be flattened into an Android Parcel. It can be rebuilt either as a new instance through CREATOR
 * and the protected constructor, or in place through readFromParcel. All three routines walk the
 * same fixed sequence of fields. Any field added, removed or moved must therefore change in all
 * three at once, or later values are read into the wrong fields.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class MachineData implements Parcelable {


    /**
     * The fields are public as well as wrapped by accessors, so code may bypass the setters. No
     * setter validates or converts its argument, so either path stores exactly the given value,
     * null included.
     */
    public String AGPFluegel;
    public String AGPGrenz;
    public String AGPRand;
    public String FluegelGrenz;
    public String FluegelRand;
    public String GRScheiben;
    public String GSEGrenz;
    public String GSERand;
    public String Hoehe;
    public String RPM;
    public String RPMGrenz;
    public String RPMGrenzAbsenk;
    public String RPMRandAbsenk;
    public String Scheibe;
    public String T1Grenz;
    public String T1Rand;
    public String T25Grenz;
    public String T25Rand;
    public String RPMRand;
    /**
     * These are boxed types rather than int and double, so a missing value stays null instead of
     * turning into 0. The Parcel code keeps that distinction by using writeValue and readValue.
     */
    public Integer WWK;
    public Integer Splitting;
    public Double OeffBis;
    public Double OeffVon;
    public Integer scheibenSchluessel;
    /**
     * These two strings are declared last, but in the Parcel they sit between RPMRand and WWK, so
     * declaration order is no guide to wire order.
     */
    public String GSESchieber;
    public String GSEAGP;

    public String getGSESchieber() {
        return this.GSESchieber;
    }

    public void setGSESchieber(String gseSchieber) {
        this.GSESchieber = gseSchieber;
    }

    public String getGSEAGP() {
        return this.GSEAGP;
    }

    public void setGSEAGP(String gseagp) {
        this.GSEAGP = gseagp;
    }

    public MachineData() {
        super();
    }

    public String getAGPFluegel() {
        return AGPFluegel;
    }

    public void setAGPFluegel(String AGPFluegel) {
        this.AGPFluegel = AGPFluegel;
    }

    public String getAGPGrenz() {
        return AGPGrenz;
    }

    public void setAGPGrenz(String AGPGrenz) {
        this.AGPGrenz = AGPGrenz;
    }

    public String getAGPRand() {
        return AGPRand;
    }

    public void setAGPRand(String AGPRand) {
        this.AGPRand = AGPRand;
    }

    public String getFluegelGrenz() {
        return FluegelGrenz;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without this. Several setters below use the same pattern.
     */
    public void setFluegelGrenz(String fluegelGrenz) {
        FluegelGrenz = fluegelGrenz;
    }

    public String getFluegelRand() {
        return FluegelRand;
    }

    public void setFluegelRand(String fluegelRand) {
        FluegelRand = fluegelRand;
    }

    public String getGRScheiben() {
        return GRScheiben;
    }

    public void setGRScheiben(String GRScheiben) {
        this.GRScheiben = GRScheiben;
    }

    public String getGSEGrenz() {
        return GSEGrenz;
    }

    public void setGSEGrenz(String GSEGrenz) {
        this.GSEGrenz = GSEGrenz;
    }

    public String getGSERand() {
        return GSERand;
    }

    public void setGSERand(String GSERand) {
        this.GSERand = GSERand;
    }

    public String getHoehe() {
        return Hoehe;
    }

    public void setHoehe(String hoehe) {
        Hoehe = hoehe;
    }

    public String getRPM() {
        return RPM;
    }

    public void setRPM(String RPM) {
        this.RPM = RPM;
    }

    public String getRPMGrenz() {
        return RPMGrenz;
    }

    public void setRPMGrenz(String RPMGrenz) {
        this.RPMGrenz = RPMGrenz;
    }

    public String getRPMGrenzAbsenk() {
        return RPMGrenzAbsenk;
    }

    public void setRPMGrenzAbsenk(String RPMGrenzAbsenk) {
        this.RPMGrenzAbsenk = RPMGrenzAbsenk;
    }

    public String getRPMRandAbsenk() {
        return RPMRandAbsenk;
    }

    public void setRPMRandAbsenk(String RPMRandAbsenk) {
        this.RPMRandAbsenk = RPMRandAbsenk;
    }

    public String getScheibe() {
        return Scheibe;
    }

    public void setScheibe(String scheibe) {
        Scheibe = scheibe;
    }

    public String getT1Grenz() {
        return T1Grenz;
    }

    public void setT1Grenz(String t1Grenz) {
        T1Grenz = t1Grenz;
    }

    public String getT1Rand() {
        return T1Rand;
    }

    public void setT1Rand(String t1Rand) {
        T1Rand = t1Rand;
    }

    public String getT25Grenz() {
        return T25Grenz;
    }

    public void setT25Grenz(String t25Grenz) {
        T25Grenz = t25Grenz;
    }

    public String getT25Rand() {
        return T25Rand;
    }

    public void setT25Rand(String t25Rand) {
        T25Rand = t25Rand;
    }

    public String getRPMRand() {
        return RPMRand;
    }

    public void setRPMRand(String RPMRand) {
        this.RPMRand = RPMRand;
    }

    public Integer getWWK() {
        return WWK;
    }

    public void setWWK(Integer WWK) {
        this.WWK = WWK;
    }

    public Integer getSplitting() {
        return Splitting;
    }

    public void setSplitting(Integer splitting) {
        Splitting = splitting;
    }

    public Double getOeffBis() {
        return OeffBis;
    }

    public void setOeffBis(Double oeffBis) {
        OeffBis = oeffBis;
    }

    public Double getOeffVon() {
        return OeffVon;
    }

    public void setOeffVon(Double oeffVon) {
        OeffVon = oeffVon;
    }

    public Integer getScheibenSchluessel() {
        return scheibenSchluessel;
    }

    public void setScheibenSchluessel(Integer scheibenSchluessel) {
        this.scheibenSchluessel = scheibenSchluessel;
    }


    /**
     * Gives static access to CREATOR for callers that prefer a getter to the field; both refer to
     * the same instance.
     */
    public static Parcelable.Creator<MachineData> getCREATOR() {
        return CREATOR;
    }

    /**
     * Overwrites every field of this existing instance from the Parcel, reading in the same
     * sequence as the protected constructor. The two bodies are duplicates that must stay
     * identical to each other and to writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.AGPFluegel = source.readString();
        this.AGPGrenz = source.readString();
        this.AGPRand = source.readString();
        this.FluegelGrenz = source.readString();
        this.FluegelRand = source.readString();
        this.GRScheiben = source.readString();
        this.GSEGrenz = source.readString();
        this.GSERand = source.readString();
        this.Hoehe = source.readString();
        this.RPM = source.readString();
        this.RPMGrenz = source.readString();
        this.RPMGrenzAbsenk = source.readString();
        this.RPMRandAbsenk = source.readString();
        this.Scheibe = source.readString();
        this.T1Grenz = source.readString();
        this.T1Rand = source.readString();
        this.T25Grenz = source.readString();
        this.T25Rand = source.readString();
        this.RPMRand = source.readString();
        this.GSESchieber = source.readString();
        this.GSEAGP = source.readString();
        // readValue reads the type tag that writeValue stored and returns null for a null entry,
        // so these casts yield null rather than failing. A non-null value of another type would
        // throw ClassCastException here.
        this.WWK = (Integer) source.readValue(Integer.class.getClassLoader());
        this.Splitting = (Integer) source.readValue(Integer.class.getClassLoader());
        this.OeffBis = (Double) source.readValue(Double.class.getClassLoader());
        this.OeffVon = (Double) source.readValue(Double.class.getClassLoader());
        this.scheibenSchluessel = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case Parcelable
     * reports through this method.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-one strings come first, then five boxed values; this order is the wire format that
        // both readers depend on.
        dest.writeString(this.AGPFluegel);
        dest.writeString(this.AGPGrenz);
        dest.writeString(this.AGPRand);
        dest.writeString(this.FluegelGrenz);
        dest.writeString(this.FluegelRand);
        dest.writeString(this.GRScheiben);
        dest.writeString(this.GSEGrenz);
        dest.writeString(this.GSERand);
        dest.writeString(this.Hoehe);
        dest.writeString(this.RPM);
        dest.writeString(this.RPMGrenz);
        dest.writeString(this.RPMGrenzAbsenk);
        dest.writeString(this.RPMRandAbsenk);
        dest.writeString(this.Scheibe);
        dest.writeString(this.T1Grenz);
        dest.writeString(this.T1Rand);
        dest.writeString(this.T25Grenz);
        dest.writeString(this.T25Rand);
        dest.writeString(this.RPMRand);
        dest.writeString(this.GSESchieber);
        dest.writeString(this.GSEAGP);
        // writeValue records a type tag before each boxed value. This lets null be written and
        // lets readValue rebuild an Integer or Double of the right kind.
        dest.writeValue(this.WWK);
        dest.writeValue(this.Splitting);
        dest.writeValue(this.OeffBis);
        dest.writeValue(this.OeffVon);
        dest.writeValue(this.scheibenSchluessel);

    }

    /**
     * Called by CREATOR.createFromParcel. It reads the same twenty-six entries in the same order
     * as readFromParcel.
     */
    protected MachineData(Parcel source) {
        this.AGPFluegel = source.readString();
        this.AGPGrenz = source.readString();
        this.AGPRand = source.readString();
        this.FluegelGrenz = source.readString();
        this.FluegelRand = source.readString();
        this.GRScheiben = source.readString();
        this.GSEGrenz = source.readString();
        this.GSERand = source.readString();
        this.Hoehe = source.readString();
        this.RPM = source.readString();
        this.RPMGrenz = source.readString();
        this.RPMGrenzAbsenk = source.readString();
        this.RPMRandAbsenk = source.readString();
        this.Scheibe = source.readString();
        this.T1Grenz = source.readString();
        this.T1Rand = source.readString();
        this.T25Grenz = source.readString();
        this.T25Rand = source.readString();
        this.RPMRand = source.readString();
        this.GSESchieber = source.readString();
        this.GSEAGP = source.readString();
        // The boxed values follow the strings, matching writeToParcel. If a string were added or
        // dropped above without the same change in writeToParcel, these reads would land on the
        // wrong entries.
        this.WWK = (Integer) source.readValue(Integer.class.getClassLoader());
        this.Splitting = (Integer) source.readValue(Integer.class.getClassLoader());
        this.OeffBis = (Double) source.readValue(Double.class.getClassLoader());
        this.OeffVon = (Double) source.readValue(Double.class.getClassLoader());
        this.scheibenSchluessel = (Integer) source.readValue(Integer.class.getClassLoader());

    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<MachineData> CREATOR = new Parcelable.Creator<MachineData>() {
        @Override
        public MachineData createFromParcel(Parcel source) {
            return new MachineData(source);
        }

        @Override
        public MachineData[] newArray(int size) {
            // This only allocates the array; every slot starts as null.
            return new MachineData[size];
        }
    };
}
