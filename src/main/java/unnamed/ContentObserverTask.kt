/*
 * Runnable that moves the playlist fragment to its channel screen and passes the playlist's URL
 * under the "playlist" argument key.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.ui.playlist.PlaylistFragment

/** Opens the channels of a playlist (once the ad before it is over). */
class ContentObserverTask(private val fragment: PlaylistFragment, private val playlist: Playlist) : Runnable {
    /**
     * New directions are built on each run, so the URL is read when the task runs.
     */
    override fun run() = fragment.navigate(object : NavDirections {
        override val actionId = R.id.action_playlistFragment_to_channelFragment
        override val arguments = bundleOf("playlist" to playlist.playlistUrl)
    })
}
