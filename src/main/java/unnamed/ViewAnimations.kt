@file:JvmName("ViewAnimations")

package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Fades the view in (made visible first) or out (made invisible at the end) over [duration] ms.
 * A fade-out that is cancelled by a new fade-in leaves the view visible.
 */
fun View.animateVisibility(visible: Boolean, duration: Long) {
    animate().cancel()
    if (visible) {
        visibility = View.VISIBLE
    }
    animate().alpha(if (visible) 1f else 0f).setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!visible && !canceled) {
                    visibility = View.INVISIBLE
                }
            }
        })
}
