/*
 * A stateless supplier, shared through INSTANCE, that returns the mood DAO of the app-wide
 * AppDatabase; MoodHistoryFragment wraps it in a lazy, so the lookup happens only on first access.
 */
package com.ixvoro.bibleapp.me.fragment;

import com.ixvoro.bibleapp.common.db.AppDatabase;

import com.ixvoro.bibleapp.common.utils.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoodDaoProvider extends Lambda implements Function0 {
    public static final MoodDaoProvider INSTANCE = new MoodDaoProvider();

    public MoodDaoProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppDatabase.Companion.getInstance(AppUtils.getApp())
                .moodDao();
    }
}
