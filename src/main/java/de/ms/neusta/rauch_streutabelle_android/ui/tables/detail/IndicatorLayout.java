/*
 * A RelativeLayout that, once its XML children are inflated, holds the indicator image and value
 * text views in package-visible fields for direct access.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.ms.neusta.rauch_streutabelle_android.R;

public class IndicatorLayout extends RelativeLayout {

    ImageView indicator_image;
    TextView text;

    public IndicatorLayout(Context context) {
        super(context);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups must wait for onFinishInflate; in the constructors the children are not
        // yet added, so findViewById would return null.
        indicator_image = findViewById(R.id.indicator_image);
        text = findViewById(R.id.value_txt);
    }
}
