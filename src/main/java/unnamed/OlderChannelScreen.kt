/*
 * Support for a playlist channel grid. Downloader fetches the playlist text with OkHttp on a
 * background thread and hands it to ChannelViewModel, which parses it and posts the channels and a
 * status through LiveData. ChannelObserver applies those values to ChannelFragment.
 * SearchQueryListener and DataObserver refilter the grid and toggle its empty text. FavoriteStore
 * reads the favourite names from the Room database.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.ApplicationLoader
import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.ui.playlist.ChannelFragment
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

// The pieces of the older channel screen (ui/playlist/ChannelFragment.java), which nothing opens.

/** Its argument: the playlist's URL. */
class ChannelFragmentArgs(val url: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ChannelFragmentArgs(requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" })
    }
}

enum class LoadStatus { SUCCESS, ERROR }

/** Its view model: the channels parsed from a playlist's text. */
class ChannelViewModel : ViewModel() {
    @JvmField
    val status = MutableLiveData<LoadStatus>()

    @JvmField
    val channels = MutableLiveData<List<ContentBean>>()

    @JvmField
    var loadTask: Call? = null

    fun parsePlaylist(text: String?) {
        // A null result means the parse failed. Channels then keep their previous value, and only
        // ERROR is posted.
        val list = PlaylistParser.parseJsonOrM3u(text)
        if (list != null) channels.postValue(list)
        status.postValue(if (list != null) LoadStatus.SUCCESS else LoadStatus.ERROR)
    }
}

/** Downloads a playlist's text into the screen's view model. */
class Downloader private constructor() {
    private val client = OkHttpClient()

    /**
     * The enqueued Call is returned so the caller can keep it, for example in loadTask, and cancel
     * it later.
     */
    fun download(url: String, viewModel: ChannelViewModel, requestCode: Int): Call =
        client.newCall(Request.Builder().url(url).build()).apply {
            enqueue(object : Callback {
                // OkHttp runs these callbacks on its own thread, so values go out through
                // postValue rather than setValue.
                override fun onFailure(call: Call, e: IOException) = viewModel.status.postValue(LoadStatus.ERROR)

                // use closes the response on every path, including an error status.
                override fun onResponse(call: Call, response: Response) = response.use {
                    // A non-2xx response posts ERROR without reading the body. A missing body
                    // passes null to the parser.
                    if (it.isSuccessful) viewModel.parsePlaylist(it.body?.string()) else viewModel.status.postValue(LoadStatus.ERROR)
                }
            })
        }

    companion object {
        @JvmStatic
        val instance by lazy { Downloader() }
    }
}

object TaskUtils {
    @JvmStatic
    fun cancel(task: Call?) {
        // A null task is ignored.
        task?.cancel()
    }
}

/** Kind 0 shows the channels, kind 1 the load status (an error, or the end of loading). */
class ChannelObserver(private val fragment: ChannelFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // allChannels keeps the full list, so later search changes can refilter it. A value that
        // is not a list of ContentBean fails the cast.
        if (kind == 0) {
            fragment.allChannels.clear()
            fragment.allChannels.addAll(value as List<ContentBean>)
            fragment.adapter?.setItems(fragment.getFilteredChannels())
        } else {
            // Any status ends loading. The error view shows only for ERROR.
            fragment.binding.loading.visibility = View.GONE
            fragment.binding.error.visibility = if (value == LoadStatus.ERROR) View.VISIBLE else View.GONE
        }
    }
}

/** Shows the no-content text while the grid is empty. */
class DataObserver(private val fragment: ChannelFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // With no adapter, itemCount is null, which is not 0, so the text stays hidden.
        fragment.binding.textview.visibility = if (fragment.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
}

/** Narrows the grid to the names containing the search text. */
class SearchQueryListener(private val fragment: ChannelFragment) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query is treated as empty text.
        fragment.searchQuery = newText.orEmpty()
        fragment.adapter?.setItems(fragment.getFilteredChannels())
        return true
    }
}

/** The names of the favourite channels, of every playlist. */
object FavoriteStore {
    @JvmStatic
    fun getFavorites(): ArrayList<String> = runBlocking(Dispatchers.IO) {
        val db = DataComponent.of(ApplicationLoader.appContext).databaseProvider.get() as AppDatabase
        db.favoriteChannelDao().getAll().mapTo(ArrayList()) { it.favoriteChannel }
    }
}
