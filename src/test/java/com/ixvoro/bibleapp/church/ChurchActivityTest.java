/*
 * Drives the church screen through Robolectric. Each test sets the guide step in the shared
 * ChurchState, builds the activity and waits for its surface to hold five layers. It then taps
 * views or calls the activity and view model directly, and checks the process-wide DialogStack,
 * the sprites, the sound pool, the tracker log and the receiver. Because both the state and the
 * dialog stack outlive any one activity, the dialog list is cleared before each test and again
 * between the several opens within a test.
 */
package com.ixvoro.bibleapp.church;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.ixvoro.bibleapp.church.logic.ChurchGuide.DONE;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.Settle;
import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;
import com.ixvoro.bibleapp.church.dialog.guide.HelpDialog;
import com.ixvoro.bibleapp.church.dialog.guide.HintDialog;
import com.ixvoro.bibleapp.church.dialog.guide.SettingsDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.ConfirmDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.InfoDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.ItemDialog;
import com.ixvoro.bibleapp.church.logic.ChurchItem;
import com.ixvoro.bibleapp.church.logic.ChurchState;
import com.ixvoro.bibleapp.church.logic.DialogStack;
import com.ixvoro.bibleapp.church.sprite.LevelSprite;
import com.ixvoro.bibleapp.church.sprite.PrimarySprite;
import com.ixvoro.bibleapp.church.sprite.ProgressSprite;
import com.ixvoro.bibleapp.church.sprite.SecondarySprite;
import com.ixvoro.bibleapp.common.track.Tracker;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import com.ixvoro.bibleapp.databinding.ChurchControlsBinding;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChurchActivityTest {

    private ActivityController<ChurchActivity> controller;
    private ChurchActivity activity;

    @Before
    public void noDialogsLeft() {
        // DialogStack is a singleton, so dialogs left over from an earlier test would change what
        // top() returns here.
        DialogStack.getInstance().dialogs.clear();
    }

    /** Opens the screen with the guide at that step and waits for its scene. */
    private ChurchActivity open(long step) throws InterruptedException {
        // The step is set before the activity is built, because the guide reads it while the
        // screen starts.
        ChurchState.INSTANCE.setStep(step);
        controller = Robolectric.buildActivity(ChurchActivity.class).setup();
        activity = controller.get();
        // Fails the test if the scene has not reached its five layers within Settle's 5 s.
        assertTrue(Settle.until(() -> activity.binding.surfaceView.layers.size() == 5));
        return activity;
    }

    private static List<ChurchDialog> dialogs() {
        return DialogStack.getInstance().dialogs;
    }

    private static ChurchDialog top() {
        // Null when no dialog is open, so instanceof checks on it fail cleanly instead of
        // throwing.
        return dialogs().isEmpty() ? null : dialogs().get(dialogs().size() - 1);
    }

    private static void tap(View view) {
        view.performClick();
        // Runs tasks posted up to 600 ms after the click, so delayed work triggered by the tap is
        // done before the test checks.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private boolean controlsShown() {
        return ((ChurchControlsBinding) activity.controlsBinding.getValue()).root.getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensFullScreenWithTheSceneTheTimerTheMusicAndAnEvent() throws Exception {
        // Cleared first so that only tracker logs from this opening count toward the check below.
        ShadowLog.clear();
        open(DONE);
        assertEquals(ChurchScreen.width, activity.binding.surfaceView.getLayoutParams().width);
        assertEquals(ChurchScreen.height, activity.binding.surfaceView.getLayoutParams().height);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        long left = ChurchState.countdown.getValue();
        assertEquals(String.valueOf(left), activity.binding.topBar.timerText.getText().toString());
        // One second of looper time takes the timer text down by exactly one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(String.valueOf(left - 1), activity.binding.topBar.timerText.getText().toString());
        for (int i = 0; i < 4; i++) {
            assertSame(activity.binding.surfaceView, activity.binding.surfaceView.layers.get(i).host);
        }
        assertTrue(controlsShown());

        ChurchViewModel model = activity.getViewModel();
        // The shadow pool plays nothing until it is told the track has loaded; the model then
        // starts the music in response.
        shadowOf(model.soundPool).notifyResourceLoaded(R.raw.church_music, true);
        assertTrue(shadowOf(model.soundPool).wasResourcePlayed(R.raw.church_music));
        assertFalse(ShadowLog.getLogsForTag(Tracker.TAG).isEmpty());
    }

    @Test
    public void topBarButtonsShowTheirDialogsAndTurnTheMusic() throws Exception {
        open(DONE);
        tap(activity.binding.topBar.closeButton);
        assertTrue(top() instanceof ConfirmDialog);
        // While a dialog is open, both the top bar and the controls are hidden; closing the last
        // dialog shows them again.
        assertEquals(View.GONE, activity.binding.topBar.root.getVisibility());
        assertFalse(controlsShown());
        tap(top().findViewById(R.id.dialog_close));
        assertTrue(dialogs().isEmpty());
        assertEquals(View.VISIBLE, activity.binding.topBar.root.getVisibility());
        assertTrue(controlsShown());

        tap(activity.binding.topBar.timerText);
        assertTrue(top() instanceof InfoDialog);
        tap(top().findViewById(R.id.dialog_close));
        tap(activity.binding.topBar.menuButton);
        assertTrue(top() instanceof HelpDialog);
        tap(top().findViewById(R.id.dialog_close));

        assertTrue(activity.getViewModel().musicOn);
        tap(activity.binding.topBar.playButton);
        assertFalse(activity.getViewModel().musicOn);
        tap(activity.binding.topBar.playButton);
        assertTrue(activity.getViewModel().musicOn);

        tap(activity.binding.topBar.closeButton);
        tap(top().findViewById(R.id.dialog_confirm));
        assertTrue(activity.isFinishing());
        assertTrue(dialogs().isEmpty());
    }

    @Test
    public void guideWalksItsStepsOnAFirstStartOnly() throws Exception {
        open(0);
        // With step 0, the guide shows these four dialogs in this order, and closing each one
        // moves the step on by one.
        Class<?>[] steps = {SettingsDialog.class, ItemDialog.class, InfoDialog.class, HintDialog.class};
        for (int step = 0; step < steps.length; step++) {
            assertEquals(step, ChurchState.INSTANCE.getStep());
            assertSame(steps[step], top().getClass());
            assertFalse(controlsShown());
            tap(top().findViewById(R.id.dialog_close));
        }
        assertEquals(4, ChurchState.INSTANCE.getStep());
        assertTrue(dialogs().isEmpty());
        assertTrue(controlsShown());

        // Opening at step 1 starts the guide at its second dialog. The stack is cleared by hand
        // before opening at DONE, because it is not emptied for the new activity.
        open(1);
        assertSame(ItemDialog.class, top().getClass());
        dialogs().clear();
        open(DONE);
        assertTrue(dialogs().isEmpty());
    }

    @Test
    public void raisingItemsMovesTheirSpritesAndTheProgressToCompletion() throws Exception {
        open(DONE);
        ProgressSprite progress = activity.binding.surfaceView.getLayer(ProgressSprite.class);
        activity.showItemDialog(ChurchItem.Primary.INSTANCE, null);
        tap(top().findViewById(R.id.dialog_raise));
        LevelSprite primary = activity.binding.surfaceView.getLayer(PrimarySprite.class);
        assertEquals(1, primary.level);
        assertEquals(1, primary.frame);
        // Integer division gives 6.
        assertEquals(100 / 16, progress.progress);
        // Raises the secondary item by name through the event path instead of through a dialog.
        activity.getViewModel().handleEvent("Secondary");
        assertEquals(1, activity.binding.surfaceView.getLayer(SecondarySprite.class).level);

        for (ChurchItem item : ChurchItem.values()) {
            // Each item is raised MAX_LEVEL + 1 times, one more than the top level, so the checks
            // below also show that levels stop at MAX_LEVEL.
            for (int i = 0; i <= ChurchItem.MAX_LEVEL; i++) {
                activity.getViewModel().raise(item);
            }
        }
        assertEquals(ChurchItem.MAX_LEVEL, primary.level);
        assertEquals(ChurchItem.MAX_LEVEL, ChurchState.INSTANCE.getLevel(ChurchItem.Quaternary.INSTANCE));
        assertEquals(100, progress.progress);
        assertEquals(1, progress.state);
        // Reaching full progress sends a broadcast through the application context.
        assertFalse(shadowOf(AppUtils.getApp()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backFollowsTheOpenDialogs() throws Exception {
        open(DONE).showSettingsDialog();
        activity.showInfoDialog();
        // Back on an info dialog that sits above the settings dialog closes nothing, and the
        // activity stays open.
        top().onBackPressed();
        assertEquals(2, dialogs().size());
        assertFalse(activity.isFinishing());

        dialogs().clear();
        open(DONE).showInfoDialog();
        activity.showInfoDialog();
        // Above another info dialog, back removes just one of the two.
        top().onBackPressed();
        assertEquals(1, dialogs().size());
        assertFalse(activity.isFinishing());

        dialogs().clear();
        open(DONE).showHelpDialog();
        top().onBackPressed();
        // With only the help dialog open, back finishes the whole activity, and so does back with
        // no dialog open at all.
        assertTrue(activity.isFinishing());

        open(DONE).onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseFinishAndDestroyLetGoOfSoundsDialogsAndTheReceiver() throws Exception {
        open(DONE);
        ChurchViewModel model = activity.getViewModel();
        SoundPool sounds = model.soundPool;
        controller.pause();
        assertFalse(model.isResumed);
        controller.resume();
        // With the pool taken away, pause still completes and writes exactly one tracker entry.
        // The pool is then put back so that the release checks below see it.
        model.soundPool = null;
        ShadowLog.clear();
        controller.pause();
        assertEquals(1, ShadowLog.getLogsForTag(Tracker.TAG).size());
        model.soundPool = sounds;

        Intent event = new Intent(StringCodec.decode(""));
        assertTrue(shadowOf(AppUtils.getApp()).hasReceiverForIntent(event));
        activity.showInfoDialog();
        activity.finish();
        assertTrue(dialogs().isEmpty());
        // finish alone leaves the pool's mState field at 1; only stop and destroy bring it to 0
        // and remove the receiver.
        assertEquals(1, (int) ReflectionHelpers.getField(sounds, "mState"));
        controller.stop().destroy();
        assertEquals(0, (int) ReflectionHelpers.getField(sounds, "mState"));
        assertFalse(shadowOf(AppUtils.getApp()).hasReceiverForIntent(event));
    }
}
