/*
 * Room access to mood records: reading all records of one type, adding one, and changing one.
 */
package base.app.core.common.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import base.app.core.common.data.entity.MoodRecord;

@Dao
public interface MoodDao {

    /** The records of that type in the order they were stored. */
    @Query("SELECT * FROM mood_record WHERE type = :type ORDER BY id")
    List<MoodRecord> findByType(String type);

    @Insert
    long insert(MoodRecord record);

    /**
     * Matches the row by its id, so the record must already be stored.
     */
    @Update
    void update(MoodRecord record);
}
