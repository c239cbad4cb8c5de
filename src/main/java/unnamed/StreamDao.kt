/*
 * Declares what a stream-writing view model must expose, and a view model that queues history
 * writes on the IO dispatcher.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbelix.leone.model.Stream
import kotlinx.coroutines.Dispatchers

/** A view model that writes the stream table of the database its repository holds. */
interface StreamStoreClient {
    val repository: DatabaseHolder
}

/** Home's view model: records a played stream in the history. */
class StreamDao(override val repository: DatabaseHolder) : ViewModel(), StreamStoreClient {
    fun insert(stream: Stream) {
        // The write runs on viewModelScope, so it is cancelled if the view model is cleared first;
        // insert itself returns at once.
        LaunchHelper.launch(viewModelScope, Dispatchers.IO, DispatchingSuspendLambda(this, stream, null, 25), 2)
    }
}
