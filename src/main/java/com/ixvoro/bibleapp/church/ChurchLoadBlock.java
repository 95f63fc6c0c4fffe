/*
 * A one-step Kotlin coroutine body that builds the scene's sprites from the kept item levels and
 * stores them in the view model for ChurchApplyBlock to add; invoke and create each build a fresh
 * copy for the same activity.
 */
package com.ixvoro.bibleapp.church;

import android.content.res.Resources;

import com.ixvoro.bibleapp.church.logic.ChurchItem;
import com.ixvoro.bibleapp.church.logic.ChurchState;
import com.ixvoro.bibleapp.church.sprite.PrimarySprite;
import com.ixvoro.bibleapp.church.sprite.ProgressSprite;
import com.ixvoro.bibleapp.church.sprite.QuaternarySprite;
import com.ixvoro.bibleapp.church.sprite.SecondarySprite;
import com.ixvoro.bibleapp.church.sprite.TertiarySprite;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Off the main thread: loads the four item sprites at their kept levels and the progress sprite. */
public final class ChurchLoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChurchActivity activity;

    public ChurchLoadBlock(Continuation<? super ChurchLoadBlock> continuation, ChurchActivity activity) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new ChurchLoadBlock((Continuation) completion, activity).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChurchLoadBlock((Continuation) completion, activity);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with.
        ResultKt.throwOnFailure(result);
        Resources resources = activity.getResources();
        // Each item sprite is built at the level ChurchState holds for its item at the moment this
        // runs.
        ChurchState state = ChurchState.INSTANCE;
        // Arrays.asList gives a fixed-size list, whose entries can be replaced but not added or
        // removed. The four item sprites come first and the progress sprite last, and the progress
        // sprite takes no resources and no level.
        activity.getViewModel().layers = Arrays.asList(
                new PrimarySprite(resources, state.getLevel(ChurchItem.Primary.INSTANCE)),
                new SecondarySprite(resources, state.getLevel(ChurchItem.Secondary.INSTANCE)),
                new TertiarySprite(resources, state.getLevel(ChurchItem.Tertiary.INSTANCE)),
                new QuaternarySprite(resources, state.getLevel(ChurchItem.Quaternary.INSTANCE)),
                new ProgressSprite());
        return Unit.INSTANCE;
    }
}
