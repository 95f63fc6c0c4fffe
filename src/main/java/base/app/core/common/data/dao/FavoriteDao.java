/*
 * Room access to stored entries: one lookup by id, and an insert that replaces any row with the
 * same id.
 */
package base.app.core.common.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import base.app.core.common.data.entity.MoodEntry;

/** The entries that mood records are kept for. */
@Dao
public interface FavoriteDao {

    /**
     * Null when no row has that id.
     */
    @Query("SELECT * FROM mood_entry WHERE id = :id")
    MoodEntry findById(long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MoodEntry entry);
}
