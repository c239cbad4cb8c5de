/*
 * Small pieces for lists: a one-method sink for tapped items, a row holder, a list holder with a
 * nullable sink, and a playlist delete task that hands its invoke to a DispatchingSuspendLambda.
 */
package unnamed

import android.view.View

/** Where a list's items go when tapped. */
interface FlowSource {
    fun emit(value: Any?)
}

/** A channel list row. */
class ContentViewHolder(itemView: View) : ItemViewHolder(itemView)

/** A channel list: a tapped row's channel goes to its listener. */
class ContentHolder {
    @JvmField
    var listener: FlowSource? = null
}

/** The playlist dialog's delete (kind 0): DispatchingSuspendLambda kind 16 on the playlist. */
class PlaylistTask(dao: PlaylistDao, playlist: com.dorbelix.leone.model.Playlist?, completion: ContinuationFrame?, kind: Int) :
    BinaryFunction by DispatchingSuspendLambda(dao, playlist, completion, 16)
