/*
 * Draws a filled, downward-pointing triangle across the view's full width and height. It starts in
 * the textcolor_title_condensed resource color, and setColor can replace that color later.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import de.ms.neusta.rauch_streutabelle_android.R

class TriangleView : View {
    var mPaint: Paint = Paint()
    var mPath: Path = Path()
    constructor(context: Context) : super(context) { create() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { create() }

    /**
     * Calling invalidate makes onDraw run again, so the new color shows without waiting for some
     * other redraw.
     */
    fun setColor(color: Int) {
        mPaint.color = color
        invalidate()
    }

    private fun create() {
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        mPaint.color = ContextCompat.getColor(context, R.color.textcolor_title_condensed)
    }

    /**
     * The path is rebuilt from the current size on every draw. For example, a 100x40 view gives
     * corners (0,0), (50,40) and (100,0), putting the apex at the bottom center. Drawing with FILL
     * style fills the path as if it were closed, so no explicit closing edge is needed.
     */
    override fun onDraw(canvas: Canvas) {
        mPath.reset()
        mPath.moveTo(0f, 0f)
        mPath.lineTo(width.toFloat() / 2, height.toFloat())
        mPath.lineTo(width.toFloat(), 0f)
        canvas.drawPath(mPath, mPaint)
    }
}
