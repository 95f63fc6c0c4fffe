/*
 * Holds the display's pixel size in static fields for the church scene.
 */
package com.ixvoro.bibleapp.church;

import android.util.DisplayMetrics;

import com.ixvoro.bibleapp.common.utils.AppUtils;

/** The size of the church scene: the display's. */
public final class ChurchScreen {

    public static final ChurchScreen INSTANCE = new ChurchScreen();

    public static int width;
    public static int height;

    static {
        DisplayMetrics metrics = AppUtils.getApp().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    private ChurchScreen() {
    }
}
