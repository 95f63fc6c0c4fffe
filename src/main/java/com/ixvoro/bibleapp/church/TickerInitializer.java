/*
 * Creates the CountdownTicker behind ChurchActivity's lazy ticker field, bound to the main looper
 * with a 1000 ms period; the shared stateless INSTANCE builds a new ticker on each invoke.
 */
package com.ixvoro.bibleapp.church;

import android.os.Looper;

import com.ixvoro.bibleapp.core.time.tick.CountdownTicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TickerInitializer extends Lambda implements Function0 {

    public static final TickerInitializer INSTANCE = new TickerInitializer();

    @Override
    public Object invoke() {
        Looper mainLooper = Looper.getMainLooper();
        // Ticks once per second on the main thread
        return new CountdownTicker(mainLooper, 1000L);
    }

    public TickerInitializer() {
        super(0);
    }
}
