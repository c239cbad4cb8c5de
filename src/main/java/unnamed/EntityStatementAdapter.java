/*
 * Supplies Room delete and update statements for three tables (favorite_channel, playlist and
 * stream), choosing both the SQL and the parameter binding from the kind number given at
 * construction. createQuery returns the statement text and bind fills its placeholders from an
 * entity, so the two switches must stay in step: for each kind, the bind indices follow the
 * question marks in order. Kinds 0, 2 and 4 delete the row matched by one key column. Kinds 1, 3
 * and the default branch update every column and then bind the same key again for the WHERE
 * clause.
 */
package unnamed;

import com.dorbelix.leone.data.entities.FavoriteChannelEntity;
import com.dorbelix.leone.data.entities.PlaylistEntity;
import com.dorbelix.leone.data.entities.StreamEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityStatementAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Picks table and operation: 0 and 1 for favorite_channel, 2 and 3 for playlist, 4 for stream
     * deletion; any other value takes the default branch, which updates stream.
     */
    public final int kind;
    public EntityStatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                FavoriteChannelEntity favoriteChannelEntity = (FavoriteChannelEntity) entity;
                statement.bindString(1, favoriteChannelEntity.getFavoriteChannel());
                return;
            case 1:
                FavoriteChannelEntity favoriteChannelEntity2 = (FavoriteChannelEntity) entity;
                statement.bindString(1, favoriteChannelEntity2.getFavoriteChannel());
                statement.bindString(2, favoriteChannelEntity2.getPlaylistUrl());
                // The WHERE parameter reuses the entity's own fav_channel, so the row updated is
                // the one whose fav_channel equals the entity's current value.
                statement.bindString(3, favoriteChannelEntity2.getFavoriteChannel());
                return;
            case 2:
                statement.bindString(1, ((PlaylistEntity) entity).getPlaylistUrl());
                return;
            case 3:
                PlaylistEntity playlistEntity = (PlaylistEntity) entity;
                statement.bindString(1, playlistEntity.getPlaylistUrl());
                statement.bindString(2, playlistEntity.getPlaylistName());
                statement.bindString(3, playlistEntity.getUserAgent());
                // sortNum is bound as a long into playlist_sort_num.
                statement.bindLong(4, playlistEntity.getSortNum());
                String filePath = playlistEntity.getFilePath();
                // file_path may be null, so a null path binds SQL NULL rather than passing null to
                // bindString.
                if (filePath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, filePath);
                }
                // The sixth parameter is the WHERE playlist_url, taken from the same entity.
                statement.bindString(6, playlistEntity.getPlaylistUrl());
                return;
            case 4:
                statement.bindString(1, ((StreamEntity) entity).getMediaStreamUrl());
                return;
            // Covers kind 5 and every unlisted kind; the nine parameters follow the column order
            // of the stream UPDATE query. Cookie, referer, origin, DRM license, user agent and DRM
            // schema may each be null and then bind SQL NULL.
            default:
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
                // createdAt is bound as a long, and stream_url is bound again at index 9 to match
                // the WHERE clause.
                statement.bindLong(8, streamEntity.getCreatedAt());
                statement.bindString(9, streamEntity.getMediaStreamUrl());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `favorite_channel` WHERE `fav_channel` = ?";
            case 1:
                return "UPDATE `favorite_channel` SET `fav_channel` = ?,`playlist_url` = ? WHERE `fav_channel` = ?";
            case 2:
                return "DELETE FROM `playlist` WHERE `playlist_url` = ?";
            case 3:
                return "UPDATE `playlist` SET `playlist_url` = ?,`playlist_name` = ?,`user_agent` = ?,`playlist_sort_num` = ?,`file_path` = ? WHERE `playlist_url` = ?";
            case 4:
                return "DELETE FROM `stream` WHERE `stream_url` = ?";
            default:
                return "UPDATE `stream` SET `stream_url` = ?,`cookie_value` = ?,`referer_value` = ?,`origin_value` = ?,`drm_license` = ?,`user_agent` = ?,`drm_schema` = ?,`created_at` = ? WHERE `stream_url` = ?";
        }
    }
}
