/*
 * Lets code handle any generated layout binding through its root view.
 */
package unnamed

import android.view.View

/** A generated view binding: the root view of an inflated layout. */
interface LayoutBinding {
    val root: View
}
