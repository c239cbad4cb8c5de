/*
 * Holds the row views and click wiring of the library list. Each holder registers its listeners
 * once, when it is created. At click time the listener reads the item from the row root's tag, so
 * the adapter must tag each root with its model when binding. The adapter's listener must also be
 * the interface the holder casts it to.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// The rows of LibraryListAdapter: the views of each row layout and the holders that keep them.
// The click handling of the folder, gallery and playlist rows belongs to their screens.

/** item_folder: name and video count. */
class FolderItemBinding(@JvmField val root: View, @JvmField val name: View, @JvmField val count: View, kind: Int)

/** item_gallery. */
class VideoItemBinding(kind: Int) {
    /**
     * All views start null; root and option must be set before a VideoViewHolder is built, or its
     * !! checks throw NullPointerException.
     */
    @JvmField var root: View? = null
    @JvmField var cover: View? = null
    @JvmField var option: View? = null
    @JvmField var date: View? = null
    @JvmField var duration: View? = null
    @JvmField var title: View? = null
    @JvmField var size: View? = null
}

/** item_recycle_playlist: edit icon, name and URL. */
class PlaylistItemBinding(@JvmField val root: View, @JvmField val edit: View, @JvmField val name: View, @JvmField val url: View, kind: Int)

/** item_streaming_history: delete icon and URL. */
class StreamItemBinding(@JvmField val root: View, @JvmField val deleteUrl: View, @JvmField val url: View, kind: Int)

/** A folder row: a tap opens the folder's screen. */
class FolderViewHolder(@JvmField val adapter: LibraryListAdapter, @JvmField val binding: FolderItemBinding) : ItemViewHolder(binding.root) {
    init {
        // Registered once per holder, so a holder recycled for another folder reuses this
        // listener.
        binding.root.setOnClickListener(ClickListener2(1, this, adapter))
    }
}

/** A gallery row: a tap plays the video (the row's tag), the option icon asks to delete it. */
class VideoViewHolder(@JvmField val adapter: LibraryListAdapter, @JvmField val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root!!) {
    @JvmField
    val context: Context = binding.root!!.context

    init {
        // The clicked view is the root, so it.tag is the row's video.
        binding.root!!.setOnClickListener { (adapter.listener as VideoActionListener).openVideo(it.tag as com.dorbelix.leone.model.MediaStoreVideo) }
        // The click comes from the option icon, so the video is read from the root's tag instead
        // of the clicked view.
        binding.option!!.setOnClickListener { (adapter.listener as VideoActionListener).confirmDelete(binding.root!!.tag as com.dorbelix.leone.model.MediaStoreVideo) }
    }
}

/** A playlist row: a tap opens the playlist, the edit icon opens its dialog (PlaylistClickListener). */
class PlaylistViewHolder(@JvmField val adapter: LibraryListAdapter, @JvmField val binding: PlaylistItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // One listener class serves both views: 0 is the row tap and 1 is the edit icon.
        binding.root.setOnClickListener(PlaylistClickListener(this, adapter, 0))
        binding.edit.setOnClickListener(PlaylistClickListener(this, adapter, 1))
    }
}

/** A history row: a tap replays the stream (the row's tag), the delete icon removes it. */
class StreamViewHolder(@JvmField val adapter: LibraryListAdapter, @JvmField val binding: StreamItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { (adapter.listener as HistoryItemListener).onItemClick(it.tag as com.dorbelix.leone.model.Stream) }
        // Like the gallery option, the delete icon reads the stream from the root's tag.
        binding.deleteUrl.setOnClickListener { (adapter.listener as HistoryItemListener).onDeleteClick(binding.root.tag as com.dorbelix.leone.model.Stream) }
    }
}

/** Told when the gallery's list changes. */
fun interface ItemsChangeHandler {
    fun onChanged()
}

/** The gallery rows' actions on a video. */
interface VideoActionListener {
    fun openVideo(video: com.dorbelix.leone.model.MediaStoreVideo)

    fun confirmDelete(video: com.dorbelix.leone.model.MediaStoreVideo)
}
