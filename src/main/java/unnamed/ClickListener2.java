/*
 * A single click listener whose action is chosen by kind. first and second hold the two objects
 * each branch casts to its own types, so the constructor arguments must match the kind or the cast
 * fails at click time. Kinds 0 and 1 read the clicked row's tag and forward it to a listener or
 * navigate to a folder. Kind 2 starts a playlist task and dismisses a dialog, and kind 3 expands
 * or collapses a row. Kind 4 opens a player for a sample, and any other kind opens an update link.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.ContentBean;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.model.SampleBean;
import com.dorbelix.leone.model.UpdateBean;
import com.dorbelix.leone.ui.local.MediaFragment;
import com.dorbelix.leone.ui.playlist.PlaylistFragment;
import com.dorbelix.leone.ui.update.UpdateActivity;


public final class ClickListener2 implements View.OnClickListener {
    /**
     * Its type depends on kind, and so does second's. Each case in onClick casts them to what it
     * needs.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public ClickListener2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        // Only case 3 changes this default.
        int visibility = View.VISIBLE;
        MediaStoreFolder mediaStoreFolder = null;
        Object item = null;
        switch (kind) {
            case 0:
                ItemViewHolder contentViewHolder = (ContentViewHolder) first;
                ContentHolder contentHolder = (ContentHolder) second;
                tag = contentViewHolder.itemView.getTag();
                // A null or non-ContentBean tag leaves item null, so the click is ignored.
                if (tag instanceof ContentBean) {
                    item = tag;
                }
                if (item != null) {
                    FlowSource listener = contentHolder.listener;
                    // With no listener set, the click is dropped without feedback.
                    if (listener != null) {
                        listener.emit(item);
                        break;
                    }
                }
                break;
            case 1:
                ItemViewHolder folderViewHolder = (FolderViewHolder) first;
                LibraryListAdapter libraryAdapter = (LibraryListAdapter) second;
                tag = folderViewHolder.itemView.getTag();
                if (tag instanceof MediaStoreFolder) {
                    mediaStoreFolder = (MediaStoreFolder) tag;
                    item = mediaStoreFolder;
                }
                if (item != null) {
                    DatabaseHolder databaseHolder = (DatabaseHolder) libraryAdapter.listener;
                    if (databaseHolder != null) {
                        // The returned position is not used.
                        folderViewHolder.getPosition();
                        ViewBindingFragment viewBindingFragment = (MediaFragment) databaseHolder.fragment;
                        // The destination is built from the tagged folder's path and name.
                        viewBindingFragment.navigate(new FolderSelection(mediaStoreFolder.getPath(), mediaStoreFolder.getName()));
                        break;
                    }
                }
                break;
            case 2:
                PlaylistFragment playlistFragment = (PlaylistFragment) first;
                AlertDialog dialog = (AlertDialog) second;
                PlaylistDao dao = playlistFragment.getViewModel();
                Playlist playlist = playlistFragment.playlist;
                // The task runs on the IO dispatcher while the dialog is dismissed right away,
                // without waiting for it.
                LaunchHelper.launch(LaunchHelper.scopeFor(dao), AppDispatchers.IO, new PlaylistTask(dao, playlist, null, 0), 2);
                dialog.dismiss();
                break;
            case 3:
                ExpandableHolder expandableHolder = (ExpandableHolder) first;
                SampleAdapter sampleAdapter = (SampleAdapter) second;
                int position = expandableHolder.getPosition();
                // The expanded state is read before it is toggled: a collapsed row shows its list
                // and turns its arrow to 180 degrees, and an expanded row hides it and turns the
                // arrow back to 0.
                boolean wasCollapsed = !((SampleBean) sampleAdapter.samples.get(position)).getExpand();
                SupplierPair binding = expandableHolder.binding;
                RecyclerView recyclerView = (RecyclerView) binding.list;
                // GONE rather than INVISIBLE, so a collapsed list takes no layout space.
                if (!wasCollapsed) {
                    visibility = View.GONE;
                }
                recyclerView.setVisibility(visibility);
                ((ImageView) binding.arrow).animate().rotation(wasCollapsed ? 180.0f : 0.0f).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
                ((SampleBean) sampleAdapter.samples.get(position)).setExpand(!((SampleBean) sampleAdapter.samples.get(position)).getExpand());
                break;
            case 4:
                SampleAdapter itemAdapter = (SampleAdapter) first;
                ItemViewHolder sampleItemHolder = (SampleItemHolder) second;
                // The holder's position indexes the adapter's samples, and the entry must be a
                // ContentBean here.
                ContentBean sample = (ContentBean) itemAdapter.samples.get(sampleItemHolder.getPosition());
                View itemView = sampleItemHolder.itemView;
                // An empty link shows a toast instead of launching anything.
                if (sample.getLink().length() > 0) {
                    // Every connection and DRM field of the sample is passed on to the player
                    // intent.
                    Intent playerIntent = IntentFactory.createIntent(itemView.getContext(), sample.getLink(), sample.getName(), sample.getUserAgent(), sample.getCookie(), sample.getReferer(), sample.getOrigin(), sample.getDrmScheme(), sample.getDrmLicense(), sample.getHeader());
                    itemView.getContext().startActivity(playerIntent);
                    break;
                } else {
                    ToastUtil.showToast(R.string.url_not_found);
                    break;
                }
            default:
                // Reached by every kind other than 0 to 4.
                Context context = (UpdateActivity) first;
                UpdateBean updateBean = (UpdateBean) second;
                String link = updateBean.getLink();
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the viewer in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no app can handle the URI, the ActivityNotFoundException is caught and a
                // toast is shown instead of a crash.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(R.string.open_link_failed_toast);
                }
                break;
        }
    }
}
