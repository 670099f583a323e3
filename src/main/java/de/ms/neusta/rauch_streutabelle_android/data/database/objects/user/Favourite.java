/*
 * Holds a saved favourite in an older shape: a Profil, an old-model Produkt and spreading
 * settings, with the base value kept as text instead of an int. Each no-arg instance gets a random
 * UUID id. Parceling writes profile, product, base text, fertiliser group, id, sorting index,
 * scroll position and disc key in that order, and the Parcel constructor reads them back in the
 * same order. getNormalSpaetBasis turns the stored text into a number on each call. Sorting has
 * the same two opposite orders as Favorite: ascending through FavouriteComparator, descending
 * through compareTo.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.user;

import android.os.Parcel;
import android.os.Parcelable;

import de.ms.neusta.rauch_streutabelle_android.data.database.DBConstants;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.Old.Produkt;

import java.util.Comparator;
import java.util.UUID;

/**
 * A second favourite shape holding the older Produkt type and the base value as text. Like
 * Favorite, equality and hashCode use favouriteId only.
 */
public class Favourite implements Parcelable, Comparable {

    private Profil profile;
    private Produkt produkt;
    /**
     * Kept as text; null means unset, and getNormalSpaetBasis parses it on every read.
     */
    private String normalSpaetBasis;
    private String duengerGruppe;
    private String favouriteId;
    private int sortingIndex;
    private int splitSccrollX;
    private int splitScheibenSchluessel;

    public Profil getProfile() {
        return profile;
    }

    public void setProfile(Profil profile) {
        this.profile = profile;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Favourite)) {
            return false;
        }
        Favourite other = (Favourite) obj;
        // Requires a non-null favouriteId on this instance; the no-arg constructor sets one, and
        // the Parcel constructor restores whatever was written.
        return favouriteId.equals(other.getFavouriteId());
    }

    @Override
    public int hashCode() {
        return favouriteId.hashCode();
    }

    /**
     * Fresh random id per instance, so a copy built with new Favourite() is not equal to its
     * source until the id is copied over.
     */
    public Favourite() {
        this.favouriteId = UUID.randomUUID().toString();
    }

    /**
     * Ascending by sortingIndex: 1 against 4 gives 1 - 4 = -3, so index 1 comes first; compareTo
     * gives the reverse.
     */
    public static Comparator<Favourite> FavouriteComparator = new Comparator<Favourite>() {

        @Override
        public int compare(Favourite first, Favourite second) {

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

    public Produkt getProdukt() {
        return produkt;
    }

    public void setProdukt(Produkt produkt) {
        this.produkt = produkt;
    }

    /**
     * Three outcomes: null text gives DBConstants.DEFAULT_NORMAL_SPAET_BASIS, "120" gives 120, and
     * text that does not parse, such as "12a", gives null, so callers that unbox to int must check
     * for null first.
     */
    public Integer getNormalSpaetBasis() {
        if(normalSpaetBasis == null){
            return DBConstants.DEFAULT_NORMAL_SPAET_BASIS;
        }
        try{
            return Integer.parseInt(normalSpaetBasis);
        }catch (Exception ex){
            return null;
        }
    }

    public void setNormalSpaetBasis(String normalSpaetBasis) {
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

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }
    // endregion

    @Override
    public int compareTo(Object o) {
        Favourite other = (Favourite) o;
        // Reverse of FavouriteComparator: with this at 1 and other at 4 the result is 3, so this
        // sorts after other.
        return other.getSortingIndex() - this.sortingIndex;
    }

    // region PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables are written with flags 0 whatever the caller passes; the field order
        // here is the one the Parcel constructor must follow.
        dest.writeParcelable(this.profile, 0);
        dest.writeParcelable(this.produkt, 0);
        dest.writeString(this.normalSpaetBasis);
        dest.writeString(this.duengerGruppe);
        dest.writeString(this.favouriteId);
        dest.writeInt(this.sortingIndex);
        dest.writeInt(this.splitSccrollX);
        dest.writeInt(this.splitScheibenSchluessel);
    }
    protected Favourite(Parcel in) {
        this.profile = in.readParcelable(Profil.class.getClassLoader());
        this.produkt = in.readParcelable(Streugut.class.getClassLoader());
        // The base value comes back as a String to match writeString, so a null survives the round
        // trip and still maps to the default in getNormalSpaetBasis.
        this.normalSpaetBasis = in.readString();
        this.duengerGruppe = in.readString();
        this.favouriteId = in.readString();
        this.sortingIndex = in.readInt();
        this.splitSccrollX = in.readInt();
        this.splitScheibenSchluessel = in.readInt();
    }
    /**
     * Used by the Parcel framework to rebuild favourites; createFromParcel hands the parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<Favourite> CREATOR = new Parcelable.Creator<Favourite>() {
        @Override
        public Favourite createFromParcel(Parcel source) {
            return new Favourite(source);
        }
        @Override
        public Favourite[] newArray(int size) {
            return new Favourite[size];
        }
    };
    // endregion
}
