/*
 * A View extension, exposed to Java as ViewAnimations.animateVisibility, that fades the view's
 * alpha to 1 or 0.
 */
@file:JvmName("ViewAnimations")

package unnamed

import android.view.View

/**
 * Fades the view in (made visible first) or out (made invisible at the end) over [duration] ms.
 */
fun View.animateVisibility(visible: Boolean, duration: Long) {
    // Cancels a running fade first, so the new one starts from the current alpha.
    animate().cancel()
    if (visible) {
        visibility = View.VISIBLE
    }
    animate().alpha(if (visible) 1f else 0f).setDuration(duration)
        .setListener(AnimatorStateListener(this, visible))
}
