/*
 * Helpers that let Robolectric tests wait for work done on other threads. One pumps the main
 * looper while polling a condition; the other runs a task on a new thread and blocks until it
 * ends.
 */
package com.ixvoro.bibleapp;

import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Lets the app's background work finish under Robolectric. */
public final class Settle {

    private Settle() {
    }

    /** Runs the main looper until the condition holds, 5 s at most; tells whether it came to hold. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms make the 5 s limit. The looper is idled before each check so that
        // posted callbacks can change the condition.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Runs work off the main thread, as the app's database calls must, and waits for it. */
    public static void inBackground(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Thread(task).start();
        // get rethrows any failure of the work, wrapped in an ExecutionException, so the calling
        // test fails with it.
        task.get();
    }
}
