/*
 * Fills one half of the view with a translucent shape whose inner edge is a curve. updateCircle
 * stores the centre and rebuilds the shape, refresh recomputes the path for the current side, and
 * onDraw fills that path.
 */
package com.dorbelix.leone.player.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The tap highlight of the fast-seek overlay: a translucent area on the seeking side, bounded
 * towards the centre by an arc. Forward seeks use the right side, reversed (backward) the left.
 */
class CircleClipTapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @JvmField
    var reversed = false

    /**
     * The ARGB colour is white at alpha 0x30 out of 0xFF, about 19 percent opaque.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x30FFFFFF }
    private val path = Path()
    private var centerX = 0f
    private var centerY = 0f

    /** Takes the overlay's centre, which sizes the arc. */
    fun updateCircle(x: Float, y: Float) {
        centerX = x
        centerY = y
        refresh()
    }

    /** Rebuilds the clip path for the current side and redraws. */
    fun refresh() {
        // Example with centerX 500, not reversed: the shape runs from x 1000 at the outer side to
        // 650 at top and bottom, and the curve reaches 600 at mid-height. Reversed, it runs from 0
        // to 350 and reaches 400.
        val side = if (reversed) 0f else 2 * centerX
        val edge = if (reversed) centerX * 0.7f else centerX * 1.3f
        val bulge = if (reversed) centerX * 0.9f else centerX * 1.1f
        path.reset()
        path.moveTo(side, 0f)
        path.lineTo(edge, 0f)
        path.quadTo(bulge, centerY, edge, 2 * centerY)
        path.lineTo(side, 2 * centerY)
        path.close()
        // invalidate schedules onDraw so the new path is drawn.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }
}
