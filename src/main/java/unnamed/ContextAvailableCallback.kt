package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/** Builds the host's component as soon as the activity has a context (the inject step). */
class ContextAvailableCallback(private val host: HostActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        host.generatedComponent()
    }
}
