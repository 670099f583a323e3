/*
 * Holds one saved favourite: a Profil, a Streugut product and the spreading values chosen for
 * them, such as a base value, a fertiliser group, a split-view scroll position and a disc key.
 * Each instance made with the no-arg constructor gets a random UUID string as its id. Sorting
 * comes in two opposite orders: FavouriteComparator ascending by sortingIndex, compareTo
 * descending. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, including the nested Profil and Streugut.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.user;

import android.os.Parcel;
import android.os.Parcelable;

import de.ms.neusta.rauch_streutabelle_android.data.database.DBConstants;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;

import java.util.Comparator;
import java.util.UUID;

/**
 * A favourite ties a profile to a product and its spreading settings. Identity is favouriteId
 * alone, for equals and hashCode alike.
 */
public class Favorite implements Parcelable, Comparable {

    private Profil profile;
    private Streugut produkt;
    private int normalSpaetBasis;
    private String duengerGruppe;
    /**
     * Set to a random UUID by the no-arg constructor or to the parceled value; equals and hashCode
     * dereference it, so it must be non-null whenever they are called.
     */
    private String favouriteId;
    private int sortingIndex;
    private int splitSccrollX;
    private int splitScheibenSchluessel;
    private String scheibenName;
    private int arbeitsbreite;

    public Profil getProfile() {
        return profile;
    }

    public void setProfil(Profil profil) {
        this.profile = profil;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Favorite)) {
            return false;
        }
        Favorite other = (Favorite) obj;
        // Only the id counts, so two favourites with different products but the same id are equal.
        return favouriteId.equals(other.getFavouriteId());
    }

    @Override
    public int hashCode() {
        return favouriteId.hashCode();
    }

    /**
     * Each favourite built this way gets a fresh id, so two separately created favourites are not
     * equal until setFavouriteId copies one id onto the other.
     */
    public Favorite() {
        this.favouriteId = UUID.randomUUID().toString();
    }

    /**
     * Subtracts one index from the other: indexes 2 and 5 give -3, so the favourite at 2 comes
     * first. This is the reverse of compareTo.
     */
    public static Comparator<Favorite> FavouriteComparator = new Comparator<Favorite>() {

        @Override
        public int compare(Favorite first, Favorite second) {

            //ascending order
            return first.getSortingIndex() - second.getSortingIndex();
        }
    };

    // region GETTER / SETTER
    public int getSplitSccrollX() {
        return splitSccrollX;
    }

    public void setSplitSccrollX(int splitSccrollX) {
        this.splitSccrollX = splitSccrollX;
    }

    public Streugut getProdukt() {
        return produkt;
    }

    public void setProdukt(Streugut produkt) {
        this.produkt = produkt;
    }

    public int getNormalSpaetBasis() {
        // A stored 0 counts as unset and yields DBConstants.DEFAULT_NORMAL_SPAET_BASIS, so 0
        // itself can never be read back; writeToParcel writes the raw field, not this result.
        return normalSpaetBasis == 0 ? DBConstants.DEFAULT_NORMAL_SPAET_BASIS : normalSpaetBasis;
    }

    public void setNormalSpaetBasis(int normalSpaetBasis) {
        this.normalSpaetBasis = normalSpaetBasis;
    }

    public int getSortingIndex() {
        return sortingIndex;
    }

    public void setSortingIndex(int sortingIndex) {
        this.sortingIndex = sortingIndex;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public String getDuengerGruppe() {
        return duengerGruppe;
    }

    public void setDuengerGruppe(String duengerGruppe) {
        this.duengerGruppe = duengerGruppe;
    }

    public int getSplitScheibenSchluessel() {
        return splitScheibenSchluessel;
    }

    public void setSplitScheibenSchluessel(int splitScheibenSchluessel) {
        this.splitScheibenSchluessel = splitScheibenSchluessel;
    }

    /**
     * Replacing the id changes both equals and hashCode, so do it before the favourite goes into a
     * hash-based set or map.
     */
    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }
    // endregion

    @Override
    public int compareTo(Object o) {
        Favorite other = (Favorite) o;
        // Descending: with this at index 2 and other at 5 the result is 3, so this sorts after
        // other and Collections.sort puts the highest sortingIndex first.
        return other.getSortingIndex() - this.sortingIndex;
    }

    // region PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format; the Parcel constructor must read the
        // same fields in the same order, or every later value shifts.
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.produkt, flags);
        dest.writeInt(this.normalSpaetBasis);
        dest.writeString(this.duengerGruppe);
        dest.writeString(this.favouriteId);
        dest.writeInt(this.sortingIndex);
        dest.writeInt(this.splitSccrollX);
        dest.writeInt(this.splitScheibenSchluessel);
        dest.writeInt(this.arbeitsbreite);
    }
    protected Favorite(Parcel in) {
        // Each nested parcelable is read with its own class loader, and the reads follow
        // writeToParcel field for field.
        this.profile = in.readParcelable(Profil.class.getClassLoader());
        this.produkt = in.readParcelable(Streugut.class.getClassLoader());
        this.normalSpaetBasis = in.readInt();
        this.duengerGruppe = in.readString();
        this.favouriteId = in.readString();
        this.sortingIndex = in.readInt();
        this.splitSccrollX = in.readInt();
        this.splitScheibenSchluessel = in.readInt();
        this.arbeitsbreite = in.readInt();
    }
    /**
     * The Parcel framework uses CREATOR to rebuild favourites and arrays of them; createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            return new Favorite(source);
        }
        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };
    // endregion
}
