/*
 * Loads a playlist from a local document or a remote URL and parses it into ContentBean entries.
 * fetchContent picks the source by URL scheme. Both paths pass the text to loadContentList. That
 * method stores the text through a ContentFileTask, saves the resulting file path for the URL and
 * writes the outcome into result. fetchContent always returns result's current value. A local read
 * that gives null therefore returns whatever result already held.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.model.ContentBean
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runInterruptible
import okhttp3.internal.readBomAsCharset

class ContentLoader(
    private val api: ContentApi,
    private val database: AppDatabase,
    val context: Context,
) {

    /**
     * Starts as success with an empty list. Each load or failure replaces the value, and the
     * previous value is kept otherwise.
     */
    private val result = MutableStateFlow<Result<List<ContentBean>>>(Result.success(emptyList()))

    suspend fun fetchContent(url: String): Result<List<ContentBean>> {
        // Local documents are read directly, anything else is downloaded
        if (url.startsWith("content://") || url.startsWith("file://")) {
            try {
                val content = ToastUtil.readText(Uri.parse(url))
                if (content != null) {
                    loadContentList(content, url)
                }
                return result.value
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                result.value = Result.failure(ex)
                return result.value
            }
        }
        runCatching {
            // The playlist's own user agent, if it has one.
            val response = api.fetch(url, RoomQueries.performSuspending(Callable { database.playlistDao().getUserAgent(url)?.ifEmpty { null } }, database, true, false))
            // A non-2xx response becomes an IOException with its code and message, for example
            // "404 Not Found".
            if (!response.isSuccessful) {
                throw IOException(
                    "${response.code()} ${response.message()}"
                )
            }
            checkNotNull(response.body())
        }.onSuccess { body ->
            val text = body.source().use {
                // The charset comes from a byte-order mark if one is present, otherwise from the
                // Content-Type header, otherwise UTF-8.
                it.readString(it.readBomAsCharset(body.contentType()?.charset() ?: Charsets.UTF_8))
            }
            loadContentList(text, url)
            return result.value
        }.onFailure {
            if (it is CancellationException) throw it
            result.emit(Result.failure(it))
        }
        return result.value
    }

    suspend fun loadContentList(content: String, url: String) {
        try {
            // Empty text is stored as a failure, not as an empty list.
            if (content.isEmpty()) {
                result.emit(Result.failure(Exception("Response is empty")))
                return
            }
            val cachedPath = RoomQueries.performSuspending(
                UrlQuery(database.playlistDao(), url), database, true, false
            )

            // With a cached path, the task receives that path. Otherwise it receives this loader.
            // Both receive the text.
            val file = if (!cachedPath.isNullOrEmpty()) {
                runInterruptible(Dispatchers.IO, ContentFileTask(0, cachedPath, content)) as File?
            } else {
                runInterruptible(Dispatchers.IO, ContentFileTask(1, this, content)) as File?
            }

            // The path is saved only when the task returns a file.
            if (file != null) {
                val store = database.playlistDao()
                val absolutePath = file.absolutePath
                RoomQueries.performSuspending(PathUpdate(store, absolutePath, url), store.db, false, true)
            }

            val data = PlaylistParser.parseJsonOrM3u(content)
            // If parsing gives null, result is left unchanged. Entries with a blank link are
            // dropped: three parsed entries with one blank link emit two.
            if (data != null) {
                result.emit(Result.success(data.filter { !it.link.isBlank() }))
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // Errors other than cancellation are stored in result instead of being thrown to the caller.
            result.emit(Result.failure(ex))
        }
    }
}
