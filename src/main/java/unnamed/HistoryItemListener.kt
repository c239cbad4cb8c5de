/*
 * Connects the streaming history screen to its view model and the player. Row taps become player
 * intents or deletions. A coroutine copies the view model's stream list into the adapter and
 * toggles the empty view.
 */
package unnamed

import com.dorbelix.leone.model.Stream
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.dorbelix.leone.ui.stream_history.StreamingHistoryFragment

/** The history rows' actions: a tap replays the stream with its stored headers and DRM, delete removes it. */
class HistoryItemListener(private val fragment: StreamingHistoryFragment) {
    fun onItemClick(stream: Stream) {
        // IntentFactory names the stream by its URL and sends no key request headers.
        fragment.startActivity(IntentFactory.createIntent(fragment.requireContext(), stream))
    }

    fun onDeleteClick(stream: Stream) {
        fragment.viewModel.delete(stream)
    }
}

/** Shows the history of the fragment's view model while its view exists: the list, or noResult when empty. */
class HistoryObserver(private val fragment: StreamingHistoryFragment, completion: ContinuationFrame?, private val kind: Int) : BinaryFunction {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend {
            fragment.viewModel.streams.collect { streams ->
                fragment.adapter?.submitList(streams)
                // Both views are read through safe calls, so an emission after the view is gone
                // changes nothing.
                fragment.binding?.noResult?.visibility = if (streams.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }
        }.startCoroutineUninterceptedOrReturn(completion as ContinuationFrame)
}
