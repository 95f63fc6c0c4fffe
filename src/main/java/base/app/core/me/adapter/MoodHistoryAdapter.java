/*
 * Shows each stored entry with its mood in a MoodTagView; the constructor pairs entries with
 * records once, and a tap writes the new mood into the paired record, then passes the row position
 * and the record to onChange.
 */
package base.app.core.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

import java.util.ArrayList;
import java.util.List;

import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;
import base.app.core.databinding.MoodTagViewBinding;
import kotlin.jvm.functions.Function2;

/** A row per entry with the mood of its record; choosing a mood changes the record and calls onChange. */
public final class MoodHistoryAdapter extends RecyclerView.Adapter<MoodHistoryAdapter.Holder> {

    public final List<MoodEntry> entries;
    /**
     * Index i holds the record for entries.get(i).
     */
    public final List<MoodRecord> rowRecords = new ArrayList<>();
    public final Function2<Object, Object, Object> onChange;

    public MoodHistoryAdapter(List<MoodRecord> records, List<MoodEntry> entries,
                              Function2<Object, Object, Object> onChange) {
        this.entries = entries;
        this.onChange = onChange;
        // The entries follow the records, less the records whose entry is not stored
        int next = 0;
        for (MoodEntry entry : entries) {
            // Skips records until one belongs to this entry; entries must come in the order of
            // their records, or get runs past the end and throws IndexOutOfBoundsException.
            while (records.get(next).entryId != entry.id) {
                next++;
            }
            // With record entryIds 7, 9, 4 and entries 7, 4: entry 7 takes index 0, and entry 4
            // skips index 1 and takes index 2.
            rowRecords.add(records.get(next++));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mood_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MoodRecord record = rowRecords.get(position);
        holder.text.setText(entries.get(position).text);
        MoodTagViewBinding tag = holder.moodTag.binding;
        FrameLayout[] frames = {tag.firstMoodFrame, tag.secondMoodFrame, tag.thirdMoodFrame,
                tag.fourthMoodFrame, tag.fifthMoodFrame};
        for (int i = 0; i < frames.length; i++) {
            // Mood 3 selects only index 2; a mood outside 1 to 5 selects no frame.
            frames[i].setSelected(i + 1 == record.mood);
        }
        // Set anew on every bind, so that a recycled view reports to the row it now shows.
        holder.moodTag.setOnSelectMoodListener(mood -> {
            record.mood = mood;
            // The position is read at tap time, not bind time, so a row moved since binding
            // reports where it is now.
            onChange.invoke(holder.getBindingAdapterPosition(), record);
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final MoodTagView moodTag;

        public Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.entry_text);
            moodTag = itemView.findViewById(R.id.mood_tag);
        }
    }
}
