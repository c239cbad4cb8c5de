package unnamed

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Binding of fragment_demo. */
class FragmentDemoBinding(
    override val root: FrameLayout,
    @JvmField val demoList: RecyclerView,
    @JvmField val error: TextView,
    @JvmField val loading: LinearLayout
) : LayoutBinding
