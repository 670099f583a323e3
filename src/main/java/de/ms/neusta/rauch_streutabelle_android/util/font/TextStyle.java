/*
 * A named text style paired with the name of its font.
 */
package de.ms.neusta.rauch_streutabelle_android.util.font;

public interface TextStyle {

    String getName();

    String getFontName();

}
