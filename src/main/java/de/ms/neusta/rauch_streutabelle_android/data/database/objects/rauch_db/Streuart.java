/*
 * Pairs a nullable Integer normalSpaetBasis with a string bezeichnung and makes them Parcelable.
 * writeToParcel writes the Integer first and the string second.
 */
package de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db;

import android.os.Parcel;
import android.os.Parcelable;

public class Streuart implements Parcelable {
    /**
     * The field is boxed so that "no value" can be told apart from 0. A null here survives
     * parceling because writeValue and readValue carry it.
     */
    private Integer normalSpaetBasis;
    private String bezeichnung;

    public Integer getNormalSpaetBasis() {
        return normalSpaetBasis;
    }

    public void setNormalSpaetBasis(Integer normalSpaetBasis) {
        this.normalSpaetBasis = normalSpaetBasis;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public Streuart() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(normalSpaetBasis);
        dest.writeString(bezeichnung);
    }


    protected Streuart(Parcel source) {
        // The cast relies on writeValue having stored an Integer or null; readValue returns null
        // for a written null. The Integer class loader is passed as the loader that readValue
        // takes.
        this.normalSpaetBasis = (Integer) source.readValue(Integer.class.getClassLoader());
        this.bezeichnung = source.readString();
    }

    public static final Creator<Streuart> CREATOR = new Creator<Streuart>() {
        @Override
        public Streuart createFromParcel(Parcel source) {
            return new Streuart(source);
        }

        @Override
        public Streuart[] newArray(int size) {
            return new Streuart[size];
        }
    };
}
