/*
 * Draws two white circles of equal radius, shifted left and right of the view's center by value,
 * and fills their overlap with a color chosen by the caller. Layout records half the view's size,
 * and update stores a new offset and color. Both then rebuild the paths through precalculate.
 * onDraw paints the white circles first and the overlap on top, so a smaller offset shows a larger
 * colored area.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import de.ms.neusta.rauch_streutabelle_android.R

class TwoCirclesView : View {
    private var halfHeight = 0f
    private var halfWidth = 0f
    var firstPaint: Paint = Paint()
    var secondPaint: Paint = Paint()
    /**
     * Fill for the overlap. It starts as the transparent resource color, and update replaces it.
     */
    var intersectionPaint: Paint = Paint()
    private var shapesPaint: Paint = Paint()
    private var leftShapePath: Path = Path()
    private var rightShapePath: Path = Path()
    /**
     * Horizontal shift in pixels of each circle's center from the view's center, so the two
     * centers are 2*value apart.
     */
    var value: Float = 50f

    private var interSectionCirclePath: Path = Path()

    constructor(context: Context) : this(context, null) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Resolves colors from resources and turns on anti-aliasing and dithering so the circle edges
     * render smoothly.
     */
    fun init(context: Context) {
        secondPaint.color = ContextCompat.getColor(context, R.color.gonimeter_bg_good)
        firstPaint.color = ContextCompat.getColor(context, R.color.gonimeter_bg_bad)
        intersectionPaint.color = ContextCompat.getColor(context, R.color.transparent)
        shapesPaint.color = ContextCompat.getColor(context, R.color.white)
        shapesPaint.isAntiAlias = true
        firstPaint.isAntiAlias = true
        secondPaint.isAntiAlias = true
        intersectionPaint.isAntiAlias = true
        firstPaint.isDither = true
        secondPaint.isDither = true
        intersectionPaint.isDither = true
        shapesPaint.isDither = true
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawPath(leftShapePath, shapesPaint)
        canvas?.drawPath(rightShapePath, shapesPaint)
        // Drawn after the white circles so the overlap color covers their shared area.
        canvas?.drawPath(interSectionCirclePath, intersectionPaint)
        super.onDraw(canvas)
    }

    fun update(distanceFromCenter: Float, newColor: Int) {
        value = distanceFromCenter
        intersectionPaint.color = newColor
        // Paths are rebuilt before invalidate so the next onDraw uses the new offset.
        precalculate()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Each circle's radius is halfHeight, so both circles always span the view's full height.
        halfHeight = (bottom - top) / 2f
        halfWidth = (right - left) / 2f
        precalculate()
    }

    // Two circles shifted left and right by value; their overlap forms the intersection path
    fun precalculate() {
        // New Path objects on every call, so circles from earlier offsets do not pile up.
        leftShapePath = Path()
        rightShapePath = Path()
        interSectionCirclePath = Path()

        leftShapePath.addCircle(halfWidth - value, halfHeight, halfHeight, Path.Direction.CW)
        rightShapePath.addCircle(halfWidth + value, halfHeight, halfHeight, Path.Direction.CW)

        // Starts as a copy of the right circle; op then replaces it with the area it shares with
        // the left circle.
        interSectionCirclePath.addCircle(halfWidth + value, halfHeight, halfHeight, Path.Direction.CW)
        // Example: a 200x100 view puts the centers at 100-value and 100+value with radius 50. At
        // value 20 the centers are 80 and 120, so the overlap spans x 70 to 130. At value 50 the
        // circles only touch, so the overlap is empty. At value 0 the circles coincide completely.
        interSectionCirclePath.op(leftShapePath, interSectionCirclePath, Path.Op.INTERSECT)
    }
}
