/*
 * A TransitionSet subclass whose chaining addTarget adds a whole child transition, with start made
 * public so outside callers can run it.
 */
package unnamed

import androidx.transition.Transition
import androidx.transition.TransitionSet

/** A set of transitions that run together. */
open class ViewTransition : TransitionSet() {
    fun addTarget(transition: Transition): ViewTransition {
        addTransition(transition)
        return this
    }

    public override fun start() {
        super.start()
    }
}

/** The fade-in a screen's views come in with. */
class ImageTransition : ViewTransition()
