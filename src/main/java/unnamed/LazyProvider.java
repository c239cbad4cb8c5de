/*
 * Tells DiffUtil which library rows are the same entry and whether a row's data has changed.
 * areItemsTheSame casts both items to the model class chosen by itemType and compares one
 * identifying field. areContentsTheSame falls back to each model's equals.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.dorbelix.leone.model.ContentBean;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.model.Stream;

import java.util.Objects;

/**
 * The list diff of the library rows. itemType selects the model class, and any type outside 0 to
 * 3 is treated as Stream.
 */
public final class LazyProvider extends DiffUtil.ItemCallback<Object> {
    public final int itemType;

    public LazyProvider(int itemType) {
        this.itemType = itemType;
    }

    /** Compares only each model's identifying field: link, path, id, playlist name or stream URL. */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        final boolean sameItem;
        // itemType must match the list's model class, or the casts below throw ClassCastException.
        switch (itemType) {
            case 0:
                ContentBean oldContent = (ContentBean) oldItem;
                ContentBean newContent = (ContentBean) newItem;
                // With Objects.equals, two null identifying fields count as the same item here and
                // in the cases below.
                sameItem = Objects.equals(oldContent.getLink(), newContent.getLink());
                break;
            case 1:
                MediaStoreFolder oldFolder = (MediaStoreFolder) oldItem;
                MediaStoreFolder newFolder = (MediaStoreFolder) newItem;
                sameItem = Objects.equals(oldFolder.getPath(), newFolder.getPath());
                break;
            case 2:
                MediaStoreVideo oldVideo = (MediaStoreVideo) oldItem;
                MediaStoreVideo newVideo = (MediaStoreVideo) newItem;
                sameItem = oldVideo.getId() == newVideo.getId();
                break;
            case 3:
                Playlist oldPlaylist = (Playlist) oldItem;
                Playlist newPlaylist = (Playlist) newItem;
                sameItem = Objects.equals(oldPlaylist.getPlaylistName(), newPlaylist.getPlaylistName());
                break;
            default:
                Stream oldStream = (Stream) oldItem;
                Stream newStream = (Stream) newItem;
                // Two streams with the same URL but different cookies are the same item with
                // changed contents, so the row is rebound in place rather than removed and
                // inserted.
                sameItem = Objects.equals(oldStream.getMediaStreamUrl(), newStream.getMediaStreamUrl());
                break;
        }
        return sameItem;
    }

    /** Compares whole items with equals. */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // DiffUtil calls this only after areItemsTheSame has returned true for the pair.
        return oldItem.equals(newItem);
    }
}
