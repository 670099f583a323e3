/*
 * Holds a set of int keys plus a name and a string key for one record, and passes them between
 * Android components as a Parcelable. Construction requires streuerId; the other ints start at 0
 * and the strings at null until setters fill them. writeToParcel and the Parcel constructor agree
 * on a fixed order: five ints, then two strings.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old;

import android.os.Parcel;
import android.os.Parcelable;

public class StreuerBasis implements Parcelable {
    private int streuerId;
    private int technikBasisID;
    private int streuerBasisId;
    private int streuerNameSchluessel;
    private int streuerDatenBasisId;
    private String name;
    private String streuerhauptschluessel;

    /**
     * The only public constructor; with no no-arg form, callers must supply streuerId up front.
     */
    public StreuerBasis(int streuerId) {
        this.streuerId = streuerId;
    }

    public int getStreuerId() {
        return streuerId;
    }

    public void setStreuerId(int streuerId) {
        this.streuerId = streuerId;
    }

    public int getStreuerBasisId() {
        return streuerBasisId;
    }

    public void setStreuerBasisId(int streuerBasisId) {
        this.streuerBasisId = streuerBasisId;
    }

    public int getStreuerNameSchluessel() {
        return streuerNameSchluessel;
    }

    public void setStreuerNameSchluessel(int streuerNameSchluessel) {
        this.streuerNameSchluessel = streuerNameSchluessel;
    }

    /**
     * The accessor names drop the Id suffix, but both read and write streuerDatenBasisId.
     */
    public int getStreuerDatenBasis() {
        return streuerDatenBasisId;
    }

    public void setStreuerDatenBasis(int streuerDatenBasisId) {
        this.streuerDatenBasisId = streuerDatenBasisId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreuerhauptschluessel() {
        return streuerhauptschluessel;
    }

    public void setStreuerhauptschluessel(String streuerhauptschluessel) {
        this.streuerhauptschluessel = streuerhauptschluessel;
    }

    public int getTechnikBasisID() {
        return technikBasisID;
    }

    public void setTechnikBasisID(int technikBasisID) {
        this.technikBasisID = technikBasisID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five ints then two strings, the same order the Parcel constructor reads them in; any
     * mismatch would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.streuerId);
        dest.writeInt(this.technikBasisID);
        dest.writeInt(this.streuerBasisId);
        dest.writeInt(this.streuerNameSchluessel);
        dest.writeInt(this.streuerDatenBasisId);
        dest.writeString(this.name);
        dest.writeString(this.streuerhauptschluessel);
    }

    /**
     * Protected; outside code rebuilds instances through CREATOR, which calls this constructor.
     */
    protected StreuerBasis(Parcel in) {
        this.streuerId = in.readInt();
        this.technikBasisID = in.readInt();
        this.streuerBasisId = in.readInt();
        this.streuerNameSchluessel = in.readInt();
        this.streuerDatenBasisId = in.readInt();
        this.name = in.readString();
        this.streuerhauptschluessel = in.readString();
    }

    public static final Creator<StreuerBasis> CREATOR = new Creator<StreuerBasis>() {
        @Override
        public StreuerBasis createFromParcel(Parcel source) {
            return new StreuerBasis(source);
        }

        @Override
        public StreuerBasis[] newArray(int size) {
            return new StreuerBasis[size];
        }
    };
}
