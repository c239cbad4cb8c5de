/*
 * Lets the user reorder playlists by dragging rows in a RecyclerView. As a drag passes over other
 * rows, onMove rearranges the adapter's list. When the drag ends, clearView resets the row's look,
 * rebuilds each playlist with its list index as its sort number, and passes that list to the view
 * model's scope on the IO dispatcher. The fragment held in data supplies both the adapter and the
 * view model.
 */
package unnamed

import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorbelix.leone.R
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.ui.playlist.PlaylistFragment
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers

/**
 * The playlists' drag-to-reorder callback (type 0; TaggedHolderLibraryRoles.kt keeps the other
 * roles of this merged class): a row moves in any direction of the grid, and its drop stores the
 * new order.
 */
class TaggedHolder : ItemTouchHelper.Callback {

    @JvmField
    val type: Int

    @JvmField
    var data: Any? = null

    @JvmField
    var value: Int = 0

    constructor(fragment: PlaylistFragment?) {
        this.type = 0
        this.data = fragment
        this.value = -1
    }

    /**
     * Rows can be dragged in all four directions, and the swipe flags are zero, so swiping is
     * turned off.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    /** Moves the dragged row to the target's place in the adapter's list; the drop stores the order. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = (this.data as PlaylistFragment).adapter ?: return false
        // currentList is read-only, so a copy is changed and submitted as a new list. For example,
        // dragging [A,B,C] from 0 to 2 removes A to give [B,C], then inserts it at 2 to give
        // [B,C,A].
        val list = ArrayList(adapter.currentList)
        list.add(target.bindingAdapterPosition, list.removeAt(viewHolder.bindingAdapterPosition))
        adapter.submitList(list)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = clearItemView(viewHolder)

    fun clearItemView(holder: RecyclerView.ViewHolder) {
        val fragment = this.data as PlaylistFragment
        val view = holder.itemView
        // Overriding clearView replaces the helper's default cleanup, so the elevation saved under
        // this tag and the drag translation are restored here.
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewCompat.setElevation(view, tag)
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0.0f
        view.translationY = 0.0f
        val adapter = fragment.adapter
        val items = if (adapter != null) adapter.currentList else null
        val playlists: ArrayList<Playlist>? = if (items != null) {
            val arrayList = ArrayList<Playlist>(items.size)
            for (playlist in items) {
                val playlistName: String = (playlist as Playlist).playlistName
                val playlistUrl: String = playlist.playlistUrl
                val userAgent: String = playlist.userAgent
                val currentAdapter = requireNotNull(fragment.adapter)
                // The sort number is the row's current index, so the third row gets 2.
                val sortNum = currentAdapter.currentList.indexOf(playlist)
                val filePath = playlist.filePath
                arrayList.add(Playlist(playlistName, playlistUrl, userAgent, sortNum, filePath))
            }
            arrayList
        } else {
            null
        }
        if (playlists != null) {
            val viewModel = fragment.viewModel
            LaunchHelper.launch(
                viewModel.viewModelScope,
                Dispatchers.IO,
                DispatchingSuspendLambda(viewModel, playlists, null, 17),
                2
            )
        }
    }
}
