/*
 * Draws a white ruler whose ticks rise from the bottom edge, one tick per millimetre or per
 * sixteenth of an inch, with a numbered label at each centimetre or inch. The scale comes from
 * setdpxmm, or from the fixed fallback while that value is 0. The unit is read from Settings on
 * every draw. Tick lengths are fractions of the view height recorded in onSizeChanged.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.dis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import de.ms.neusta.rauch_streutabelle_android.R;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;

/**
 * Draws a ruler in centimetres or inches, depending on the unit setting.
 */
public class RulerView extends View {

    private static final float pxmm = 7.1641793f; // fallback pixels per mm
    float lineHeight;
    Paint paint = new Paint();
    Paint textPaint = new Paint();
    Rect textBounds;

    private float dpxmm = 0;
    private final Context context;

    /**
     * Setting 0 returns the ruler to the fallback scale; invalidate redraws it with the new value.
     */
    public void setdpxmm(float dpxmm) {
        this.dpxmm = dpxmm;
        invalidate();
    }

    public RulerView(Context context, AttributeSet attrs ) {
        super(context, attrs);

        this.context = context;

        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeWidth( 0);
        paint.setAntiAlias( false );
        paint.setColor(Color.BLACK);

        textPaint.setStyle( Paint.Style.STROKE );
        textPaint.setStrokeWidth( 0);
        textPaint.setAntiAlias( true );
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_h3));
        textBounds = new Rect();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Full height of the view; every tick length is a fraction of this.
        lineHeight = h;

    }

    @Override
    public void onDraw(Canvas canvas) {
        int smallInt = 1;
        int scale;
        int factor;

        float dpxmm = this.dpxmm;
        if(dpxmm==0)
            dpxmm=pxmm; // pixel per mm uses hardcoded dimensions

        boolean useImperialUnits = new Settings(context).useImperialUnits();

        if(useImperialUnits){
            scale = 16;
            // 1.5875 mm is 1/16 inch, so from here on each step i is a sixteenth of an inch
            // instead of a millimetre.
            dpxmm *=1.5875f;
        }else{
            scale = 10;
        }
        canvas.drawColor(Color.WHITE);

        // tick lines
        for(int i = smallInt; i * dpxmm <= getWidth(); i++){
            int lHeight = 0;
            if(useImperialUnits){
                // Equals 625 * i with no remainder. The checks below pick the tick length by i:
                // multiples of 16 (a whole inch) get full height, multiples of 8 about three
                // quarters, of 4 half, of 2 a third, and the rest a sixth. For i = 24, factor is
                // 15000, which is not a multiple of 16 but is a multiple of 5000, so it gets the
                // half-inch tick.
                factor = 10000 * i / scale;
                if(factor % scale == 0){
                    lHeight = (int) lineHeight;
                }else if(factor % (5000) == 0){
                    lHeight = (int) (lineHeight / 1.33f);
                }else if(factor % (2500) == 0){
                    lHeight = (int) (lineHeight / 2f);
                }else if(factor % (1250) == 0){
                    lHeight = (int) (lineHeight / 3f);
                }else{
                    lHeight = (int) (lineHeight / 6f);
                }
            }else{
                factor = i;
                // In metric, every 10th millimetre gets half height, every 5th a third and the
                // rest a sixth; i = 15 gives a third.
                if(factor % scale == 0){
                    lHeight = (int) (lineHeight / 2f);
                } else if(factor % (scale / 2) == 0){
                    lHeight = (int) (lineHeight / 3f);
                }  else{
                    lHeight = (int) (lineHeight / 6f);
                }
            }

            // Each tick runs up from the bottom edge by lHeight.
            canvas.drawLine( i* dpxmm ,  lineHeight - lHeight, i* dpxmm , lineHeight, paint);


        }



        // labels
        for(int i = 1; i <= 18; i++){
            // Eighteen labels are always drawn, one every scale steps (each centimetre or inch),
            // even past the view width; subtracting half the text width centres each number on its
            // tick.
            String label = String.valueOf(i);
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            // The baseline sits 5 pixels below the label's own height, measured from the top edge.
            canvas.drawText(i+"", (i * dpxmm * scale) - (textBounds.width() / 2), textBounds.height() + 5, textPaint);
        }
        // The unit name goes at x = 10 in the same top row as the number labels.
        if(useImperialUnits){
            textPaint.getTextBounds("inch", 0, 4, textBounds);
            canvas.drawText("inch", 10, textBounds.height() + 5, textPaint);
        }else {
            textPaint.getTextBounds("cm", 0, 2, textBounds);
            canvas.drawText("cm", 10, textBounds.height() + 5, textPaint);
        }


    }




}
