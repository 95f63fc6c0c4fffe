/*
 * A single shared access point for reading stored entries through the app database.
 */
package base.app.core.repository.mood;

import android.content.Context;

import com.ixvoro.bibleapp.common.db.AppDatabase;

import base.app.core.common.data.entity.MoodEntry;

public final class MoodEntryRepository {

    public static final MoodEntryRepository INSTANCE = new MoodEntryRepository();

    private MoodEntryRepository() {
    }

    /** The stored entry with that id, or null. */
    public MoodEntry find(Context context, long entryId) {
        // Looks the entry up through favoriteDao, which serves the mood_entry table.
        return AppDatabase.Companion.getInstance(context).favoriteDao().findById(entryId);
    }
}
