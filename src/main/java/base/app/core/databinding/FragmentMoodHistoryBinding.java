/*
 * Holds the mood history screen's RecyclerView, the only view it binds.
 */
package base.app.core.databinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentMoodHistoryBinding {

    public final RecyclerView recyclerView;

    public FragmentMoodHistoryBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
