/*
 * Pairs each named conversion with a numeric factor and the string resource id of a unit label;
 * the values are fixed per constant and are read only through the two getters.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import de.ms.neusta.rauch_streutabelle_android.R;

public enum ImperialUnits {
    METER_TO_FT(3.2808,R.string.unit_feet),
    KMH_TO_MPH(0.6214,R.string.unit_mph),
    /**
     * Matches KMH_TO_MPH in reverse: 0.6214 × 1.6093 ≈ 1.0000.
     */
    MPH_TO_KMH(1.6093,R.string.unit_kmh),
    KG_HA_TO_LBS_AC(0.8922,R.string.unit_lbs_ac),
    CM_TO_INCH(0.3937,R.string.unit_inch),
    KG_MIN_LBS_MIN(2.2046,R.string.unit_lbs_min);

    private final double factor;
    private final int unitResId;

    ImperialUnits(double factor, int unitResId){
        this.factor = factor;
        this.unitResId = unitResId;
    }

    public double getFactor(){
        return this.factor;
    }

    public int getUnitResIdentifier(){
        return this.unitResId;
    }


}
