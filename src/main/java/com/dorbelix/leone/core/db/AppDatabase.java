package com.dorbelix.leone.core.db;

import unnamed.AbstractDatabase;
import unnamed.ContentDao;

public abstract class AppDatabase extends AbstractDatabase {
    /**
     * Volatile, so a value written by one thread is seen by readers on other threads.
     */
    public static volatile AppDatabase INSTANCE;

    public abstract ContentDao getDao();

}
