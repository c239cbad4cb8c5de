package unnamed

import androidx.room.CoroutinesRoom
import com.dorbelix.leone.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while the stream flow keeps emitting; newestFirst only affects how StreamQuery runs.
 */
class StreamObserver(private val viewModel: StreamViewModel, private val newestFirst: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val store = (viewModel.repository.database as AppDatabase).streamDao()
        // Re-runs the query whenever the "stream" table changes.
        CoroutinesRoom.createFlow(store.db, false, arrayOf("stream"), StreamQuery(store, newestFirst))
            .collect { viewModel.streams.value = it }
    }
}
