/*
 * Describes one spreader setup that a favourite refers to: an id, electronic-control and Telimat
 * flags, working breadth, app build number, disc (Scheibe), spreader (Streuer), an older spreader
 * base and a position in the favourite list. The no-arg constructor assigns a random UUID id, the
 * full constructor takes every value including the id, and the Parcel constructor restores what
 * writeToParcel wrote. Several accessors are aliases: three getters return electronicControl, and
 * the Arbeitsbreite pair reads and writes workingBreadth. Favorite and Favourite write a Profil
 * nested inside their own parcels, so its field order also governs theirs.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.user;

import android.os.Parcel;
import android.os.Parcelable;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuer;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old.StreuerBasis;

import java.util.UUID;

public class Profil implements Parcelable {

    /**
     * A random UUID unless it is supplied through the full constructor, setProfileId or a Parcel.
     */
    private String profileId;
    private boolean electronicControl;
    private boolean hasTelimat;
    private int workingBreadth;
    /**
     * Public as well as exposed through a getter and setter, so callers can change it directly
     * without going through setAppBuildNumber.
     */
    public int appBuildNumber;
    private Scheibe scheibe;
    private StreuerBasis streuerBasis;
    private Streuer streuer;
    /**
     * Stays -1 until a position is set; the no-arg constructor leaves it there, and parceling
     * keeps whatever value is held.
     */
    private int positionInFavouriteList = -1;

    public Profil() {
        this.profileId = UUID.randomUUID().toString();
    }

    protected Profil(Parcel in) {
        this.profileId = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        this.electronicControl = in.readByte() != 0;
        this.hasTelimat = in.readByte() != 0;
        this.workingBreadth = in.readInt();
        // Each nested parcelable is resolved with its own class loader; this sequence of reads
        // mirrors writeToParcel exactly.
        this.scheibe = in.readParcelable(Scheibe.class.getClassLoader());
        this.streuer = in.readParcelable(Streuer.class.getClassLoader());
        this.appBuildNumber = in.readInt();
        this.streuerBasis = in.readParcelable(StreuerBasis.class.getClassLoader());
        this.positionInFavouriteList = in.readInt();
    }

    public boolean isElectronicControl() {
        return electronicControl;
    }

    /**
     * Same value as isElectronicControl and isElectronicControlActive; all three read one field,
     * so setElectronicControl changes every one of them.
     */
    public boolean getElectronicControl() {
        return electronicControl;
    }

    public Streuer getStreuer() {
        return streuer;
    }

    public void setStreuer(Streuer streuer) {
        this.streuer = streuer;
    }

    /**
     * Uses the id as given, with no UUID generated, so a profile can be rebuilt with an existing
     * identity; positionInFavouriteList is also taken as given and does not default to -1.
     */
    public Profil(String profileId, boolean electronicControl, boolean hasTelimat, int workingBreadth, Scheibe scheibe, Streuer streuer, int appBuildNumber, StreuerBasis streuerBasis, int positionInFavouriteList) {
        this.profileId = profileId;
        this.electronicControl = electronicControl;
        this.hasTelimat = hasTelimat;
        this.workingBreadth = workingBreadth;
        this.scheibe = scheibe;
        this.streuer = streuer;
        this.appBuildNumber = appBuildNumber;
        this.streuerBasis = streuerBasis;
        this.positionInFavouriteList = positionInFavouriteList;
    }

    public String getProfileId() {
        return profileId;
    }

    public boolean isElectronicControlActive() {
        return electronicControl;
    }

    public void setElectronicControl(boolean electronicControl) {
        this.electronicControl = electronicControl;
    }

    public boolean isHasTelimat() {
        return hasTelimat;
    }

    public void setHasTelimat(boolean hasTelimat) {
        this.hasTelimat = hasTelimat;
    }

    public int getWorkingBreadth() {
        return workingBreadth;
    }

    public void setWorkingBreadth(int workingBreadth) {
        this.workingBreadth = workingBreadth;
    }

    public int getAppBuildNumber() {
        return appBuildNumber;
    }

    public void setAppBuildNumber(int appBuildNumber) {
        this.appBuildNumber = appBuildNumber;
    }

    /**
     * Alias of getWorkingBreadth; both pairs of names read and write the same workingBreadth
     * field.
     */
    public int getArbeitsbreite() {
        return workingBreadth;
    }

    public void setArbeitsbreite(int arbeitsbreite) {
        this.workingBreadth = arbeitsbreite;
    }

    public Scheibe getScheibe() {
        return scheibe;
    }

    public void setScheibe(Scheibe scheibe) {
        this.scheibe = scheibe;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public StreuerBasis getStreuerBasis() {
        return streuerBasis;
    }

    public void setStreuerBasis(StreuerBasis streuerBasis) {
        this.streuerBasis = streuerBasis;
    }

    public int getPositionInFavouriteList() {
        return positionInFavouriteList;
    }

    public void setPositionInFavouriteList(int positionInFavouriteList) {
        this.positionInFavouriteList = positionInFavouriteList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the format Profil(Parcel) reads. A new field has to go in at the
        // same position in both. Because Favorite and Favourite embed this parcel, a mismatch also
        // corrupts the fields they read afterwards.
        dest.writeString(this.profileId);
        dest.writeByte(this.electronicControl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTelimat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.workingBreadth);
        dest.writeParcelable(this.scheibe, flags);
        dest.writeParcelable(this.streuer, flags);
        dest.writeInt(this.appBuildNumber);
        dest.writeParcelable(this.streuerBasis, flags);
        dest.writeInt(this.positionInFavouriteList);
    }

    /**
     * Used by the Parcel framework when a Profil is read, including when it is nested in a
     * favourite; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<Profil> CREATOR = new Parcelable.Creator<Profil>() {
        @Override
        public Profil createFromParcel(Parcel source) {
            return new Profil(source);
        }

        @Override
        public Profil[] newArray(int size) {
            return new Profil[size];
        }
    };
}
