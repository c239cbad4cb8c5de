package unnamed

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton

/** Binding of activity_update. */
class UpdateBinding(
    override val root: NestedScrollView,
    @JvmField val changelog: TextView,
    @JvmField val header: TextView,
    @JvmField val button: MaterialButton
) : LayoutBinding
