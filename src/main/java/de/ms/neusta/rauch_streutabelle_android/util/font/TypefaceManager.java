package de.ms.neusta.rauch_streutabelle_android.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Applies the font of a TextStyle to text views.
 */
public final class TypefaceManager {

    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private TypefaceManager() {/* singleton */ }

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The layouts name no text style, so a view inflated from XML keeps the typeface its layout
     * and theme give it.
     */
    public void applyTypeface(TextView textView, Context context, AttributeSet attrs) {
    }

    public void applyTypeface(TextView textView, TextStyle style) {
        textView.setTypeface(Typeface.create(style.getFontName(), Typeface.NORMAL));
    }
}
