/*
 * A coroutine body that turns stored MoodRecords into MoodEntries by looking up each record's
 * entryId through MoodEntryRepository. MoodHistoryFragment runs it on the IO dispatcher with
 * withContext. It never suspends, so invokeSuspend runs straight through in one pass.
 */
package com.ixvoro.bibleapp.me.fragment;

import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import base.app.core.repository.mood.MoodEntryRepository;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "",
        f = "MoodHistoryFragment.kt",
        l = {},
        m = "invokeSuspend")
public final class MoodEntryMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<MoodRecord> moods;

    public MoodEntryMapper(List<MoodRecord> moods, Continuation<? super MoodEntryMapper> continuation) {
        super(2, (Continuation) continuation);
        this.moods = moods;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        return new MoodEntryMapper(moods, (Continuation) p1)
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure handed in by the coroutine machinery before any work begins.
        ResultKt.throwOnFailure(obj);
        Collection collection = moods;
        Object result;
        // Null and empty input both give an empty list, so the caller never receives null from
        // this method.
        boolean empty = collection == null || collection.isEmpty();
        if (empty) {
            result = EmptyList.INSTANCE;
        } else {
            Collection entries = new ArrayList();
            for (MoodRecord record : moods) {
                MoodEntry entry = MoodEntryRepository.INSTANCE.find(AppUtils.getApp(),
                        record.entryId);
                if (entry == null) {
                    entry = null;
                } else {
                    // Every found entry is flagged as favorite, and records whose entry is not
                    // found are dropped; with three records and one missing entry, the result
                    // holds two entries in record order.
                    entry.favorite = true;
                }
                if (entry != null) {
                    entries.add(entry);
                }
            }

            result = entries;
        }
        return result;
    }

    // Used by the coroutine runtime to build a fresh instance bound to the given continuation,
    // carrying over the same records.
    @Override
    public final Continuation<Unit> create(Object obj,
                                           Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoodEntryMapper(moods, (Continuation) continuation);
    }
}
