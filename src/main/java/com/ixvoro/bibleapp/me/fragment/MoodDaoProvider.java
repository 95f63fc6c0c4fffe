package com.ixvoro.bibleapp.me.fragment;

import com.ixvoro.bibleapp.common.db.AppDatabase;

import base.app.core.common.util.ContextUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoodDaoProvider extends Lambda implements Function0 {
    public static final MoodDaoProvider INSTANCE = new MoodDaoProvider();

    public MoodDaoProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppDatabase.Companion.getInstance(ContextUtils.appContext())
                .moodDao();
    }
}
