/*
 * A text view that hands itself to the shared TypefaceManager, which applies a font from its XML
 * attributes when it is built or later from an explicit TextStyle.
 */
package de.ms.neusta.rauch_streutabelle_android.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceManager.getInstance().applyTypeface(this, context, attrs);
    }

    public void setTextStyle(final TextStyle style) {
        TypefaceManager.getInstance().applyTypeface(this, style);
    }
}
