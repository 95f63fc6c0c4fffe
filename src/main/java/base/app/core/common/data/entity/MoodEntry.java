/*
 * A stored entry: its id, its text and a favorite flag.
 */
package base.app.core.common.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The entry that a mood record is about. */
@Entity(tableName = "mood_entry")
public class MoodEntry {

    /**
     * Set by the caller; Room does not generate it.
     */
    @PrimaryKey
    public long id;

    public String text;

    public boolean favorite;
}
