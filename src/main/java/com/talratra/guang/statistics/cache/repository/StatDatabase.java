/*
 * A Room database that holds only the Stat table at schema version 1; its data is reached through
 * statDao().
 */
package com.talratra.guang.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatEventDao;

/**
 * The local database of statistics events.
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatEventDao statDao();
}
