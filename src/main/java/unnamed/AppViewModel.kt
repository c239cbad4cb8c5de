/*
 * Ties a playlist's channel list to a Room flow over favorite_channel. loadFavorites sets the
 * current playlist, fetches its channels and feeds every table change into FavoriteChannelFilter,
 * which fills favoriteChannels. toggleFavorite writes on the IO dispatcher, and the table
 * invalidation it causes drives the next emission.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.data.entities.FavoriteChannelEntity
import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.model.FavoriteChannel
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The favourite channels of one playlist: a favourite is a channel name with the playlist's URL. */
class AppViewModel(private val repository: DatabaseHolder, private val source: ContentLoader) : ViewModel() {
    /** The playlist whose channels are starred and unstarred. */
    var playlistUrl = ""

    /** The starred channels of the playlist, as FavoriteChannelFilter finds them. */
    val favoriteChannels = MutableStateFlow<List<*>>(emptyList<ContentBean>())

    /**
     * Elements that are not ContentBean instances are dropped.
     */
    val favorites: Flow<List<ContentBean>> get() = favoriteChannels.map { it.filterIsInstance<ContentBean>() }

    /**
     * The getter runs on every use, but favoriteChannelDao returns the same DAO each time.
     */
    private val store get() = (repository.database as AppDatabase).favoriteChannelDao()

    /** Reads the playlist's channels, then keeps those starred in it for as long as the favourites change. */
    suspend fun loadFavorites(playlist: String) {
        playlistUrl = playlist
        // A failed fetch becomes an empty list, so no channel can match a favourite.
        val channels = source.fetchContent(playlist).getOrNull().orEmpty()
        // The Callable reruns on every change to favorite_channel, and collect keeps suspending
        // until the calling coroutine is cancelled.
        CoroutinesRoom.createFlow(store.db, false, arrayOf("favorite_channel"), Callable {
            store.getAll().map { FavoriteChannel(it.favoriteChannel, it.playlistUrl) }
        }).collect(FavoriteChannelFilter(channels, this, playlist, 0))
    }

    /** Stars the channel in the playlist, or unstars it when it is starred there. */
    fun toggleFavorite(item: ContentBean) {
        // A channel without a name cannot be starred, so the method returns at once.
        val name = item.name ?: return
        val favorite = FavoriteChannelEntity(name, playlistUrl)
        viewModelScope.launch(Dispatchers.IO) {
            // Membership relies on data-class equality, so the name and the playlist URL must both
            // match for the row to count as present.
            if (favorite in store.getAll()) store.delete(favorite) else store.insert(favorite)
        }
    }
}
