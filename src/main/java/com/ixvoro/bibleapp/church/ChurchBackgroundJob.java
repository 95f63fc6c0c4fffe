/*
 * A one-step Kotlin coroutine body that toggles the church music; invoke and create each build a
 * fresh copy for the same activity.
 */
package com.ixvoro.bibleapp.church;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Starts the background music, or stops it if it plays, and shows which on the play button. */
public final class ChurchBackgroundJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChurchActivity activity;

    public ChurchBackgroundJob(ChurchActivity activity, Continuation<? super ChurchBackgroundJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new ChurchBackgroundJob(activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChurchBackgroundJob(activity, (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with.
        ResultKt.throwOnFailure(result);
        // toggleMusic returns whether the music is on now, and that value goes to
        // setBackgroundState; while the sound is still loading, on means it starts once it has
        // loaded and the screen is resumed.
        ChurchActivity.setBackgroundState(activity, activity.getViewModel().toggleMusic());
        return Unit.INSTANCE;
    }
}
