/*
 * Counting depends on call order: prepare must run before start, since start only increments the
 * static field and saves it.
 */
package com.ixvoro.bibleapp.common.utils;

import android.content.SharedPreferences;

import com.ixvoro.bibleapp.common.track.Tracker;

/**
 * Counts the screen's starts: prepare() reads the stored count once a process, start() stores this
 * start and tracks it with its number.
 */
public final class StartupTasks {

    private static final String STARTS = "starts";

    /** The starts so far, this one included once start() has run; -1 until prepared. */
    public static int startCount = -1;

    private StartupTasks() {
    }

    private static SharedPreferences preferences() {
        return AppUtils.getApp().getSharedPreferences("startup", 0);
    }

    public static void prepare() {
        // A negative count means the stored value has not been read, so later calls in the same
        // process keep the in-memory count.
        if (startCount < 0) {
            startCount = preferences().getInt(STARTS, 0);
        }
    }

    public static void start() {
        // Without prepare, start turns -1 into 0 and stores 0.
        startCount++;
        preferences().edit().putInt(STARTS, startCount).apply();
        // The count goes out as the message, so the log reads, for example, start: 4.
        Tracker.track("start", null, null, null, String.valueOf(startCount), null, null, 110);
    }
}
