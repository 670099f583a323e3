/*
 * Derives two values from the device's configured locale: an integer chosen by its language part
 * and a short string chosen by its country part, each through a fixed switch with a fallback for
 * anything unmatched. Both methods read the locale fresh from the given Context's resources on
 * every call and keep no state.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

public class CountryCodeMapper {

    /**
     * Matches only the language code; "nb" and "nn" both give 47, "cs" and "cz" both give 420, and
     * any other language, English included, falls back to 44.
     */
    public static int GetCountryCode(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();

        switch (language) {
            case "fr":
                return 33;
            case "nl":
                return 31;
            case "de":
                return 49;
            case "it":
                return 39;
            case "es":
                return 34;
            case "pl":
                return 48;
            case "fi":
                return 358;
            case "sv":
                return 46;
            case "ru":
                return 7;
            case "nb":
            case "nn":
                return 47;
            case "cs":
            case "cz":
                return 420;
            default:
                return 44;
        }
    }

    public static String GetRegionCode(Context context) {
        String locale = context.getResources().getConfiguration().locale.toString();
        // A locale string such as "de_AT" has length 5, so substring(3) leaves "AT" and the result
        // is "A"; a bare language such as "de" is kept and matched upper-cased as "DE", giving
        // "D". Longer forms with a variant are not cut and so reach the default.
        if (locale.length() == 5) {
            locale = locale.substring(3, locale.length());
        }

        switch (locale.toUpperCase()) {
            case "PL":
                return "PL";
            case "DE":
                return "D";
            case "AT":
                return "A";
            case "CZ":
                return "CZ";
            case "RU":
                return "RUS";
            case "CH":
                return "CH";
            case "FR":
                return "F";
            case "ES":
                return "E";
            case "NL":
                return "NL";
            case "FI":
                return "FIN";
            case "DK":
                return "DK";
            case "IT":
                return "I";
            case "PT":
                return "P";
            case "NZ":
                return "NZ";
            case "SE":
                return "S";
            case "NO":
                return "N";
            case "BE":
                return "B";
            case "IE":
                return "IRL";
            case "GB":
                return "GB";
            case "HU":
                return "HU";
            // Unmatched regions give "GB", the same value the explicit "GB" case returns.
            default:
                return "GB";
        }
    }
}
