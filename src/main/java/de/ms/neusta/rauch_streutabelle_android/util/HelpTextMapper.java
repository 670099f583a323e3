/*
 * Looks up a two-element int array for a drawable resource id through a fixed switch, with null
 * for any drawable that is not listed. The first element is 1 or 2 in every listed case. The class
 * keeps no state.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import de.ms.neusta.rauch_streutabelle_android.R;

/**
 * Maps drawable ids to help text ids
 */
public class HelpTextMapper {


    /**
     * Returns a new array on every call, so a caller can change it without affecting later
     * lookups; callers must handle null. The case labels must be compile-time constants, so this
     * switch only compiles where the R.drawable fields are final.
     */
    public static int[] GetTextAndSubTextIDs(int drawableId) {
        switch (drawableId) {
            case R.drawable.ic_detail_aufgabepunkt:
                return new int[]{2, 18};
            case R.drawable.ic_detail_anbauhoehe:
                return new int[]{2, 5};
            case R.drawable.ic_breadth:
                return new int[]{2, 1};
            case R.drawable.ic_material_fertilizer:
                return new int[]{1, 17};
            case R.drawable.ic_material_slug_killer:
                return new int[]{1, 18};
            case R.drawable.ic_material_seeds:
                return new int[]{1, 19};
            case R.drawable.ic_detail_ausbringmenge:
                return new int[]{2, 99};
            case R.drawable.ic_detail_dosierschieber:
                return new int[]{2, 13};
            case R.drawable.ic_detail_durchflussmenge:
                return new int[]{2, 14};
            case R.drawable.ic_gse:
                return new int[]{2, 51};
            case R.drawable.ic_disc:
                return new int[]{2, 2};
            case R.drawable.ic_detail_drehzahl:
                return new int[]{2, 4};
            case R.drawable.ic_detail_wurfweitenkennwert:
                return new int[]{2, 45};
            case R.drawable.ic_detail_fluegelstellung_grenzstreu:
                return new int[]{2, 9};
            case R.drawable.ic_detail_fluegelstellung_randstreu:
                return new int[]{2, 11};
            case R.drawable.ic_detail_geschwindigkeit:
                return new int[]{1, 22};
            case R.drawable.ic_detail_grenz_telimat:
                return new int[]{2, 33};
            // Shares {2, 33} with ic_detail_grenz_telimat, so the two drawables get the same pair.
            case R.drawable.ic_el_mass:
                return new int[]{2, 33};
            case R.drawable.ic_detail_grenzdrehzahl:
                return new int[]{2, 28};
            case R.drawable.ic_detail_grenzscheibentyp:
                return new int[]{2, 8};
            case R.drawable.ic_detail_kurventyp:
                return new int[]{2, 30};
            case R.drawable.ic_detail_randdrehzahl:
                return new int[]{2, 29};
            case R.drawable.ic_detail_rand_telimat:
                return new int[]{2, 35};
            case R.drawable.ic_detail_zapfwellendrehzahl_grenz:
                return new int[]{2, 40};
            case R.drawable.ic_detail_zapfwellendrehzahl:
                return new int[]{2, 3};
            case R.drawable.ic_detail_zapfwellendrehzahl_rand:
                return new int[]{2, 39};
            case R.drawable.ic_detail_aufgabepunkt_grenzstreuen:
                return new int[]{2, 20};
            case R.drawable.ic_detail_aufgabepunkt_randstreuen:
                return new int[]{2, 22};
            case R.drawable.ic_detail_aufgabepunkt_fluegelstellung:
                return new int[]{2, 6};
            // Any unlisted drawable gives null, not an empty array.
            default:
                return null;
        }
    }
}
