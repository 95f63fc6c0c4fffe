/*
 * Offers view helpers: visibility shortcuts, a click listener that drops taps within a window of
 * the last accepted tap, and an insets listener that pads a view down past the status bar or
 * cutout. Both listeners fix their settings when they are set up.
 */
package com.ixvoro.bibleapp.common.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public final class ViewUtils {

    public static final long CLICK_INTERVAL = 500L;

    private ViewUtils() {
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    /** Calls onClick for a tap unless the last one came less than interval ms before (mask bit 0: the default). */
    public static void setOnClick(View view, long interval, Function1<? super View, ?> onClick, int mask) {
        // Bit 0 of mask replaces the passed interval with CLICK_INTERVAL, 500 ms.
        long wait = (mask & 1) != 0 ? CLICK_INTERVAL : interval;
        view.setOnClickListener(new View.OnClickListener() {
            // Starts one wait below zero, so the first tap passes even when elapsedRealtime is
            // still small.
            private long lastClick = -wait;

            @Override
            public void onClick(View clicked) {
                long now = SystemClock.elapsedRealtime();
                // With 500 ms, taps at 1000 and 1300 ms: the second is dropped, and one at 1600 is
                // taken, since the window counts from the last accepted tap.
                if (now - lastClick < wait) {
                    return;
                }
                lastClick = now;
                onClick.invoke(clicked);
            }
        });
    }

    /**
     * Fits the view below the status bar or cutout: its top padding becomes that inset plus
     * extraTop, and a height over 0 grows by it (mask bits 1 and 2: extraTop and extraBottom are 0).
     */
    public static void applyInsets(View view, Activity activity, int extraTop, int extraBottom,
                                   int height, int mask) {
        // Bit 1 of mask zeroes extraTop and bit 2 zeroes extraBottom.
        int top = (mask & 2) != 0 ? 0 : extraTop;
        int bottom = (mask & 4) != 0 ? 0 : extraBottom;
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            int inset = insets.getSystemWindowInsetTop();
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                // The larger of the status-bar inset and the cutout's safe top wins: 24 against 32
                // gives 32.
                inset = Math.max(inset, cutout.getSafeInsetTop());
            }
            // The bottom padding is set to bottom alone, replacing any padding the view had; left
            // and right padding are kept.
            v.setPadding(v.getPaddingLeft(), inset + top, v.getPaddingRight(), bottom);
            if (height > 0) {
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // Grows by the inset, the top and the bottom: height 56, inset 24, top 8 and
                // bottom 0 give 88.
                params.height = height + inset + top + bottom;
                v.setLayoutParams(params);
            }
            // Returns the insets unchanged, so they are not consumed.
            return insets;
        });
        // Asks the decor view to dispatch insets again, so the listener runs now rather than at
        // the next inset change.
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
