/*
 * Holds the Application in a static field for code that has no context. It also creates one
 * main-thread coroutine scope on first use, which every launch reuses.
 */
package com.ixvoro.bibleapp.common.utils;

import android.app.Application;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppUtils {

    /** Set by the Application when it is created. */
    public static Application app;

    private static CoroutineScope appScope;

    private AppUtils() {
    }

    public static Application getApp() {
        return app;
    }

    public static int dp(int value) {
        // Converts dp to pixels by screen density and rounds: 16 dp at density 2 gives 32. app
        // must be set first.
        return Math.round(value * app.getResources().getDisplayMetrics().density);
    }

    /** Runs the block in the app-wide scope, on the main thread, for as long as the app lives. */
    public static void launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // Created on the first launch and kept; nothing shown cancels it.
        if (appScope == null) {
            appScope = CoroutineScopeKt.MainScope();
        }
        // Starts at once in the default mode and adds nothing to the scope's context, so the block
        // runs on the scope's main dispatcher.
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
