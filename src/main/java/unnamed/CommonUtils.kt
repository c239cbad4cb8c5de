/*
 * Java-callable search for a view by id among rootView's children, not rootView itself; gives null
 * if nothing matches.
 */
package unnamed

import android.view.View

object CommonUtils {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? =
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)
}
