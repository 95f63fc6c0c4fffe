/*
 * One row of mood_record, linking a mood to an entry by that entry's id.
 */
package base.app.core.common.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A mood (1 to 5) chosen for an entry; type names the kind of record. */
@Entity(tableName = "mood_record")
public class MoodRecord {

    public enum Type { Mood }

    /**
     * Left at 0 on insert, so that Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String type;

    public long entryId;

    public int mood;
}
