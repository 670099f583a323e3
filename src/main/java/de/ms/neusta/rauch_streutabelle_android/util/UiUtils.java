/*
 * Static helpers for the UI layer: reading the screen size, measuring text width, building a
 * product label, formatting metric values in imperial units, and escaping text for queries. The
 * imperial formatters chain together. The shorter convertToImperialUnit overloads default to
 * appending the unit and to zero decimals. The mounting-height parser feeds one-decimal inch
 * strings into half-step rounding. The parsing helpers return the input or an empty string when
 * the text cannot be parsed.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.MachineData;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class UiUtils {

    /**
     * Pounds per kilogram.
     */
    public static final float KG_TO_LBS_FACTOR = 2.20462f;

    /**
     * Returns the default display's size in pixels, as filled in by Display.getSize.
     */
    public static Point getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        return size;
    }

    /**
     * A number is multiplied, truncated to an int and then cut down to a multiple of ten, so "25"
     * with 2.20462 gives 55.1, then 55, then "50". Text that does not parse, including null, is
     * returned as it is. The factor is unboxed outside the try block, so it must not be null.
     */
    public static String getStringOrMultpliedFloat(final String strValue, final Float factor) {

        Float value;

        try {
            value = Float.parseFloat(strValue);
        } catch (Exception e) {
            return strValue;
        }

        int result = (int) (value * factor);
        return "" + round(result);
    }

    /**
     * Integer division truncates toward zero, so 47 becomes 40 and -47 becomes -40.
     */
    private static String round(final int lbs) {

        return String.valueOf(lbs / 10 * 10);
    }

    /**
     * Builds "(Kennzeichen) name, chemisch, dichte kg / l, hersteller", skipping null or empty
     * parts. The nameSet flag keeps a comma from leading the list. For example, Kennzeichen "A",
     * name "N" and dichte "1.0" give "(A) N, 1.0 kg / l". The fertilizer group name goes on its
     * own line even when every other part is empty.
     */
    public static String getProductDisplayName(final Streugut streugut) {

        String prefix = "";
        String name = "";
        boolean nameSet = false;

        if (streugut.getKennzeichen() != null && !streugut.getKennzeichen().isEmpty()) {
            prefix += "(" + streugut.getKennzeichen() + ") ";
        }
        if (streugut.getName() != null && !streugut.getName().isEmpty()) {
            name += streugut.getName();
            nameSet = true;
        }
        if (streugut.getChemisch() != null && !streugut.getChemisch().isEmpty()) {
            if (nameSet) {
                name += ", ";
            }
            name += streugut.getChemisch();
            nameSet = true;
        }
        if (streugut.getDichte() != null && !streugut.getDichte().isEmpty()) {
            if (nameSet) {
                name += ", ";
            }
            name += streugut.getDichte() + " kg / l";
            nameSet = true;
        }
        if (streugut.getHerstellername() != null && !streugut.getHerstellername().isEmpty()) {
            if (nameSet) {
                name += ", ";
            }
            name += streugut.getHerstellername();
        }

        if (streugut.getDuengerGruppeName() != null && !streugut.getDuengerGruppeName().isEmpty()) {
            name += "\n" + streugut.getDuengerGruppeName();
        }

        return prefix + name;
    }

    /**
     * Gives the country code of the current configuration locale, not its language.
     */
    public static String getLocale(final Context context) {

        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Joins every non-null Scheibe value into one string and measures its width with the paint of
     * the inflated row's text view, so the result matches that row's font and size. A null list
     * gives 0.
     */
    public static float measureSplitScrollView(final Activity activity, final ArrayList<MachineData> machineDatas) {

        float textWidth = 0f;

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.row_scheiben_split_item, null);

        TextView textView = view.findViewById(R.id.text_scheiben_typ);

        if (machineDatas != null) {
            StringBuilder sb = new StringBuilder();
            for (MachineData md : machineDatas) {

                if (md.Scheibe != null) {
                    sb.append(md.Scheibe);
                }
            }

            textWidth += textView.getPaint().measureText(sb.toString());
        }

        return textWidth;
    }

    public static String convertToImperialUnit(final Context context, final double value, final ImperialUnits unit) {
        return convertToImperialUnit(context, value, unit, true);
    }

    public static String convertToImperialUnit(final Context context, final double value,
                                               final ImperialUnits unit, final boolean appendUnit) {

        return convertToImperialUnit(context, value, unit, appendUnit, 0);
    }

    public static String convertToImperialUnit(final Context context, final double value,
                                               final ImperialUnits unit, final boolean appendUnit,
                                               final int decimalPlaces) {
        // The pattern is "#" for zero decimals and "#.##" for two. The digits are optional, so
        // trailing zeros are dropped.
        StringBuilder sbResult = new StringBuilder("");
        StringBuilder sbDecimalFormatTemplate = new StringBuilder("#");

        double result = (value * unit.getFactor());

        if (decimalPlaces != 0) {
            sbDecimalFormatTemplate.append(".");
        }

        for (int i = 0; i < decimalPlaces; i++) {
            sbDecimalFormatTemplate.append("#");
        }

        // DecimalFormat built from a pattern uses the default locale's symbols, so the separator
        // can be a comma. For example, 12.34 with one decimal gives "12,3" in German.
        final DecimalFormat df = new DecimalFormat(sbDecimalFormatTemplate.toString());
        df.setRoundingMode(RoundingMode.HALF_UP);

        sbResult.append(df.format(result));

        if (appendUnit) {
            sbResult.append(" ");
            sbResult.append(context.getString(unit.getUnitResIdentifier()));
        }

        return sbResult.toString();
    }

    /**
     * Expects "min / max" in centimetres. It removes spaces, splits at the first '/', converts
     * each side to inches with one decimal, and turns commas back into dots so Float.parseFloat
     * accepts them. Null input, a missing slash or a non-number all land in the catch block and
     * give "".
     */
    public static String getImperialAnbauHoeheString(final Context context, final String anbaustring) {

        try {
            final String valString = anbaustring.replace(" ", "");

            final float min = Float.parseFloat(valString.substring(0, valString.indexOf('/')));
            final float max = Float.parseFloat(valString.substring(valString.indexOf('/') + 1));

            final String minInch = UiUtils.convertToImperialUnit(context, min, ImperialUnits.CM_TO_INCH, false, 1)
                    .replace(",", ".");
            final String maxInch = UiUtils.convertToImperialUnit(context, max, ImperialUnits.CM_TO_INCH, false, 1)
                    .replace(",", ".");

            return roundToHalfDecimal(Float.parseFloat(minInch)) + " / " + roundToHalfDecimal(Float.parseFloat(maxInch));
        } catch (Exception e) {

            return "";
        }
    }

    /**
     * A fraction in (0, 0.5] is shown as the integer part plus " ½". Anything else rounds to the
     * nearest whole number: 3.2 gives "3 ½", 3.7 gives "4", and 3.0 gives "3".
     */
    private static String roundToHalfDecimal(final Float f) {

        final Integer intVal = f.intValue();
        final float decimals = f - intVal;

        if (decimals > 0 && decimals <= 0.5) {

            return intVal.toString() + " " + "\u00BD";
        } else {

            return String.valueOf(Math.round(f));
        }
    }

    /**
     * Doubles every single quote and removes each listed uppercase keyword phrase wherever it
     * appears, including inside longer words.
     */
    public static String checkedQuery(final String input) {

        return input.replace("'", "''")
                .replace("SELECT", "")
                .replace("JOIN", "")
                .replace("FROM", "")
                .replace("WHERE", "")
                .replace("ORDER BY", "")
                .replace("UPDATE", "")
                .replace("DELETE", "")
                .replace("INSERT INTO", "")
                .replace("CREATE DATABASE", "")
                .replace("ALTER DATABASE", "")
                .replace("CREATE TABLE", "")
                .replace("ALTER TABLE", "")
                .replace("DROP TABLE", "")
                .replace("CREATE INDEX", "")
                .replace("DROP INDEX", "")
                .replace("CONTAINS", "");
    }
}
