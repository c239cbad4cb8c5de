/*
 * Room insertion adapter that serves three tables from one class, picked by the kind given at
 * construction: 0 for favorite_channel, 1 for playlist, and any other value for stream. Room
 * compiles the SQL from createQuery and then calls bind for each entity to fill the placeholders.
 * The column order in each INSERT string and the placeholder indices in bind must therefore stay
 * in step, and each entity passed in must be of the class that matches kind.
 */
package unnamed;

import com.dorbelix.leone.data.entities.FavoriteChannelEntity;
import com.dorbelix.leone.data.entities.PlaylistEntity;
import com.dorbelix.leone.data.entities.StreamEntity;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertionAdapter extends androidx.room.EntityInsertionAdapter<Object> {

    /**
     * Fixed for the adapter's lifetime; bind and createQuery both switch on it, so one instance
     * always inserts into a single table.
     */
    public final int kind;

    public EntityInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Placeholders are 1-based. An entity of the wrong class fails its cast with
     * ClassCastException. Values bound without a null check are expected to be non-null, while
     * nullable ones go through bindNull, because bindString does not accept null.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                FavoriteChannelEntity favoriteChannelEntity = (FavoriteChannelEntity) entity;
                statement.bindString(1, favoriteChannelEntity.getFavoriteChannel());
                statement.bindString(2, favoriteChannelEntity.getPlaylistUrl());
                return;
            case 1:
                PlaylistEntity playlistEntity = (PlaylistEntity) entity;
                statement.bindString(1, playlistEntity.getPlaylistUrl());
                statement.bindString(2, playlistEntity.getPlaylistName());
                statement.bindString(3, playlistEntity.getUserAgent());
                // playlist_sort_num is bound as an integer with bindLong.
                statement.bindLong(4, playlistEntity.getSortNum());
                String filePath = playlistEntity.getFilePath();
                if (filePath == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, filePath);
                    return;
                }
            default:
                // Every kind other than 0 or 1 lands here, so an out-of-range kind writes to the
                // stream table.
                StreamEntity streamEntity = (StreamEntity) entity;
                statement.bindString(1, streamEntity.getMediaStreamUrl());
                String cookieValue = streamEntity.getCookieValue();
                if (cookieValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, cookieValue);
                }
                String refererValue = streamEntity.getRefererValue();
                if (refererValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, refererValue);
                }
                String originValue = streamEntity.getOriginValue();
                if (originValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, originValue);
                }
                String drmLicense = streamEntity.getDrmLicense();
                if (drmLicense == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, drmLicense);
                }
                String userAgent = streamEntity.getUserAgent();
                if (userAgent == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, userAgent);
                }
                String drmSchema = streamEntity.getDrmSchema();
                if (drmSchema == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, drmSchema);
                }
                // created_at fills the eighth placeholder.
                statement.bindLong(8, streamEntity.getCreatedAt());
                return;
        }
    }

    @Override
    public final String createQuery() {
        // Each statement's placeholder count must match what bind fills for the same kind: 2, 5 or
        // 8.
        switch (kind) {
            case 0:
                return "INSERT INTO `favorite_channel` (`fav_channel`,`playlist_url`) VALUES (?,?)";
            case 1:
                return "INSERT INTO `playlist` (`playlist_url`,`playlist_name`,`user_agent`,`playlist_sort_num`,`file_path`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT INTO `stream` (`stream_url`,`cookie_value`,`referer_value`,`origin_value`,`drm_license`,`user_agent`,`drm_schema`,`created_at`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

}
