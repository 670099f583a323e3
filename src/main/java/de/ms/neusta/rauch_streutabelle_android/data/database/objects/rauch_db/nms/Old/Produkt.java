/*
 * Holds product data (an int key, several text fields, a group, a numeric base and a nullable id)
 * that can be sent between Android components as a Parcelable. Identity rests on id alone, since
 * equals and hashCode ignore every other field. The four name-like getters turn null into an empty
 * string, while writeToParcel and the Parcel constructor copy the raw fields in a fixed order.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Produkt implements Parcelable {
    private int duengerSchluessel;
    private String intKennzeichen;
    private String duengerName;
    private String chemisch;
    private String herstellerName;
    private String duengerGruppe = null;
    /**
     * An instance made with the no-arg constructor starts with no group and -1 here, and a Parcel
     * round trip carries those defaults over unchanged.
     */
    private Integer normalSpaetBasis = -1;
    private Integer id;

    public Produkt(){

    }

    protected Produkt(Parcel in) {
        duengerSchluessel = in.readInt();
        intKennzeichen = in.readString();
        duengerName = in.readString();
        chemisch = in.readString();
        herstellerName = in.readString();
        duengerGruppe = in.readString();
        normalSpaetBasis = in.readInt();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getDuengerSchluessel() {
        return duengerSchluessel;
    }

    public void setDuengerSchluessel(int duengerSchluessel) {
        this.duengerSchluessel = duengerSchluessel;
    }

    /**
     * Returns "" instead of null, as do the three getters below it, so callers can compare or
     * concatenate without a null check; the field itself may still be null.
     */
    public String getIntKennzeichen() {
        if(intKennzeichen == null)return "";
        return intKennzeichen;
    }

    public void setIntKennzeichen(String intKennzeichen) {
        this.intKennzeichen = intKennzeichen;
    }

    public String getDuengerName() {
        if(duengerName == null)return "";
        return duengerName;
    }

    public void setDuengerName(String duengerName) {
        this.duengerName = duengerName;
    }

    public String getChemisch() {
        if(chemisch == null)return "";
        return chemisch;
    }

    public void setChemisch(String chemisch) {
        this.chemisch = chemisch;
    }

    public String getHerstellerName() {
        if(herstellerName == null)return "";
        return herstellerName;
    }

    public void setHerstellerName(String herstellerName) {
        this.herstellerName = herstellerName;
    }

    public String getDuengerGruppe() {
        return duengerGruppe;
    }

    public void setDuengerGruppe(String duengerGruppe) {
        this.duengerGruppe = duengerGruppe;
    }

    public Integer getNormalSpaetBasis() {
        return normalSpaetBasis;
    }

    public void setNormalSpaetBasis(Integer normalSpaetBasis) {
        this.normalSpaetBasis = normalSpaetBasis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duengerSchluessel);
        dest.writeString(intKennzeichen);
        dest.writeString(duengerName);
        dest.writeString(chemisch);
        dest.writeString(herstellerName);
        dest.writeString(duengerGruppe);
        dest.writeInt(normalSpaetBasis);
        // writeValue tags the value's type, so a null id is written and later read back as null;
        // the constructor uses readValue for the same reason.
        dest.writeValue(id);
    }

    /**
     * Two products are equal when their ids match via Objects.equals, so two instances with null
     * ids count as equal whatever their names.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof Produkt)) {
            return false;
        }
        return Objects.equals(((Produkt) obj).id, this.id);
    }

    /**
     * Hashes only id to stay consistent with equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public static final Creator<Produkt> CREATOR = new Creator<Produkt>() {
        @Override
        public Produkt createFromParcel(Parcel in) {
            return new Produkt(in);
        }

        @Override
        public Produkt[] newArray(int size) {
            return new Produkt[size];
        }
    };

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
