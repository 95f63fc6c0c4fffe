/*
 * Keeps the guide step and the item levels in the church shared preferences, read afresh on every
 * call. The countdown is held only in memory, as LiveData that starts at 60. raiseLevel and
 * countDown each stop at their bound.
 */
package com.ixvoro.bibleapp.church.logic;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.ixvoro.bibleapp.common.utils.AppUtils;

/** The guide step and each item's level, kept across starts, and the time left that the top bar shows. */
public final class ChurchState {

    public static final ChurchState INSTANCE = new ChurchState();

    public static final long START_COUNTDOWN = 60L;

    /** Seconds left. */
    public static final MutableLiveData<Long> countdown = new MutableLiveData<>(START_COUNTDOWN);

    private static final String STEP = "step";

    private ChurchState() {
    }

    private static SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE. AppUtils.app must be set before any call here.
        return AppUtils.getApp().getSharedPreferences("church", 0);
    }

    public long getStep() {
        return preferences().getLong(STEP, 0L);
    }

    public void setStep(long step) {
        preferences().edit().putLong(STEP, step).apply();
    }

    public int getLevel(ChurchItem item) {
        return preferences().getInt(item.name, 0);
    }

    /** Raises the item a level, MAX_LEVEL at most; returns its level. */
    public int raiseLevel(ChurchItem item) {
        // Capped at MAX_LEVEL: from level 4 it stores 4 again and returns 4.
        int level = Math.min(getLevel(item) + 1, ChurchItem.MAX_LEVEL);
        // apply updates the in-memory preferences at once, so a getLevel right after sees the new
        // level.
        preferences().edit().putInt(item.name, level).apply();
        return level;
    }

    /** Takes a second off the time left, if any is left; tells whether any is left after it. */
    public boolean countDown() {
        Long left = countdown.getValue();
        // Stops at zero, so repeated calls never take the value below 0.
        if (left == null || left <= 0) {
            return false;
        }
        // LiveData.setValue must run on the main thread, so countDown must too.
        countdown.setValue(left - 1);
        // Compares the value from before the decrement: from 1 it sets 0 and returns false, and
        // from 2 it sets 1 and returns true.
        return left > 1;
    }
}
