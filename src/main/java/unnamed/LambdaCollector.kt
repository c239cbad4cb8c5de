/*
 * Opens the update screen when the collected value is an UpdateBean, and ignores any other value,
 * null included. The screen is named by a class-name string and receives the bean under
 * updateData, where IntentExtras.getUpdateData reads it back.
 */
package unnamed

import android.content.Intent
import com.dorbelix.leone.model.UpdateBean
import com.dorbelix.leone.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/** Collects the main view model's update result (kind 3): a newer version opens the update screen. */
class LambdaCollector(@JvmField val kind: Int, @JvmField val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UpdateBean) {
            val activity = target as MainActivity
            activity.startActivity(Intent().setClassName(activity, "com.dorbelix.leone.ui.update.UpdateActivity").putExtra("updateData", value))
        }
    }
}
