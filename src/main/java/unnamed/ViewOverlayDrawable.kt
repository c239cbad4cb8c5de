/*
 * Draws a focus frame for keyboard and D-pad navigation, as a Drawable meant for the decor view's
 * overlay. It listens to the view tree for focus, touch-mode, scroll and layout changes, and keeps
 * the focused view and the touch-mode flag. After each change it invalidates itself, so draw
 * strokes a rectangle around that view in decor coordinates. CallbackWrapper clears the touch-mode
 * flag after every key event. setupDecorView turns off the platform's own highlight, so only this
 * frame shows.
 */
package unnamed

import android.app.Activity
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.appcompat.view.WindowCallbackWrapper

/**
 * A focus highlight for D-pad use, drawn on the decor view's overlay: a frame around the focused
 * view while the window is not in touch mode.
 */
class ViewOverlayDrawable(private val activity: Activity) : Drawable(),
    ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalFocusChangeListener,
    ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnTouchModeChangeListener, ViewTreeObserver.OnDrawListener {

    /**
     * Written by onTouchModeChanged and by CallbackWrapper after every key event; while it is
     * true, draw shows nothing.
     */
    @JvmField
    var inTouchMode = false
    private var focused: View? = null
    private val frame = Rect()
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        // A 4 dp stroke converted to pixels; for example, density 2.75 gives 11 px.
        strokeWidth = 4f * activity.resources.displayMetrics.density
        color = 0xFFFFC107.toInt()
    }

    override fun draw(canvas: Canvas) {
        val view = focused ?: return
        // isShown is false when the view or any ancestor is not VISIBLE, or when it is detached,
        // so a hidden focused view gets no frame.
        if (inTouchMode || !view.isShown) return
        // getDrawingRect includes the view's scroll offsets; the next call moves the rect into
        // decor view coordinates, so the frame follows the view through scrolling parents.
        view.getDrawingRect(frame)
        (activity.window.decorView as ViewGroup).offsetDescendantRectToMyCoords(view, frame)
        canvas.drawRect(frame, paint)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // newFocus may be null when focus leaves the window, and draw then returns early.
        focused = newFocus
        invalidateSelf()
    }

    override fun onTouchModeChanged(isInTouchMode: Boolean) {
        inTouchMode = isInTouchMode
        invalidateSelf()
    }

    override fun onScrollChanged() = invalidateSelf()
    override fun onGlobalLayout() = invalidateSelf()
    /**
     * Required by OnDrawListener; nothing is needed per frame.
     */
    override fun onDraw() {}
    override fun setAlpha(alpha: Int) {
        // Alpha and the color filter apply to the frame's paint only, not to the focused view.
        paint.alpha = alpha
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /** The overlay draws the highlight, so the platform's own focus highlight is turned off. */
        @JvmStatic
        fun setupDecorView(decorView: ViewGroup) {
            // defaultFocusHighlightEnabled exists only from API 26, and earlier versions draw no
            // default highlight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) decorView.defaultFocusHighlightEnabled = false
        }
    }
}

/** Passes window events on to the activity and redraws the focus overlay after key events. */
class CallbackWrapper(wrapped: Window.Callback, private val overlay: ViewOverlayDrawable) : WindowCallbackWrapper(wrapped) {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The event is dispatched first, so any focus move it causes is already applied when the
        // overlay redraws.
        val handled = super.dispatchKeyEvent(event)
        overlay.inTouchMode = false
        overlay.invalidateSelf()
        return handled
    }
}
