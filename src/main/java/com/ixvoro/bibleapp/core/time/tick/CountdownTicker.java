/*
 * Reposts one Runnable through a Handler on the given looper. onTick doubles as the running flag,
 * so stop clears it and start replaces it.
 */
package com.ixvoro.bibleapp.core.time.tick;

import android.os.Handler;
import android.os.Looper;

/** Calls its tick on its looper once every interval ms, from start until stop. */
public class CountdownTicker {

    private final Handler handler;
    private final long interval;
    private Runnable onTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // onTick is read once, so the check below can see a stop or start made inside the
            // tick.
            Runnable current = onTick;
            if (current == null) {
                return;
            }
            current.run();
            // Reposts only if the callback was neither replaced nor cleared during run; otherwise
            // start has already posted or stop has ended the chain, and a repost would double the
            // ticks.
            if (onTick == current) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountdownTicker(Looper looper, long interval) {
        this.handler = new Handler(looper);
        this.interval = interval;
    }

    public void start(Runnable onTick) {
        // Stopping first removes any pending post, so two starts never run two chains.
        stop();
        this.onTick = onTick;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        onTick = null;
        handler.removeCallbacks(tick);
    }
}
