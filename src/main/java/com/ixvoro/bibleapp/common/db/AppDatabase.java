/*
 * Declares a Room database over mood records and entries. Companion.getInstance builds it once per
 * process into the volatile instance, using double-checked locking. The two DAOs come from Room's
 * generated subclass.
 */
package com.ixvoro.bibleapp.common.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import base.app.core.common.data.dao.FavoriteDao;
import base.app.core.common.data.dao.MoodDao;
import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;

@Database(entities = {MoodRecord.class, MoodEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();

    /** The one instance of this process. */
    public static volatile AppDatabase instance;

    public abstract MoodDao moodDao();

    public abstract FavoriteDao favoriteDao();

    public static final class Companion {

        public AppDatabase getInstance(Context context) {
            // The first check, made without the lock, skips locking once the database is built.
            // The second check, under the lock, stops two threads from both building it.
            if (instance == null) {
                synchronized (AppDatabase.class) {
                    if (instance == null) {
                        // Built on the application context, so the instance holds no activity.
                        instance = Room.databaseBuilder(context.getApplicationContext(),
                                AppDatabase.class, "app.db").build();
                    }
                }
            }
            return instance;
        }
    }
}
