/*
 * Gives every app activity one nullable binding field that @JvmField exposes to Java as a plain
 * field.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

/** The app's activity base: an AppCompatActivity that keeps the view binding of its layout. */
open class BaseActivity : AppCompatActivity() {
    @JvmField
    var binding: LayoutBinding? = null
}
