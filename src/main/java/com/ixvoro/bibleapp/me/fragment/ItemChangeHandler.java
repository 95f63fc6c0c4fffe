/*
 * A two-argument callback that reacts to a changed mood row: it redraws that row at once, then
 * starts a MoodItemUpdateTask in the background. It holds the RecyclerView, the owning
 * MoodHistoryFragment and the shared list of entries, and passes the record, fragment, list and
 * position on to the task.
 */
package com.ixvoro.bibleapp.me.fragment;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.StringCodec;
import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;
import base.app.core.me.task.MoodItemUpdateTask;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

public final class ItemChangeHandler extends Lambda implements Function2 {
    public final List<MoodEntry> list;
    public final RecyclerView recyclerView;
    public final MoodHistoryFragment fragment;

    public ItemChangeHandler(RecyclerView recyclerView,
                             MoodHistoryFragment fragment,
                             List<MoodEntry> list) {
        super(2);
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The first argument must be a Number holding the adapter position and the second a
        // MoodRecord; other types fail with ClassCastException, and a null record fails the check
        // before any UI update.
        int position = ((Number) p0).intValue();
        MoodRecord record = (MoodRecord) p1;
        Intrinsics.checkNotNullParameter(record, StringCodec.decode(""));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        // Runs on the IO dispatcher in the fragment's own lifecycle scope, not its view's scope;
        // it starts even when no adapter is attached.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new MoodItemUpdateTask(record,
                        fragment,
                        list,
                        position, null));
        return Unit.INSTANCE;
    }
}
