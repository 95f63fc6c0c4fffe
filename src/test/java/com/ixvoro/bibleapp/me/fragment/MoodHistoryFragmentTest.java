/*
 * Robolectric tests that seed the app database, launch MainActivity and check the mood history
 * list it shows as its first content view. Each test starts with the shared AppDatabase instance
 * cleared and writes rows on a background thread through Settle.inBackground. openHistory then
 * waits with Settle.until for the list's adapter before textOf and tagOf read rows by child index.
 * The tests cover ordering and filtering, an empty database, changing a mood and keeping it, and
 * leaving the screen before loading ends.
 */
package com.ixvoro.bibleapp.me.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.MainActivity;
import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.Settle;
import com.ixvoro.bibleapp.common.db.AppDatabase;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;
import base.app.core.me.adapter.MoodHistoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class MoodHistoryFragmentTest {

    @Before
    public void freshDatabase() {
        // Dropping the static instance before every test keeps rows stored by an earlier test out
        // of this one.
        AppDatabase.instance = null;
    }

    private static AppDatabase database() {
        return AppDatabase.Companion.getInstance(AppUtils.getApp());
    }

    /**
     * A null text stores only the MoodRecord, with no MoodEntry for its entryId; the first test
     * uses this to make a record that has no entry. Entries go through favoriteDao and records
     * through moodDao.
     */
    private static void store(String type, long entryId, int mood, String text) {
        if (text != null) {
            MoodEntry entry = new MoodEntry();
            entry.id = entryId;
            entry.text = text;
            database().favoriteDao().insert(entry);
        }
        MoodRecord record = new MoodRecord();
        record.type = type;
        record.entryId = entryId;
        record.mood = mood;
        database().moodDao().insert(record);
    }

    /** Opens the app and waits for its history to load. */
    private static RecyclerView openHistory() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The list is taken to be the first child of the content frame; the cast throws if
        // anything else sits there.
        RecyclerView list = (RecyclerView) content.getChildAt(0);
        // A null adapter means the history has not arrived yet; the test fails if Settle.until
        // returns false.
        assertTrue(Settle.until(() -> list.getAdapter() != null));
        return list;
    }

    /**
     * Rows are found by child index, so row counts laid-out children and is valid only while that
     * many are on screen.
     */
    private static String textOf(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.entry_text)).getText().toString();
    }

    private static MoodTagView tagOf(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.mood_tag);
    }

    @Test
    public void showsStoredMoodsNewestFirstLeavingOutRecordsWithoutAnEntry() throws Exception {
        // Entries 1 and 3 are Mood records with text, entry 7 is a Mood record with no entry, and
        // entry 2 has another type. Only 3 and 1 may show, so the count is 2, with the
        // later-stored 3 above 1.
        Settle.inBackground(() -> {
            store("Mood", 1, 2, "first");
            store("Mood", 7, 3, null);
            store("Other", 2, 1, "other type");
            store("Mood", 3, 5, "third");
        });
        RecyclerView list = openHistory();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("third", textOf(list, 0));
        assertEquals("first", textOf(list, 1));
        // Entry 3 has mood 5, so only its fifth frame is selected; entry 1 has mood 2, so its
        // second frame is.
        assertTrue(tagOf(list, 0).binding.fifthMoodFrame.isSelected());
        assertFalse(tagOf(list, 0).binding.secondMoodFrame.isSelected());
        assertTrue(tagOf(list, 1).binding.secondMoodFrame.isSelected());
        // The first shown entry is expected to carry the favorite flag.
        assertTrue(((MoodHistoryAdapter) list.getAdapter()).entries.get(0).favorite);
        // The first row sits 24dp below the list's top, and each next row 24dp below the previous
        // row's bottom.
        int space = AppUtils.dp(24);
        assertEquals(space, list.getChildAt(0).getTop());
        assertEquals(list.getChildAt(0).getBottom() + space, list.getChildAt(1).getTop());
    }

    @Test
    public void emptyDatabaseShowsAnEmptyList() throws Exception {
        assertEquals(0, openHistory().getAdapter().getItemCount());
    }

    @Test
    public void choosingAnotherMoodShowsItAtOnceAndKeepsIt() throws Exception {
        Settle.inBackground(() -> store("Mood", 1, 2, "only"));
        RecyclerView list = openHistory();
        tagOf(list, 0).binding.fourthMoodFrame.performClick();
        // The result of this wait is not asserted; the next two lines check the selection
        // directly.
        Settle.until(() -> tagOf(list, 0).binding.fourthMoodFrame.isSelected());
        assertTrue(tagOf(list, 0).binding.fourthMoodFrame.isSelected());
        assertFalse(tagOf(list, 0).binding.secondMoodFrame.isSelected());

        int[] stored = new int[1];
        // Polls the database until the stored mood for the Mood record reads 4, each try reading
        // on a background thread; a failed read fails the test.
        assertTrue(Settle.until(() -> {
            try {
                Settle.inBackground(() -> stored[0] = database().moodDao().findByType("Mood").get(0).mood);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return stored[0] == 4;
        }));
        // A new activity must read the changed mood back from the database and select the fourth
        // frame.
        RecyclerView reopened = openHistory();
        assertTrue(tagOf(reopened, 0).binding.fourthMoodFrame.isSelected());
    }

    @Test
    public void leavingBeforeTheHistoryLoadsAndComingBackShowsIt() throws Exception {
        Settle.inBackground(() -> store("Mood", 1, 2, "only"));
        // crash catches any uncaught error on the test thread while loading finishes with no
        // history view shown; the wait must return false, meaning nothing was thrown.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        // started, the history loading, then left for another screen
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(Settle.until(() -> crash[0] != null));
        Thread.currentThread().setUncaughtExceptionHandler(null);

        // Resuming and popping the back stack brings the history back, and it must then load and
        // show the stored entry.
        controller.resume().visible();
        activity.getSupportFragmentManager().popBackStackImmediate();
        ViewGroup content = activity.findViewById(android.R.id.content);
        RecyclerView list = (RecyclerView) content.getChildAt(0);
        assertTrue(Settle.until(() -> list.getAdapter() != null));
        assertEquals("only", textOf(list, 0));
    }
}
