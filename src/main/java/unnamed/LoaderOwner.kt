/*
 * Holds the channel list of one playlist as a state flow of load results, and helps load it. Loads
 * run in viewModelScope and publish their outcome into events, which channels narrows to
 * successful lists. The task classes cache playlist text in files and parse it back, and
 * ContentApi downloads it.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbelix.leone.model.ContentBean
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** The channel screen's view model: the channels of one playlist, read by ContentUriLoader. */
class LoaderOwner(@JvmField val source: ContentLoader, @JvmField val repository: DatabaseHolder) : ViewModel() {
    /** The last outcome of a load; null before the first. */
    val events = MutableStateFlow<Result<List<ContentBean>>?>(null)

    /**
     * mapNotNull drops the initial null and every failure, so a failed load leaves the last
     * channels shown.
     */
    val channels: Flow<List<ContentBean>> = events.mapNotNull { it?.getOrNull() }

    /** Reads the playlist: a forced load downloads it again instead of using the cached text. */
    fun loadChannels(uri: String, force: Boolean) {
        // viewModelScope cancels the load when the view model is cleared.
        viewModelScope.launch { ContentUriLoader(uri, this@LoaderOwner, force).load() }
    }

    fun loadContent(list: List<ContentBean>) {
        // MutableStateFlow skips a value equal to the current one, so setting the same list again
        // emits nothing.
        events.value = Result.success(list)
    }
}

/** A playlist download, with the playlist's user agent when it has one. */
interface ContentApi {
    /**
     * The full URL is passed at call time, and a null user agent leaves the header out.
     */
    @GET
    suspend fun fetch(@Url url: String, @Header("User-Agent") userAgent: String?): Response<ResponseBody>
}

/** Writes a playlist's text to its cache file: kind 0 over the given path, else to a new file of the loader's app storage. */
class ContentFileTask(private val kind: Int, private val target: Any, private val content: String) : () -> File? {
    override fun invoke(): File {
        val file = if (kind == 0) File(target as String) else File.createTempFile("playlist", ".txt", (target as ContentLoader).context.filesDir)
        file.writeText(content)
        return file
    }
}

/** The channels of a cached playlist file; null when the text parses to none. */
class StringTask(private val path: String) : () -> List<ContentBean>? {
    override fun invoke(): List<ContentBean>? = PlaylistParser.parseJsonOrM3u(File(path).readText())
}

/** The channels of a content:// or file:// playlist. */
fun Uri.resolve(): List<ContentBean>? = PlaylistParser.parseJsonOrM3u(ToastUtil.readText(this))
