/*
 * One RecyclerView list adapter serves four kinds of library rows, chosen once by the viewType
 * given at construction rather than per item: 0 is folders, 1 is gallery videos, 2 is playlists
 * and any other value is stream history. onCreateViewHolder inflates that kind's layout, checks
 * each required child view and wraps the children in a binding and a holder. onBindViewHolder
 * casts the item at the position to the matching model and fills the binding. The diff callback
 * passed in must suit the item type, and the listener field's expected type depends on the kind.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.model.Stream;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class LibraryListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Diff callbacks held in static fields, so every adapter instance shares them. The default
     * constructor pairs videoDiff with viewType 1.
     */
    public static final LazyProvider folderDiff = new LazyProvider(1);
    public static final LazyProvider videoDiff = new LazyProvider(2);
    public static final LazyProvider playlistDiff = new LazyProvider(3);
    public static final LazyProvider streamDiff = new LazyProvider(4);

    /**
     * The listener of the rows: for the gallery kind an ItemsChangeHandler (or null), told in
     * onCurrentListChanged; for stream history the HistoryItemListener its rows call.
     */
    public Object listener;
    /**
     * Fixed for the adapter's lifetime, so all rows of one adapter use the same layout and model
     * type.
     */
    public final int viewType;

    public LibraryListAdapter(LazyProvider diffCallback, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    /**
     * The default adapter is the gallery kind: videoDiff with viewType 1.
     */
    public LibraryListAdapter() {
        this(LibraryListAdapter.videoDiff, 1);
    }

    /**
     * Only the gallery kind reports list changes. A null handler is skipped, so an unset listener
     * field is allowed.
     */
    @Override
    public void onCurrentListChanged(List oldItems, List newItems) {
        // For example, a playlist adapter built with viewType 2 returns here and never touches
        // listener, whatever its type.
        if (this.viewType != 1) {
            return;
        }
        ItemsChangeHandler handler = (ItemsChangeHandler) this.listener;
        if (handler != null) {
            handler.onChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's own viewType field. The viewType parameter that RecyclerView
        // passes in is not read.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_folder, parent, false);
                // viewId always holds the ID of the child being checked, so the exception names
                // the first one missing. For example, if tv_folder_name is absent, viewId was set
                // to it just before its lookup returned null.
                int viewId = R.id.imageView;
                // The image view is only checked for presence; the binding does not keep it.
                if ((ImageView) LaunchHelper.findChildViewById(view, R.id.imageView) != null) {
                    viewId = R.id.tv_folder_name;
                    TextView folderName = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_folder_name);
                    if (folderName != null) {
                        viewId = R.id.tv_videos_count;
                        TextView videosCount = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_videos_count);
                        if (videosCount != null) {
                            return new FolderViewHolder(this, new FolderItemBinding((LinearLayout) view, folderName, videosCount, 16));
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the integer ID
                // into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 1: {
                // Seven children are checked in order: cover_view (presence only), iv_cover,
                // iv_option, tv_date, tv_duration, tv_name and tv_size.
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gallery, parent, false);
                int viewId = R.id.cover_view;
                if ((MaterialCardView) LaunchHelper.findChildViewById(view, R.id.cover_view) != null) {
                    viewId = R.id.iv_cover;
                    ImageView cover = (ImageView) LaunchHelper.findChildViewById(view, R.id.iv_cover);
                    if (cover != null) {
                        viewId = R.id.iv_option;
                        ImageView option = (ImageView) LaunchHelper.findChildViewById(view, R.id.iv_option);
                        if (option != null) {
                            viewId = R.id.tv_date;
                            TextView date = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_date);
                            if (date != null) {
                                viewId = R.id.tv_duration;
                                TextView duration = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_duration);
                                if (duration != null) {
                                    viewId = R.id.tv_name;
                                    TextView name = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_name);
                                    if (name != null) {
                                        viewId = R.id.tv_size;
                                        TextView size = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_size);
                                        if (size != null) {
                                            // The binding is filled field by field instead of
                                            // through a constructor. tv_name goes into the title
                                            // field.
                                            VideoItemBinding videoItemBinding = new VideoItemBinding(0);
                                            videoItemBinding.root = (ConstraintLayout) view;
                                            videoItemBinding.cover = cover;
                                            videoItemBinding.option = option;
                                            videoItemBinding.date = date;
                                            videoItemBinding.duration = duration;
                                            videoItemBinding.title = name;
                                            videoItemBinding.size = size;
                                            return new VideoViewHolder(this, videoItemBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_playlist, parent, false);
                int viewId = R.id.editPlaylist;
                // The playlist row keeps editPlaylist and the two texts. materialCardPlaylist is
                // only checked for presence.
                ImageView editPlaylist = (ImageView) LaunchHelper.findChildViewById(view, R.id.editPlaylist);
                if (editPlaylist != null) {
                    viewId = R.id.materialCardPlaylist;
                    if ((MaterialCardView) LaunchHelper.findChildViewById(view, R.id.materialCardPlaylist) != null) {
                        viewId = R.id.tvPlaylistKey;
                        TextView playlistKey = (TextView) LaunchHelper.findChildViewById(view, R.id.tvPlaylistKey);
                        if (playlistKey != null) {
                            viewId = R.id.tvPlaylistValue;
                            TextView playlistValue = (TextView) LaunchHelper.findChildViewById(view, R.id.tvPlaylistValue);
                            if (playlistValue != null) {
                                return new PlaylistViewHolder(this, new PlaylistItemBinding((FrameLayout) view, editPlaylist, playlistKey, playlistValue, 10));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            default: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_streaming_history, parent, false);
                // A history row keeps the delete_url image and the URL text. materialCardStream is
                // only checked for presence.
                int viewId = R.id.delete_url;
                ImageView deleteUrl = (ImageView) LaunchHelper.findChildViewById(view, R.id.delete_url);
                if (deleteUrl != null) {
                    viewId = R.id.materialCardStream;
                    if ((MaterialCardView) LaunchHelper.findChildViewById(view, R.id.materialCardStream) != null) {
                        viewId = R.id.tv_stream_url;
                        TextView streamUrl = (TextView) LaunchHelper.findChildViewById(view, R.id.tv_stream_url);
                        if (streamUrl != null) {
                            return new StreamViewHolder(this, new StreamItemBinding((LinearLayout) view, deleteUrl, streamUrl, 17));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts both the holder and the item. If the holder or the list item has the
        // wrong type for this adapter's kind, a ClassCastException is thrown.
        int viewType = this.viewType;
        // The position indexes into the list last submitted to the ListAdapter, so it must be
        // within that list's size.
        List currentList = getCurrentList();
        switch (viewType) {
            case 0: {
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                MediaStoreFolder folder = (MediaStoreFolder) currentList.get(position);
                FolderItemBinding folderItemBinding = folderViewHolder.binding;
                ((LinearLayout) folderItemBinding.root).setTag(folder);
                ((TextView) folderItemBinding.name).setText(folder.getName());
                // getQuantityString picks the plural form by mediaCount and also formats the same
                // count into it. In English, for example, 1 selects the "one" form and 3 selects
                // the "other" form with 3 inserted.
                int mediaCount = folder.getMediaCount();
                TextView textView = (TextView) folderItemBinding.count;
                textView.setText(textView.getResources()
                    .getQuantityString(R.plurals.numberOfVideosAvailable, mediaCount, mediaCount));
                return;
            }
            case 1: {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                MediaStoreVideo video = (MediaStoreVideo) currentList.get(position);
                VideoItemBinding videoItemBinding = videoViewHolder.binding;
                ((ConstraintLayout) videoItemBinding.root).setTag(video);
                // Each bind starts a new Glide request built from the holder's context, so the
                // thumbnail comes from the video's content URI.
                RequestManager requestManager = com.bumptech.glide.Glide.with(videoViewHolder.context);
                Uri videoUri = video.getContentUri();
                requestManager.getClass();
                RequestBuilder requestBuilder = requestManager.as(Drawable.class);
                // For android.resource URIs, load gives the request the theme and a signature of the
                // app version and night mode, so their cached images follow both.
                RequestBuilder uriRequest = requestBuilder.load(videoUri);
                // The request is cloned before the transition is added, so setting the transition
                // leaves uriRequest unchanged.
                RequestBuilder imageRequestBase =
                    uriRequest.clone();
                imageRequestBase.getClass();
                // A DrawableTransitionOptions with no options set is attached as the request's
                // transition before loading.
                RequestBuilder fadeRequest = imageRequestBase.transition(new DrawableTransitionOptions());
                ImageView cover = (ImageView) videoItemBinding.cover;
                // into replaces any earlier request on the same ImageView. A recycled row
                // therefore does not receive the thumbnail of the video it showed before.
                fadeRequest.into(cover);
                ((TextView) videoItemBinding.title).setText(video.getDisplayName());
                ((TextView) videoItemBinding.date)
                    .setText(video.getDate());
                ((TextView) videoItemBinding.duration)
                    .setText(video.getDurationText());
                ((TextView) videoItemBinding.size)
                    .setText(video.getVideoSizeText());
                return;
            }
            case 2: {
                // A playlist row shows the name always and the URL only when the preference allows
                // it.
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
                Playlist playlist = (Playlist) currentList.get(position);
                PlaylistItemBinding playlistItemBinding = playlistViewHolder.binding;
                ((FrameLayout) playlistItemBinding.root).setTag(playlist);
                // name and url are binding fields. The preference below is read again on every
                // bind, so a change to it shows once the rows are rebound.
                TextView textViewName = (TextView) playlistItemBinding.name;
                TextView textViewUrl = (TextView) playlistItemBinding.url;
                textViewName
                    .setText(playlist.getPlaylistName());
                // The URL row is VISIBLE unless hidePlaylistUri is set, and then it is GONE. GONE
                // also gives up the row's space. Both branches set visibility, so a
                // recycled row never keeps a stale state.
                if (!AppPreferences.hidePlaylistUri.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[9])) {
                    textViewUrl.setVisibility(View.VISIBLE);
                    textViewUrl
                        .setText(playlist.getPlaylistUrl());
                    return;
                }
                textViewUrl.setVisibility(View.GONE);
                return;
            }
            default: {
                // A history row only shows the stream's media URL as text. The Stream itself is
                // stored as the root view's tag, just as the other kinds store their models.
                StreamViewHolder streamViewHolder = (StreamViewHolder) holder;
                Stream stream = (Stream) currentList.get(position);
                StreamItemBinding streamItemBinding = streamViewHolder.binding;
                ((TextView) streamItemBinding.url)
                    .setText(stream.getMediaStreamUrl());
                ((LinearLayout) streamItemBinding.root).setTag(stream);
                return;
            }
        }
    }
}
