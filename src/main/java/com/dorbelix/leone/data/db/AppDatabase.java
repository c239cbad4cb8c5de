/*
 * Abstract Room database exposing one DAO accessor per table; AppDatabase_Impl supplies each
 * accessor and the open helper.
 */
package com.dorbelix.leone.data.db;

import androidx.room.RoomDatabase;

/** The app's database "AppDB" (version 5): tables playlist, stream and favorite_channel. */
public abstract class AppDatabase extends RoomDatabase {

    public abstract StreamEntityDao streamDao();

    public abstract PlaylistEntityDao playlistDao();

    public abstract FavoriteChannelEntityDao favoriteChannelDao();

}
