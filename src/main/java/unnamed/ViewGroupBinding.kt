package unnamed

import android.view.View
import android.widget.FrameLayout

/** Binding of a FrameLayout with three child views; kind 3 is activity_crash (join_tg, send_logs, textView). */
class ViewGroupBinding(
    override val root: FrameLayout,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    kind: Int
) : LayoutBinding
