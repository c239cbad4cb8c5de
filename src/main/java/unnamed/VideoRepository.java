/*
 * Reads the device's video entries from MediaStore, groups them into per-directory folder
 * summaries, and obtains deletion requests for single videos. queryVideos runs one
 * content-resolver query, sorted by two stored preference indices, and turns each row into a
 * MediaStoreVideo through videoFromCursor; getFolders builds on that list. getDeleteIntentSender
 * either deletes a video directly or returns an IntentSender the caller must launch. When a
 * recoverable permission error occurs, it also remembers the video in pendingVideo.
 */
package unnamed;

import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.dorbelix.leone.model.MediaStoreFolder;
import com.dorbelix.leone.model.MediaStoreVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class VideoRepository {

    /**
     * Supplies the content resolver for every query and delete.
     */
    public final Context context;
    public final CoroutineScope scope;

    public VideoRepository(Context context) {
        this.context = context;
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    /**
     * Set only by getDeleteIntentSender when it catches a recoverable security exception; it holds
     * the video whose deletion was refused pending user action, and nothing here clears it.
     */
    public MediaStoreVideo pendingVideo;

    /**
     * Returns all video rows from external storage in the user's chosen sort order, or an empty
     * list when the resolver returns no cursor.
     */
    public ArrayList<MediaStoreVideo> queryVideos() {
        ArrayList<MediaStoreVideo> videos = new ArrayList<>();

        // Index 0 is descending and 1 is ascending; the leading space separates the keyword from
        // the column name.
        String[] order = new String[]{" DESC", " ASC"};

        // Sort column choices, indexed by the stored sort preference: 0 date modified, 1 name, 2
        // duration, 3 size.
        String[] columns = new String[]{
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.SIZE
        };

        // For example, a stored column index of 2 and order index of 1 pick "duration" and " ASC";
        // an index outside either array throws ArrayIndexOutOfBoundsException.
        String orderBy = StringUtil.join(
                columns[AppPreferences.sortByVideos.getValue(AppPreferences.INSTANCE
                        , AppPreferences.delegatedProperties[6])],
                order[AppPreferences.sortOrderVideos.getValue(AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[7])]
        );

        Uri collection;
        // From Android 10 the external volume is named explicitly; older versions use the fixed
        // external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Video.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL);
        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        // Projection. List columns we are interested in.
        String[] projection = new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.MIME_TYPE
        };

        // Try-with-resources closes the cursor even if converting a row throws.
        try (Cursor cursor = context.getContentResolver().query(
                collection,    // Uri
                projection,                // projection
                null,              // selection
                null,          // selectionArgs
                orderBy                    // sortOrder e.g. "date_modified DESC"
        )) {
            if (cursor != null) {
                cursor.getCount();

                // A row whose file path has no parent makes videoFromCursor throw, which aborts
                // the whole query rather than skipping that row.
                while (cursor.moveToNext()) {
                    MediaStoreVideo video = videoFromCursor(cursor);
                    videos.add(video);
                }
            }
        }

        return videos;
    }

    /**
     * Groups videos by the parent directory of their file path and returns one summary per
     * directory with its total byte size and video count.
     */
    public ArrayList<MediaStoreFolder> getFolders() {
        List<MediaStoreVideo> videos = queryVideos();

        // LinkedHashMap keeps directories in the order of their first video, so the folder order
        // follows the query's sort order.
        LinkedHashMap<File, List<MediaStoreVideo>> groupedMap = new LinkedHashMap<>();

        for (MediaStoreVideo video : videos) {
            File parentFile = new File(video.getPath()).getParentFile();
            List<MediaStoreVideo> videoGroup = groupedMap.get(parentFile);
            if (videoGroup == null) {
                videoGroup = new ArrayList<>();
                groupedMap.put(parentFile, videoGroup);
            }
            videoGroup.add(video);
        }

        ArrayList<MediaStoreFolder> folders = new ArrayList<>();

        for (Map.Entry<File, List<MediaStoreVideo>> group : groupedMap.entrySet()) {
            File key = group.getKey();
            MediaStoreFolder folder = null;
            // A path without a parent gives a null key, and that group produces no folder.
            if (key != null) {
                long totalSize = 0L;
                for (MediaStoreVideo item : group.getValue()) {
                    // Example: /a/x.mp4 of 10 bytes, /a/y.mp4 of 5 bytes and /b/z.mp4 of 3 bytes
                    // give folder /a with size 15 and count 2, then folder /b with size 3 and
                    // count 1.
                    totalSize += item.getVideoSize();
                }
                folder = new MediaStoreFolder(
                        key.getPath(),
                        key.getName(),
                        totalSize,
                        group.getValue().size()
                );
            }
            if (folder != null) {
                folders.add(folder);
            }
        }

        return folders;
    }

    /**
     * Returns an IntentSender the caller must launch to finish the deletion, or null when the
     * video was deleted directly.
     */
    public IntentSender getDeleteIntentSender(MediaStoreVideo video) {
        try {
            // From Android 11 a system delete request is built and its sender returned; nothing is
            // deleted until that request is launched and confirmed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return MediaStore.createDeleteRequest(
                        context.getContentResolver(),
                        Collections.singletonList(video.getContentUri())
                ).getIntentSender();
            } else {
                // < Android 11
                context.getContentResolver().delete(video.getContentUri(),
                        MediaStore.MediaColumns._ID + " = ?",
                        new String[]{String.valueOf(video.getId())});

                return null;
            }

        } catch (SecurityException securityException) {
            // Only from Android 10 can the exception be a RecoverableSecurityException; any other
            // security failure is rethrown unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RecoverableSecurityException recoverableSecurityException = securityException instanceof RecoverableSecurityException ?
                        (RecoverableSecurityException) securityException :
                        null;

                if (recoverableSecurityException == null) {
                    throw securityException;
                } else {
                    // Stored so the video stays reachable after the IntentSender for the user
                    // action is returned.
                    pendingVideo = video;

                    return recoverableSecurityException.getUserAction()
                            .getActionIntent()
                            .getIntentSender();
                }
            } else {
                throw securityException;
            }
        }

    }

    /**
     * Builds one MediaStoreVideo from the cursor's current row; each column lookup throws
     * IllegalArgumentException if that column is missing from the projection.
     */
    public static MediaStoreVideo videoFromCursor(Cursor cursor) {
        long id = cursor.getLong(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String displayName = cursor.getString(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        String path = cursor.getString(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // The DATA column is read again here to find the parent directory of the same path stored
        // above.
        File parentFile = new File(
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)))
                .getParentFile();
        String parentPath;
        // A path with no parent directory, such as a bare file name, throws IllegalStateException
        // instead of yielding a video.
        if (parentFile != null) {
            parentPath = parentFile.getPath();
            if (parentPath == null) {
                throw new IllegalStateException("Parent file is null.");
            }
        } else {
            throw new IllegalStateException("Parent file is null.");
        }
        long dateModified = cursor.getLong(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
        long duration = cursor.getLong(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        Uri contentUri;
        // This is the same collection choice as in queryVideos, so the item URI points into the
        // collection the row came from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Video.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        // Appends the row id as the final path segment; for id 42 the URI ends in /42.
        contentUri = ContentUris.withAppendedId(contentUri, id);

        long videoSize = cursor.getLong(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
        );

        String mimeType = cursor.getString(
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
        );

        return new MediaStoreVideo(
                id,
                displayName,
                path,
                parentPath,
                dateModified,
                contentUri,
                duration,
                videoSize,
                mimeType
        );
    }
}
