/*
 * Declares a single stop call that takes and returns nothing.
 */
package unnamed

/** What the main screen stops when a screen is paused. */
interface FragmentHostContext {
    fun stop()
}
