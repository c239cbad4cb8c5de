/*
 * Wraps an AppCompatDelegate and records which kind of action bar the activity uses. It is either
 * a decor-supplied bar found by initActionBar or a toolbar-backed bar assigned directly. Assigning
 * the actionBar property is the only step that changes the real delegate.
 */
package unnamed

import android.view.MenuInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar

/** An action bar as the activity's delegate holds it. */
open class DelegateActionBar {
    open fun destroy() {}
}

/** The action bar the window decor supplies. */
class DecorActionBar(@JvmField val actionBar: androidx.appcompat.app.ActionBar) : DelegateActionBar()

/** An action bar backed by a toolbar; menuCallback is what the window callback hands menu events to. */
class ToolbarBackedActionBar(
    @JvmField val toolbar: Toolbar,
    @JvmField val title: CharSequence?,
    @JvmField val windowCallback: ActivityDelegate.WindowCallback
) : DelegateActionBar() {
    @JvmField
    val menuCallback: Any = toolbar
}

/**
 * The activity's AppCompat delegate, with its action bar in view: setting a ToolbarBackedActionBar
 * makes its toolbar the support action bar.
 */
class ActivityDelegate(@JvmField val host: Any, private val real: AppCompatDelegate) {
    class WindowCallback {
        @JvmField
        var actionBarCallback: Any? = null
    }

    @JvmField
    val windowCallback = WindowCallback()

    @JvmField
    var menuInflater: MenuInflater? = null

    @JvmField
    var title: CharSequence? = null

    var actionBar: DelegateActionBar? = null
        set(value) {
            field = value
            // A DecorActionBar is only recorded. Only the toolbar case calls the real delegate,
            // and a null title leaves the current title unchanged.
            if (value is ToolbarBackedActionBar) {
                real.setSupportActionBar(value.toolbar)
                if (value.title != null) real.setTitle(value.title)
            }
        }

    fun initActionBar() {
        val decor = real.supportActionBar
        // The check matches the simple class name and runs only when no action bar is set yet, so
        // an existing bar, such as a toolbar-backed one, is never replaced.
        if (actionBar == null && decor != null && decor.javaClass.simpleName == "WindowDecorActionBar") {
            actionBar = DecorActionBar(decor)
        }
    }

    fun invalidateOptionsMenu() = real.invalidateOptionsMenu()
}
