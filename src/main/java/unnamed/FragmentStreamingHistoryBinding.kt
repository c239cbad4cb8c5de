package unnamed

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Binding of fragment_streaming_history. */
class FragmentStreamingHistoryBinding(
    override val root: FrameLayout,
    @JvmField val noResult: TextView,
    @JvmField val rvStreamingHistory: RecyclerView
) : LayoutBinding
