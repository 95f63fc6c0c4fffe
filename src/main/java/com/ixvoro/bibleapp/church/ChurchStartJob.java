/*
 * The coroutine body that opens the church screen in order: start the ticker, run the load step,
 * then the apply step, then startBackgroundWork. label records how far it got, so when a step
 * suspends and the coroutine later resumes, invokeSuspend skips the steps already done.
 */
package com.ixvoro.bibleapp.church;

import com.ixvoro.bibleapp.church.logic.ChurchState;
import com.ixvoro.bibleapp.common.utils.ActivityUtils;
import com.ixvoro.bibleapp.core.time.tick.CountdownTicker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Starts the church screen: the timer, the scene (loaded off the main thread, then applied) and the music. */
public final class ChurchStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChurchActivity activity;
    /**
     * 0 before anything has run, 1 while loading, 2 while applying.
     */
    public int label;

    public ChurchStartJob(ChurchActivity activity, Continuation<? super ChurchStartJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new ChurchStartJob(activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChurchStartJob(activity, (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            CountdownTicker ticker = (CountdownTicker) activity.ticker.getValue();
            // Each tick counts ChurchState down, and the ticker stops once the activity is gone or
            // countDown returns false.
            ticker.start(() -> {
                if (!ActivityUtils.isAlive(activity) || !ChurchState.INSTANCE.countDown()) {
                    ticker.stop();
                }
            });
            // Set before the call, so that a resume after suspension enters the next step and not
            // this one again.
            label = 1;
            if (ChurchActivity.runLoadBlock(activity, this) == suspended) {
                return suspended;
            }
        }
        if (label == 1) {
            label = 2;
            if (ChurchActivity.runApplyBlock(activity, this) == suspended) {
                return suspended;
            }
        }
        // Reached directly when neither step suspended, or on the resume after the apply step.
        ChurchActivity.startBackgroundWork(activity);
        return Unit.INSTANCE;
    }
}
