/*
 * A Kotlin coroutine body that finishes the scene once ChurchLoadBlock has filled the view model's
 * layers; invoke and create each build a fresh copy for the same activity.
 */
package com.ixvoro.bibleapp.church;

import com.ixvoro.bibleapp.church.logic.ChurchGuide;
import com.ixvoro.bibleapp.church.logic.ChurchState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * On the main thread: puts the loaded sprites on the surface and refreshes them. Without a guide to
 * run the controls show; a guide left at step 1, the first item's dialog, shows it again now that
 * the items are there.
 */
public final class ChurchApplyBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChurchActivity activity;

    public ChurchApplyBlock(Continuation<? super ChurchApplyBlock> continuation, ChurchActivity activity) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new ChurchApplyBlock((Continuation) completion, activity).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChurchApplyBlock((Continuation) completion, activity);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with.
        ResultKt.throwOnFailure(result);
        ChurchViewModel model = activity.getViewModel();
        // Depends on ChurchLoadBlock having run first, as ChurchStartJob orders them; before that,
        // layers is null.
        activity.binding.surfaceView.addLayers(model.layers);
        // Sends the current levels and the progress to the guide's view, if there is one.
        model.refresh();
        if (!ChurchGuide.INSTANCE.isActive()) {
            activity.setControlsVisible(true);
        } else if (ChurchState.INSTANCE.getStep() == 1L) {
            ChurchGuide.INSTANCE.showItem();
        }
        return Unit.INSTANCE;
    }
}
