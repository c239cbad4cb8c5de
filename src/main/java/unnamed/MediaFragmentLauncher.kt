package unnamed

import com.dorbelix.leone.ui.local.MediaFragment
import kotlinx.coroutines.CoroutineScope

class MediaFragmentLauncher(private val tabIndex: Int, private val fragment: MediaFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Tabs 0, 1 and 2 each collect their own flow; any other index waits for the fragment to
        // start instead.
        when (tabIndex) {
            0 -> fragment.viewModel.sequenceFlow.collect(MediaTabCollector(fragment, 0))
            1 -> fragment.viewModel.stateFlow.collect(MediaTabCollector(fragment, 1))
            2 -> fragment.viewModel.eventFlow.collect(MediaTabCollector(fragment, 2))
            else -> fragment.awaitStarted(FragmentLoadCoroutine(fragment, null, 6))
        }
    }
}
