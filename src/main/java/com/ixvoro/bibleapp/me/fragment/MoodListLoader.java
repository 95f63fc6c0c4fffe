/*
 * A coroutine body that reads all records of type Mood from the app's AppDatabase and returns them
 * in the reverse of the order the DAO gave them. MoodHistoryFragment runs it on the IO dispatcher
 * through withContext, and it does no suspension of its own.
 */
package com.ixvoro.bibleapp.me.fragment;

import com.ixvoro.bibleapp.common.db.AppDatabase;

import base.app.core.common.data.dao.MoodDao;
import base.app.core.common.data.entity.MoodRecord;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import kotlin.ResultKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ixvoro.bibleapp.me.fragment.MoodHistoryFragment$onViewCreated$1$favoriteList$1",
        f = "MoodHistoryFragment.kt",
        l = {},
        m = "invokeSuspend")
public final class MoodListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public MoodListLoader(Continuation<? super MoodListLoader> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        return new MoodListLoader((Continuation) p1)
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The database instance is obtained on each run rather than taken from the fragment's lazy
        // DAO.
        MoodDao moodDao = AppDatabase.Companion.getInstance(AppUtils.getApp())
                .moodDao();
        // Records are selected by the name of the Mood constant of MoodRecord.Type.
        Collection collection = moodDao.findByType(MoodRecord.Type.Mood.name());
        List records;
        // A null result from the DAO is passed through as null rather than as an empty list.
        if (collection == null) {
            records = null;
        } else {
            // Reversed copy of the stored records
            Intrinsics.checkNotNullParameter(collection, "<this>");
            // Zero or one record is copied as is, since reversing changes nothing. Larger lists
            // are copied and then reversed, so [a, b, c] becomes [c, b, a] and the DAO's own
            // collection is never modified.
            if (collection.size() <= 1) {
                records = CollectionsKt.toList((Iterable) collection);
            } else {
                records = CollectionsKt.toMutableList(collection);
                Intrinsics.checkNotNullParameter(records, "<this>");
                Collections.reverse(records);
            }
        }

        return records;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                           Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoodListLoader((Continuation) continuation);
    }
}
