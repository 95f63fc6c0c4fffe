/*
 * A Robolectric test that works as a launcher. It picks a setup by the entry property and lets the
 * main looper settle. It then gathers the activity window and every showing dialog window, prints
 * each visible text, and paints them into one bitmap saved as a PNG. The church entry also paints
 * the surface's layers by hand and redraws the top bar above them. Each case must set activity
 * before the shared capture code runs.
 */
package com.ixvoro.bibleapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.church.ChurchActivity;
import com.ixvoro.bibleapp.church.ChurchSurfaceView;
import com.ixvoro.bibleapp.church.ChurchViewModel;
import com.ixvoro.bibleapp.church.widget.select.PagerGridLayoutManager;
import com.ixvoro.bibleapp.common.db.AppDatabase;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import com.ixvoro.bibleapp.quiz.fragment.guide.QuizGuideChooseDialogFragment;
import com.ixvoro.bibleapp.quiz.fragment.guide.QuizGuideCountdownDialogFragment;
import com.ixvoro.bibleapp.quiz.fragment.guide.QuizGuideUpgradeDialogFragment;

import app.common.base.widget.layer.Layer;
import base.app.core.common.data.entity.MoodEntry;
import base.app.core.common.data.entity.MoodRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: launches the entry named by -Dentry under Robolectric, prints the texts that
 * its screen shows and writes target/<entry>.png. Run as: mvn -q test -Dtest=AppLauncher -Dentry=mood
 * The quiz guide entries take -Doffset=<px>, the offset in their arguments; without it they have none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Falls back to mood when -Dentry is absent.
        String entry = System.getProperty("entry", "mood");
        Activity activity;
        switch (entry) {
            case "mood":
                // The sample moods are stored off the main thread, because Room refuses
                // main-thread queries by default.
                Settle.inBackground(AppLauncher::storeMoods);
                // setup takes the activity through create, start and resume.
                activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // The activity's first content view is taken to be a RecyclerView, and the wait
                // condition is that its adapter is set.
                Settle.until(() -> ((RecyclerView) content.getChildAt(0)).getAdapter() != null);
                break;
            case "choose":
            case "countdown":
            case "upgrade":
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                // The entry name picks the fragment and is also its tag in show.
                DialogFragment guide = entry.equals("choose") ? new QuizGuideChooseDialogFragment()
                        : entry.equals("countdown") ? new QuizGuideCountdownDialogFragment()
                        : new QuizGuideUpgradeDialogFragment();
                String offset = System.getProperty("offset", "");
                // Without -Doffset, no arguments are set at all.
                if (!offset.isEmpty()) {
                    // the offsets, under the key that the dialogs read
                    Bundle arguments = new Bundle();
                    // The array holds 0 and then the offset; Integer.parseInt throws on a
                    // non-numeric offset, which fails the test.
                    arguments.putIntArray(StringCodec.decode(""), new int[] {0, Integer.parseInt(offset)});
                    guide.setArguments(arguments);
                }
                guide.show(host.getSupportFragmentManager(), entry);
                // Runs two seconds of main-looper time so the fragment transaction commits and its
                // dialog shows.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                activity = host;
                break;
            case "church":
                activity = Robolectric.buildActivity(ChurchActivity.class).setup().get();
                ChurchViewModel model = ((ChurchActivity) activity).getViewModel();
                // Waits until the view model has its layers and the surface holds at least one
                // layer.
                Settle.until(() -> model.layers != null && !surfaceOf(activity).layers.isEmpty());
                // the audio host reports the music loaded
                Shadows.shadowOf(model.soundPool).notifyResourceLoaded(R.raw.church_music, true);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // Prints whether the shadow sound pool recorded church_music as played.
                System.out.println("music playing: " + Shadows.shadowOf(model.soundPool).wasResourcePlayed(R.raw.church_music));
                break;
            case "grid":
                activity = Robolectric.buildActivity(Activity.class).setup().get();
                RecyclerView grid = new RecyclerView(activity);
                grid.setLayoutManager(new PagerGridLayoutManager(3, 3, 1));
                grid.setAdapter(new NumberAdapter(20));
                // A bare activity shows a grid of 20 items from NumberAdapter as its whole
                // content.
                activity.setContentView(grid);
                break;
            default:
                // An unknown entry fails with the list of valid names.
                throw new IllegalArgumentException("no entry " + entry + ": mood, choose, countdown, upgrade, church, grid");
        }
        // Drains pending main-looper work so layout and drawing are done before capture.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        roots.add(screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are added to the capture.
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        // The bitmap takes the size of the activity's decor view, so a larger dialog is clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        System.out.println("== " + entry + ": " + activity.getClass().getName());
        for (View root : roots) {
            printTexts(root);
            canvas.save();
            if (root != screen) {
                // Centres each dialog window on the screen: a 300 px wide dialog on a 720 px
                // screen shifts 210 px right.
                canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
            // The scene's layers are drawn after the decor, then the top bar is drawn again so it
            // sits above them.
            if (root == screen && activity instanceof ChurchActivity) {
                // a surface's content is not part of the view's drawing: draw the scene's layers in its place
                for (Layer layer : surfaceOf(activity).layers) {
                    // A null dirty rect makes each LevelSprite draw wherever it is.
                    layer.draw(canvas, null);
                }
                root.findViewById(R.id.church_top_bar).draw(canvas);
            }
        }
        File png = new File("target", entry + ".png");
        // try-with-resources closes the stream even if compress throws; FileOutputStream fails if
        // the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + png.getAbsolutePath());
    }

    private static ChurchSurfaceView surfaceOf(Activity activity) {
        // Works only for a ChurchActivity; any other activity throws ClassCastException.
        return ((ChurchActivity) activity).binding.surfaceView;
    }

    /** Three entries, each with a mood record, stored as the app stores them. */
    private static void storeMoods() {
        // Uses the same singleton as the app, so the app reads these rows.
        AppDatabase database = AppDatabase.Companion.getInstance(AppUtils.getApp());
        String[] texts = {"Psalm 23:1", "John 3:16", "Romans 8:28"};
        for (int i = 0; i < texts.length; i++) {
            MoodEntry entry = new MoodEntry();
            // Ids run 1 to 3, and each record points at its entry through entryId, with mood 1 to
            // 3.
            entry.id = i + 1;
            entry.text = texts[i];
            database.favoriteDao().insert(entry);
            MoodRecord record = new MoodRecord();
            // type is stored as the enum constant's name.
            record.type = MoodRecord.Type.Mood.name();
            record.entryId = entry.id;
            record.mood = i + 1;
            database.moodDao().insert(record);
        }
    }

    private static void printTexts(View view) {
        // Skips views that are not shown or wholly off screen, and their children with them.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
