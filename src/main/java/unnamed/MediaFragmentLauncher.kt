/*
 * Starts one of the media fragment's collections, chosen by tab index, inside the caller's
 * coroutine frame; the awaitStarted helper repeats a block each time the view reaches STARTED.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorbelix.leone.ui.local.MediaFragment
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MediaFragmentLauncher(private val fragment: MediaFragment, completion: ContinuationFrame?, private val tabIndex: Int) : BinaryFunction {

    override fun invoke(scope: Any?, completion: Any?): Any? = suspend {
        // Indices 0 to 2 collect videos, delete requests and folders; any other index waits on the
        // view's STARTED state.
        when (tabIndex) {
            0 -> fragment.getViewModel().videos.collect(MediaTabCollector(fragment, 0))
            1 -> fragment.getViewModel().deleteRequest.collect(MediaTabCollector(fragment, 1))
            2 -> fragment.getViewModel().folders.collect(MediaTabCollector(fragment, 2))
            else -> fragment.awaitStarted(FragmentLoadCoroutine(fragment, null, 6))
        }
    }.startCoroutineUninterceptedOrReturn(completion as ContinuationFrame)
}

/** Runs the block (scope, continuation) each time the fragment's view is at least STARTED, until the view is destroyed. */
suspend fun Fragment.awaitStarted(block: BinaryFunction) =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The block gets the repeat scope and its continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
    }
