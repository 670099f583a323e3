/*
 * Finds the first text style whose name equals the given one among those a subclass supplies. It
 * returns null when none matches.
 */
package de.ms.neusta.rauch_streutabelle_android.util.font;

public abstract class TextStyleExtractor {

    public TextStyle getTextStyle(final String name) {
        for (TextStyle textStyle : getTextStyles()) {
            if (textStyle.getName().equals(name)) {
                return textStyle;
            }
        }
        return null;
    }

    public abstract TextStyle[] getTextStyles();

}
