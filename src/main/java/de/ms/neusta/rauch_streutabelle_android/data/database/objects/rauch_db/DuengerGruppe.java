/*
 * Holds two strings, duengerGruppeInfo and name, and carries them across Android Parcel
 * boundaries. writeToParcel, the Parcel constructor and readFromParcel all handle
 * duengerGruppeInfo before name. They must keep that order, because a Parcel hands back its values
 * in the sequence they were written.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class DuengerGruppe implements Parcelable {

    private String duengerGruppeInfo;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuengerGruppeInfo() {
        return duengerGruppeInfo;
    }

    public void setDuengerGruppeInfo(String duengerGruppeInfo) {
        this.duengerGruppeInfo = duengerGruppeInfo;
    }

    public DuengerGruppe() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(duengerGruppeInfo);
        dest.writeString(name);
    }

    /**
     * Refills this existing instance instead of creating a new one. It reads in the same order as
     * the protected Parcel constructor, so the two bodies must be changed together.
     */
    public void readFromParcel(Parcel source) {
        this.duengerGruppeInfo = source.readString();
        this.name = source.readString();
    }

    public static final Creator<DuengerGruppe> CREATOR = new Creator<DuengerGruppe>() {
        @Override
        public DuengerGruppe createFromParcel(Parcel source) {
            return new DuengerGruppe(source);
        }

        @Override
        public DuengerGruppe[] newArray(int size) {
            return new DuengerGruppe[size];
        }
    };

    protected DuengerGruppe(Parcel source) {
        this.duengerGruppeInfo = source.readString();
        this.name = source.readString();
    }
}
