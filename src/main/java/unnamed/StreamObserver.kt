package unnamed

import androidx.room.CoroutinesRoom
import com.dorbelix.leone.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while the stream flow keeps emitting; refresh only affects how StreamQuery runs.
 */
class StreamObserver(private val viewModel: StreamViewModel, private val refresh: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val db = (viewModel.repository.database as AppDatabase).streamDao()
        // Re-runs the query whenever the "stream" table changes.
        CoroutinesRoom.createFlow(db.db, false, arrayOf("stream"), StreamQuery(db, refresh))
            .collect { viewModel.events.value = it }
    }
}
