/*
 * Small value object holding a name and three integers, made Parcelable so it can travel inside a
 * Bundle or Intent. writeToParcel and CREATOR.createFromParcel must read and write the fields in
 * the same order, or values land in the wrong properties.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.user

import android.os.Parcel
import android.os.Parcelable

/**
 * All constructor parameters have defaults, so an empty item can be built and then filled through
 * the mutable properties.
 */
class BreiteUndScheibeItem(var name: String = "", var scheibenSchluessel: Int = 0, var minbreite: Int = 0 , var maxbreite :Int = 0) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(scheibenSchluessel)
        dest.writeInt(minbreite)
        dest.writeInt(maxbreite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreiteUndScheibeItem> {
        /**
         * Reads the fields in the order writeToParcel wrote them: name, scheibenSchluessel,
         * minbreite, maxbreite. name is never null when written, so the non-null assertion holds
         * for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel): BreiteUndScheibeItem {
            return BreiteUndScheibeItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<BreiteUndScheibeItem?> {
            return arrayOfNulls(size)
        }
    }
}
