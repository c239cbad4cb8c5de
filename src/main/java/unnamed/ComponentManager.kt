/*
 * Resolves the application's dependency component from an activity by walking a chain of
 * ComponentManager parents up to a ComponentContext.
 */
package unnamed

import android.content.Context
import androidx.activity.ComponentActivity
import com.dorbelix.leone.ApplicationLoader

/** The application's component as seen from a context. */
class ComponentContext(@JvmField val context: Context) {
    val appComponent: Any?
        get() = (context.applicationContext as? ApplicationLoader)?.appComponent
}

/**
 * Kind 0 manages an activity's component; its parent (kind 1) manages the component retained across
 * configuration changes, whose parent is the application's ComponentContext.
 */
class ComponentManager(@JvmField val activity: ComponentActivity, kind: Int) {
    /**
     * Kind 0 builds a kind 1 parent, and any other kind ends the chain at the application context,
     * so a chain holds at most two managers.
     */
    @JvmField
    val parent: Any = if (kind == 0) ComponentManager(activity, 1) else ComponentContext(activity.applicationContext)

    fun componentInstance(): Any {
        var manager: Any = this
        while (manager is ComponentManager) {
            manager = manager.parent
        }
        // If the application is not an ApplicationLoader, or has no component yet, the
        // ComponentContext itself is returned.
        return (manager as ComponentContext).appComponent ?: manager
    }
}
