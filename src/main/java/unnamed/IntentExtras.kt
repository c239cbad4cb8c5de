/*
 * Reads the update description from an intent; a missing extra, or one of another type, gives
 * null.
 */
package unnamed

import android.content.Intent
import com.dorbelix.leone.model.UpdateBean

object IntentExtras {
    /** The update description an intent carries under "updateData" (the typed read of API 33+). */
    @JvmStatic
    fun getUpdateData(intent: Intent): UpdateBean? = intent.getParcelableExtra("updateData", UpdateBean::class.java)
}
