/*
 * A fragment that shows the mood history as a RecyclerView list. onCreateView inflates the list
 * and keeps its binding in holder. onViewCreated launches MoodHistoryLoadTask, which loads the
 * mood records on the IO dispatcher with MoodListLoader and maps them to entries with
 * MoodEntryMapper. Back on the launching context, the task then sets up the layout manager,
 * adapter and spacing. onDestroyView clears holder, so the binding is only valid between view
 * creation and destruction.
 */
package com.ixvoro.bibleapp.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.StringCodec;
import base.app.core.databinding.FragmentMoodHistoryBinding;
import base.app.core.me.adapter.MoodHistoryAdapter;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MoodHistoryFragment extends Fragment {
    /**
     * Non-null only while the view exists; it is set in onCreateView and cleared in onDestroyView.
     */
    public FragmentMoodHistoryBinding holder;
    /**
     * Both DAOs are fetched lazily on first access through their provider singletons.
     */
    public final Lazy favoriteDao = LazyKt.lazy(FavoriteDaoProvider.INSTANCE);
    public final Lazy moodDao = LazyKt.lazy(MoodDaoProvider.INSTANCE);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringCodec.decode(""));
        // The layout's root must itself be a RecyclerView; it is cast directly and returned as the
        // fragment's whole view.
        View v = inflater.inflate(2131558527, container, false);
        if (v != null) {
            this.holder = new FragmentMoodHistoryBinding((RecyclerView) v);
            Intrinsics.checkNotNull(holder);
            RecyclerView rv = holder.recyclerView;
            Intrinsics.checkNotNullExpressionValue(rv, StringCodec.decode(""));
            return rv;
        }
        throw new NullPointerException(StringCodec.decode(""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        holder = null;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringCodec.decode(""));
        super.onViewCreated(view, savedInstanceState);
        // Launched in the view lifecycle's scope with an empty context, so the final UI steps run
        // on that scope's main dispatcher and the work is cancelled once the view is destroyed.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MoodHistoryLoadTask(null));
    }

    /**
     * A suspending state machine: stage records how far invokeSuspend got, so each resumption
     * after withContext continues at the right step.
     */
    @DebugMetadata(c = "com.ixvoro.bibleapp.me.fragment.MoodHistoryFragment$onViewCreated$1",
            f = "MoodHistoryFragment.kt",
            l = {43, 47},
            m = "invokeSuspend")
    final class MoodHistoryLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the loaded records across the second suspension, since local variables are lost
        // whenever invokeSuspend returns.
        public Object historyList;
        public int stage;

        public MoodHistoryLoadTask(Continuation<? super MoodHistoryLoadTask> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object p0,
                             Object p1) {
            return new MoodHistoryLoadTask((Continuation) p1).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int currentStage = stage;
            List favorites;
            // Stage 0 loads the records, stage 1 resumes after that, stage 2 resumes after mapping them to entries
            resume:
            {
                if (currentStage != 0) {
                    if (currentStage != 1) {
                        if (currentStage != 2) {
                            // Any other stage means the task was resumed in an impossible state.
                            throw new IllegalStateException(StringCodec.decode(""));
                        }
                        favorites = (List) historyList;
                        ResultKt.throwOnFailure(obj);
                        break resume;
                    }
                    ResultKt.throwOnFailure(obj);
                } else {
                    ResultKt.throwOnFailure(obj);
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    MoodListLoader loader = new MoodListLoader(null);
                    // Stage is set before calling withContext so that, if the call suspends, the
                    // resumed invocation goes straight to stage 1 with the records in obj.
                    stage = 1;
                    obj = BuildersKt.withContext(dispatcher, loader, this);
                    if (obj == suspended) {
                        return suspended;
                    }
                }
                // favorites is null when the DAO returned null; the mapper then yields an empty
                // list.
                favorites = (List) obj;
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                MoodEntryMapper mapper = new MoodEntryMapper(favorites, null);
                historyList = favorites;
                stage = 2;
                Object mapped = BuildersKt.withContext(dispatcher, mapper, this);
                if (mapped == suspended) {
                    return suspended;
                }
                obj = mapped;
            }
            List entries = (List) obj;
            // Execution is back on the launching context here, so the RecyclerView is touched on
            // the main thread.
            FragmentMoodHistoryBinding binding = holder;
            Intrinsics.checkNotNull(binding);
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The adapter gets both the records and their entries. Entries can be shorter than
            // records because the mapper drops unmatched records, and ItemChangeHandler shares the
            // same entries list.
            recyclerView.setAdapter(new MoodHistoryAdapter(favorites,
                    entries,
                    new ItemChangeHandler(recyclerView, MoodHistoryFragment.this, entries)));
            recyclerView.addItemDecoration(new ItemSpacingDecoration());
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj,
                                               Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new MoodHistoryLoadTask((Continuation) continuation);
        }
    }
}
