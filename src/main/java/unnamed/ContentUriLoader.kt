/*
 * Loads a list for a URI into its owner, trying in order: direct resolution of content and file
 * URIs, a cached playlist row when offline caching applies, then the owner's network source, whose
 * outcome goes to the owner's events.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils

import com.dorbelix.leone.data.db.AppDatabase

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

class ContentUriLoader(
    private val uri: String,
    private val owner: LoaderOwner,
    private val allowNetwork: Boolean
) {
    suspend fun load() {
        val events = owner.events

        if (TextUtils.isEmpty(uri)) {
            // Sets a failure only when no event is held yet.
            events.compareAndSet(null, Result.failure(Exception("Error")))
            return
        }

        if (uri.startsWith("content://") || uri.startsWith("file://")) {
            try {
                val list = Uri.parse(uri).resolve()
                if (list != null) {
                    owner.loadContent(list)
                }
            } catch (ce: CancellationException) {
                // Rethrown so that cancellation is not recorded as a load failure.
                throw ce
            } catch (throwable: Throwable) {
                events.compareAndSet(null, Result.failure(throwable))
            }
            return
        }

        // Get local content.
        if (!allowNetwork && AppPreferences.playlistCache.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[11])) {
            val store = (owner.repository.database as AppDatabase).playlistDao()
            val dbContent = RoomQueries.performSuspending(UrlQuery(store, uri), store.db, true, false)
            if (dbContent != null) {
                val resolved = runInterruptible(Dispatchers.IO, StringTask(dbContent))
                if (resolved != null) {
                    owner.loadContent(resolved)
                }
                // A cache hit returns here even if resolving it yields null, so the network is not
                // tried.
                return
            }
        }

        val result = owner.source.fetchContent(uri)
        // Both outcomes are emitted, unlike the earlier paths, which only fill an empty slot.
        result.onSuccess { list -> events.emit(Result.success(list)) }
            .onFailure { error -> events.emit(Result.failure(error)) }
    }
}
