// Stand-in for the ad SDK's start step on the main screen (it takes the ad app id). No ad network
// can be reached here: the step reports that nothing was started.

package unnamed

import android.app.Activity

/** Told whether the ad side started. */
class ResultCallback(private val kind: Int) {
    @JvmField
    var started: Boolean? = null

    fun onResult(started: Boolean) {
        this.started = started
    }
}

class StartupManager private constructor() {
    fun start(activity: Activity, appId: String?, callback: ResultCallback) {
        callback.onResult(false)
    }

    companion object {
        private val instance = StartupManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
