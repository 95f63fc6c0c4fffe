/*
 * A Kotlin coroutine body that writes one changed MoodRecord to the database. Each invoke or
 * create makes a fresh copy carrying the same record, fragment, list and position, and the body
 * runs in a single step with no suspension point.
 */
package base.app.core.me.task;

import com.ixvoro.bibleapp.common.db.AppDatabase;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import com.ixvoro.bibleapp.me.fragment.MoodHistoryFragment;

import java.util.List;

import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores a record whose mood was changed in the history's row at position. */
public final class MoodItemUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoodRecord record;
    public final MoodHistoryFragment fragment;
    public final List<MoodEntry> list;
    public final int position;

    public MoodItemUpdateTask(MoodRecord record, MoodHistoryFragment fragment, List<MoodEntry> list,
                              int position, Continuation<? super MoodItemUpdateTask> continuation) {
        // Arity 2: a scope and a completion.
        super(2, (Continuation) continuation);
        this.record = record;
        this.fragment = fragment;
        this.list = list;
        this.position = position;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs the fresh copy's body at once, with Unit as the resume value.
        return new MoodItemUpdateTask(record, fragment, list, position, (Continuation) completion)
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds the copy without running it; the coroutine machinery starts it later through
        // invokeSuspend.
        return (Continuation<Unit>) (Continuation) new MoodItemUpdateTask(record, fragment, list, position,
                (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // Runs on whatever thread the coroutine is on and returns once Room has written the row.
        AppDatabase.Companion.getInstance(AppUtils.getApp()).moodDao().update(record);
        return Unit.INSTANCE;
    }
}
