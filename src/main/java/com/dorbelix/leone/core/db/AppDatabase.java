/*
 * Abstract Room database that hands out the app's single ContentDao through getDao.
 */
package com.dorbelix.leone.core.db;

import androidx.room.RoomDatabase;

import unnamed.ContentDao;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase INSTANCE;

    public abstract ContentDao getDao();

}
