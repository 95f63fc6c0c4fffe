/*
 * Adapts a click to a Kotlin one-argument function: invoke ignores the clicked view and passes the
 * activity to the subclass's onClick.
 */
package com.ixvoro.bibleapp.church;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A tap on one of the top bar's buttons. */
public abstract class ChurchClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final ChurchActivity activity;

    protected ChurchClick(ChurchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View clicked) {
        onClick(activity);
        return Unit.INSTANCE;
    }

    protected abstract void onClick(ChurchActivity activity);
}
