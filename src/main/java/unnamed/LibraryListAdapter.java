package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorbelix.leone.R;
import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.MediaStoreVideo;
import com.dorbelix.leone.model.Playlist;
import com.dorbelix.leone.model.Stream;
import com.google.android.material.card.MaterialCardView;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.UUID;

/**
 * Adapter for four kinds of library rows. The kind is fixed per instance by the viewType field;
 * the RecyclerView's own view type argument is ignored.
 */
public final class LibraryListAdapter extends ListAdapterBase {

    public static final LazyProvider folderType = new LazyProvider(1);
    public static final LazyProvider videoType = new LazyProvider(2);
    public static final LazyProvider playlistType = new LazyProvider(3);
    public static final LazyProvider streamType = new LazyProvider(4);

    /**
     * Only read in onItemsChanged, where it is cast to ItemsChangeHandler. It must hold null or an
     * ItemsChangeHandler, or that cast throws ClassCastException.
     */
    public Object items;
    /**
     * Selects layout and binding in both create and bind: 0 is folders, 1 is gallery videos, 2 is
     * playlists, and any other value is stream history.
     */
    public final int viewType;

    public LibraryListAdapter(LazyProvider itemType, int i) {
        super(itemType);
        this.viewType = i;
    }

    /**
     * The default adapter is the gallery kind: videoType with viewType 1.
     */
    public LibraryListAdapter() {
        this(LibraryListAdapter.videoType, 1);
    }

    /**
     * Only the gallery kind reports list changes. A null handler is skipped, so an unset items
     * field is allowed.
     */
    @Override
    public void onItemsChanged(List oldItems, List newItems) {
        if (this.viewType != 1) {
            return;
        }
        ItemsChangeHandler handler = (ItemsChangeHandler) this.items;
        if (handler != null) {
            handler.onChanged();
        }
    }

    /**
     * Every holder from one instance has the same class, because the switch reads this.viewType
     * and not the parameter. Inflating with attachToRoot false leaves attaching to the
     * RecyclerView.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_folder, parent, false);
                // viewId is set before each lookup. If a view is missing, the exception then names
                // the first required ID that was absent.
                int viewId = R.id.imageView;
                // This view must exist, but it is not kept in the binding.
                if ((ImageView) LaunchHelper.findView(view, R.id.imageView) != null) {
                    viewId = R.id.tv_folder_name;
                    TextView mTvFolderName = (TextView) LaunchHelper.findView(view, R.id.tv_folder_name);
                    if (mTvFolderName != null) {
                        viewId = R.id.tv_videos_count;
                        TextView mVideosCount = (TextView) LaunchHelper.findView(view, R.id.tv_videos_count);
                        if (mVideosCount != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new FolderViewHolder(this, new FolderItemBinding((LinearLayout) view, mTvFolderName, mVideosCount, 16));
                        }
                    }
                }
                // Thrown when any required child is absent. getResourceName turns the numeric ID
                // into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gallery, parent, false);
                int viewId = R.id.cover_view;
                if ((MaterialCardView) LaunchHelper.findView(view, R.id.cover_view) != null) {
                    viewId = R.id.iv_cover;
                    ImageView mIvCover = (ImageView) LaunchHelper.findView(view, R.id.iv_cover);
                    if (mIvCover != null) {
                        viewId = R.id.iv_option;
                        ImageView mIvOption = (ImageView) LaunchHelper.findView(view, R.id.iv_option);
                        if (mIvOption != null) {
                            viewId = R.id.tv_date;
                            TextView mTvDate = (TextView) LaunchHelper.findView(view, R.id.tv_date);
                            if (mTvDate != null) {
                                viewId = R.id.tv_duration;
                                TextView mTvDuration = (TextView) LaunchHelper.findView(view, R.id.tv_duration);
                                if (mTvDuration != null) {
                                    viewId = R.id.tv_name;
                                    TextView mTvName = (TextView) LaunchHelper.findView(view, R.id.tv_name);
                                    if (mTvName != null) {
                                        viewId = R.id.tv_size;
                                        TextView mTvSize = (TextView) LaunchHelper.findView(view, R.id.tv_size);
                                        if (mTvSize != null) {
                                            VideoItemBinding videoItemBinding = new VideoItemBinding(0);
                                            // The root of item_gallery must be a ConstraintLayout.
                                            videoItemBinding.root = (ConstraintLayout) view;
                                            videoItemBinding.cover = mIvCover;
                                            videoItemBinding.option = mIvOption;
                                            videoItemBinding.date = mTvDate;
                                            videoItemBinding.duration = mTvDuration;
                                            videoItemBinding.title = mTvName;
                                            videoItemBinding.size = mTvSize;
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
                ImageView mEditPlaylist = (ImageView) LaunchHelper.findView(view, R.id.editPlaylist);
                if (mEditPlaylist != null) {
                    viewId = R.id.materialCardPlaylist;
                    if ((MaterialCardView) LaunchHelper.findView(view, R.id.materialCardPlaylist) != null) {
                        viewId = R.id.tvPlaylistKey;
                        TextView mPlaylistKey = (TextView) LaunchHelper.findView(view, R.id.tvPlaylistKey);
                        if (mPlaylistKey != null) {
                            viewId = R.id.tvPlaylistValue;
                            TextView mPlaylistValue = (TextView) LaunchHelper.findView(view, R.id.tvPlaylistValue);
                            if (mPlaylistValue != null) {
                                // The root of item_recycle_playlist must be a FrameLayout.
                                return new PlaylistViewHolder(this, new PlaylistItemBinding((FrameLayout) view, mEditPlaylist, mPlaylistKey, mPlaylistValue, 10));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
            // Every viewType other than 0, 1 and 2 ends up here.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_streaming_history, parent, false);
                int viewId = R.id.delete_url;
                ImageView mDeleteUrl = (ImageView) LaunchHelper.findView(view, R.id.delete_url);
                if (mDeleteUrl != null) {
                    viewId = R.id.materialCardStream;
                    if ((MaterialCardView) LaunchHelper.findView(view, R.id.materialCardStream) != null) {
                        viewId = R.id.tv_stream_url;
                        TextView mStreamUrl = (TextView) LaunchHelper.findView(view, R.id.tv_stream_url);
                        if (mStreamUrl != null) {
                            // The root of item_streaming_history must be a LinearLayout.
                            return new StreamViewHolder(this, new StreamItemBinding((LinearLayout) view, mDeleteUrl, mStreamUrl, 17));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            }
        }
    }

    /**
     * Each holder cast and item cast must match what onCreateViewHolder built for the same
     * viewType. The list in state must hold that model type, or binding throws ClassCastException.
     * Each root gets its item as tag, so handlers can read the item from the view.
     */
    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        int viewType = this.viewType;
        ListAdapterState listAdapterState = this.state;
        switch (viewType) {
            case 0: {
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                MediaStoreFolder folderO = (MediaStoreFolder) listAdapterState.items.get(position);
                FolderItemBinding folderItemBinding = folderViewHolder.binding;
                ((LinearLayout) folderItemBinding.root).setTag(folderO);
                ((TextView) folderItemBinding.name).setText(folderO.getName());
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. For example, 1 picks the singular form, and 3 picks the plural form
                // showing "3".
                int mediaCount = folderO.getMediaCount();
                TextView textView = (TextView) folderItemBinding.count;
                textView.setText(textView.getResources()
                    .getQuantityString(R.plurals.numberOfVideosAvailable, mediaCount, mediaCount));
                return;
            }
            case 1: {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                MediaStoreVideo videoO = (MediaStoreVideo) listAdapterState.items.get(position);
                VideoItemBinding videoItemBinding = videoViewHolder.binding;
                ((ConstraintLayout) videoItemBinding.root).setTag(videoO);
                // The image request is bound to the holder's context.
                ImageRequestManager iRequest_manager = com.bumptech.glide.Glide.with(videoViewHolder.context);
                Uri videoUri = videoO.getContentUri();
                iRequest_manager.getClass();
                // The image is decoded as a Drawable so it can be set on the cover ImageView.
                ImageRequestBuilder iRequest_builder = new ImageRequestBuilder(iRequest_manager.context, iRequest_manager, Drawable.class, iRequest_manager.options);
                ImageRequestBase iRequest_builder2 = iRequest_builder.load(videoUri);
                // Only android.resource URIs get a theme and a signature. Their cached image then
                // stops matching when the app version or the night mode changes.
                if (videoUri != null && "android.resource".equals(videoUri.getScheme())) {
                    Context ctx = iRequest_builder.context;
                    ImageRequestBase iRequest_builder3 = (ImageRequestBuilder) iRequest_builder2.applyTheme(ctx.getTheme());
                    ConcurrentHashMap concurrentHashMap = SignatureCache.cache;
                    String packageName = ctx.getPackageName();
                    ConcurrentHashMap concurrentHashMap2 = SignatureCache.cache;
                    Digestible digestible = (Digestible) concurrentHashMap2.get(packageName);
                    // The version key is cached per package name, so the package lookup normally
                    // happens once per process.
                    if (digestible == null) {
                        PackageInfo packageInfo = null;
                        try {
                            PackageInfo info = ctx.getPackageManager()
                                .getPackageInfo(ctx.getPackageName(), 0);
                            packageInfo = info;
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + ctx.getPackageName(), e);
                        }
                        // If package info cannot be read, a random UUID is used. Cached entries
                        // under that key then never match in a later process.
                        String sb = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID()
                            .toString();
                        digestible = new AppVersionKey(sb);
                        // putIfAbsent settles a race between threads: the first stored key wins,
                        // and every caller uses that one.
                        Digestible digestible2 = (Digestible) concurrentHashMap2.putIfAbsent(packageName, digestible);
                        if (digestible2 != null) {
                            digestible = digestible2;
                        }
                    }
                    Configuration configuration = ctx.getResources()
                        .getConfiguration();
                    // uiMode & 48 keeps only the night-mode bits (UI_MODE_NIGHT_MASK, 0x30). For
                    // example, night yes gives 32 and night no gives 16, so each mode caches
                    // separately.
                    ImageRequestBuilder iRequest_builder4 = (ImageRequestBuilder) iRequest_builder3.signature(new ImageCacheKey((configuration.uiMode & 48), digestible));
                    iRequest_builder2 = iRequest_builder4;
                }
                ImageRequestBase imageRequestBase =
                    (ImageRequestBuilder) iRequest_builder2.clone();
                imageRequestBase.getClass();
                ExecutorHolder ioScheduler = ExecutorHolder.DEFAULT;
                ImageRequestBuilder iRequest_builder5 = (ImageRequestBuilder) imageRequestBase.transition(new ImageTransition());
                ImageView cover = (ImageView) videoItemBinding.cover;
                // into() loads into this ImageView, which replaces whatever request a recycled
                // cover had before.
                iRequest_builder5.into(cover);
                ((TextView) videoItemBinding.title).setText(videoO.getDisplayName());
                ((TextView) videoItemBinding.date)
                    .setText(videoO.getDate());
                ((TextView) videoItemBinding.duration)
                    .setText(videoO.getDuration_2());
                ((TextView) videoItemBinding.size)
                    .setText(videoO.getVideoSize_2());
                return;
            }
            case 2: {
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
                Playlist playlistO = (Playlist) listAdapterState.items.get(position);
                PlaylistItemBinding playlistItemBinding = playlistViewHolder.binding;
                ((FrameLayout) playlistItemBinding.root).setTag(playlistO);
                TextView textViewName = (TextView) playlistItemBinding.name;
                TextView textViewUrl = (TextView) playlistItemBinding.url;
                textViewName
                    .setText(playlistO.getPlaylistName());
                // The URL row is VISIBLE (0) unless hidePlaylistUri is set, and then it is GONE
                // (8). GONE also gives up the row's space. Both branches set visibility, so a
                // recycled row never keeps a stale state.
                if (!AppPreferences.hidePlaylistUri.contains(AppPreferences.INSTANCE, AppPreferences.PROPERTIES[9])) {
                    textViewUrl.setVisibility(0);
                    textViewUrl
                        .setText(playlistO.getPlaylistUrl());
                    return;
                }
                textViewUrl.setVisibility(8);
                return;
            }
            default: {
                StreamViewHolder streamViewHolder = (StreamViewHolder) holder;
                Stream streamO = (Stream) listAdapterState.items.get(position);
                StreamItemBinding streamItemBinding = streamViewHolder.binding;
                ((TextView) streamItemBinding.url)
                    .setText(streamO.getMediaStreamUrl());
                ((LinearLayout) streamItemBinding.root).setTag(streamO);
                return;
            }
        }
    }
}
