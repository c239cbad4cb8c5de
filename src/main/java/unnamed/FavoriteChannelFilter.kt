package unnamed

import com.dorbelix.leone.model.ContentBean
import com.dorbelix.leone.model.FavoriteChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector covering four behaviours chosen by mode; what first, second and third hold depends
 * on the mode. Only mode 0 (the favourites filter) is the app's; FavoriteChannelFilterLibraryModes.kt
 * keeps the others.
 */
class FavoriteChannelFilter : FlowCollector<Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 keeps the items of first whose name, paired with the group in third,
                // appears in the emitted list. Items with a null name pair with null and are kept
                // only if the list contains null.
                val list = value as List<*>
                val items: Iterable<*> = first as List<*>
                val playlistUrl = third as String
                val matched = ArrayList<Any?>()
                for (item in items) {
                    val name = (item as ContentBean).name
                    val favorite = if (name != null) FavoriteChannel(name, playlistUrl) else null
                    if (list.contains(favorite)) {
                        matched.add(item)
                    }
                }
                (second as AppViewModel).favoriteChannels.emit(matched)
            }
        }
    }
}
