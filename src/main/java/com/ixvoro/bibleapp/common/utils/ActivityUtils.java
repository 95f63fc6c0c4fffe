/*
 * Tells whether an activity is non-null and neither finishing nor destroyed.
 */
package com.ixvoro.bibleapp.common.utils;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
