package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.model.Stream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StreamViewModel(override val repository: DatabaseHolder) : ViewModel(), StreamStoreClient {
    @JvmField
    val streams = MutableStateFlow<List<Stream>>(emptyList())

    private var observer: Job? = null

    init {
        // Read once at construction; the history menu restarts the observer when the order changes.
        val newestFirst = AppPreferences.getSortHistoryByNewestFirst()
        observe(newestFirst)
    }

    /** Collects the history in the given order; the previous collector stops. */
    fun observe(newestFirst: Boolean) {
        observer?.cancel()
        observer = viewModelScope.launch(Dispatchers.Default) {
            StreamObserver(this@StreamViewModel, newestFirst)(this)
        }
    }

    fun delete(stream: Stream) {
        LaunchHelper.launch(viewModelScope, Dispatchers.IO, DispatchingSuspendLambda(this, stream, null, 10), 2)
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) { (repository.database as AppDatabase).streamDao().deleteAll() }
    }
}
