/*
 * Runs once the activity has a context and asks the host for its generated component.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.dorbelix.leone.ui.CrashReportActivity

/** Builds the host's component as soon as the activity has a context (the inject step). */
class ContextAvailableCallback(private val host: HostActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The component is fetched for every kind. Only kind 1 assigns from it, and the cast
        // assumes host is a CrashReportActivity.
        val component = host.generatedComponent()
        // Kind 1 injects the crash screen's settings: the app's remote config.
        if (kind == 1) (host as CrashReportActivity).configRepository = (component as AppComponent).configRepository
    }
}
