/*
 * Logs each tracked event at info level; of the arguments, only event and message are used.
 */
package com.ixvoro.bibleapp.common.track;

import android.util.Log;

/**
 * Event tracking. The analytics service behind it is not rebuilt here: each event's name and
 * message go to the Android log under the tag "Tracker".
 */
public final class Tracker {

    public static final String TAG = "Tracker";

    private Tracker() {
    }

    /** The int is the compiled form's default-argument mask: the other arguments are optional. */
    public static void track(String event, String category, String label, String value,
                             String message, String source, String extra, int mask) {
        // With a null message only the event is logged, and String.valueOf prints a null event as
        // null; otherwise the line reads, for example, start: 3.
        Log.i(TAG, message == null ? String.valueOf(event) : event + ": " + message);
    }
}
