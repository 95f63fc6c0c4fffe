/*
 * Robolectric tests for the choose, countdown and upgrade quiz guide dialogs. show hosts each
 * dialog on a bare FragmentActivity, optionally passing a two-int array whose second value is the
 * vertical offset, then drains the main looper so the views exist. Each test swaps the dialog's
 * callback for countClose, which counts calls in closed. assertIgnored checks that taps and back
 * leave the dialog up with no calls, and assertClosedBy checks that one tap removes it with the
 * expected count. Expected positions are the offset plus or minus dp amounts, so both a passed
 * offset and the defaults are checked.
 */
package com.ixvoro.bibleapp.quiz.fragment.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.track.Tracker;
import com.ixvoro.bibleapp.common.utils.AppUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.base.databinding.CountdownBinding;
import app.core.base.databinding.IllustrationBinding;
import app.core.base.databinding.UpgradeBinding;
import app.core.base.util.ext.FragmentUtils;
import core.app.main.databinding.GuideChooseBinding;
import core.app.main.ui.QuizGuide;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class QuizGuideDialogsTest {

    /**
     * JUnit makes a new test instance for each test, so this count starts at 0 in every test.
     */
    private int closed;

    private final kotlin.jvm.functions.Function0<Unit> countClose = () -> {
        closed++;
        return Unit.INSTANCE;
    };

    /** Shows the dialog on a plain host, with the offset under the key that the dialogs read, or no arguments. */
    private static <T extends DialogFragment> T show(T dialog, Integer offset) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (offset != null) {
            Bundle arguments = new Bundle();
            // Index 0 is 0 and index 1 holds the offset.
            arguments.putIntArray(StringCodec.decode(""), new int[] {0, offset});
            dialog.setArguments(arguments);
        }
        dialog.show(host.getSupportFragmentManager(), "guide");
        // Running the pending transaction creates the dialog's view, so its binding can be read
        // right after show returns.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static int topOf(View view) {
        // Positions are read as topMargin, so the view must have FrameLayout params or the cast
        // throws.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
    }

    private static int dp(int value) {
        return AppUtils.dp(value);
    }

    /** Taps that must do nothing, then back: the dialog stays and nothing is called. */
    private void assertIgnored(DialogFragment dialog, View... views) {
        for (View view : views) {
            view.performClick();
        }
        // Back is sent to the dialog too, and must also leave it showing.
        dialog.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(0, closed);
    }

    private void assertClosedBy(DialogFragment dialog, View view, int calls) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // isAdded being false means the fragment was removed from its manager, not only hidden.
        assertFalse(dialog.isAdded());
        assertEquals(calls, closed);
    }

    @Test
    public void chooseShowsItsPartsAtTheOffsetsAndStartsTheQuizOnTheContent() {
        QuizGuideChooseDialogFragment dialog = show(new QuizGuideChooseDialogFragment(), 300);
        dialog.onCloseCallback = countClose;
        GuideChooseBinding binding = dialog.binding;
        assertEquals("0/3", binding.subtitle.getText().toString());
        // With offset 300 the subtitle sits 15dp above it, the content at 300, and the
        // illustration at 52dp + 300 - 12dp.
        assertEquals(300 - dp(15), topOf(binding.subtitle));
        assertEquals(300, topOf(binding.content.root));
        assertEquals(dp(52) + 300 - dp(12), topOf(binding.illustration.root));
        assertEquals(AppUtils.getApp().getString(R.string.quiz_guide_choose), binding.illustration.text.getText());
        assertIgnored(dialog, binding.title, binding.subtitle);

        // Clearing the log makes the Tracker check below see only events from this click.
        ShadowLog.clear();
        binding.content.bodyText.setText("Pick one");
        // Tapping the content shows its body text as a toast, logs a Tracker event, dismisses and
        // moves QuizGuide to step 1, without calling the close callback, so closed stays 0.
        binding.content.root.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Pick one", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowLog.getLogsForTag(Tracker.TAG).isEmpty());
        assertFalse(dialog.isAdded());
        assertEquals(1L, QuizGuide.INSTANCE.getStep());
        assertEquals(0, closed);
    }

    @Test
    public void chooseWithoutArgumentsTakesTheDefaultsAndClosesOnTheButtonOrBackground() {
        QuizGuideChooseDialogFragment dialog = show(new QuizGuideChooseDialogFragment(), null);
        dialog.onCloseCallback = countClose;
        IllustrationBinding illustration = dialog.binding.illustration;
        // With no arguments the content sits at 10dp and the illustration at 52dp + 100dp - 12dp,
        // as if the offset were 100dp.
        assertEquals(dp(10), topOf(dialog.binding.content.root));
        assertEquals(dp(28), dialog.binding.title.getTextSize(), 0.5f);
        assertEquals(dp(52) + dp(100) - dp(12), topOf(illustration.root));
        assertClosedBy(dialog, illustration.actionButton, 1);

        // This dialog has no callback set: tapping rootFrame must still dismiss it, closed stays
        // at 1 from the first dialog, and the step is expected to be 0.
        QuizGuideChooseDialogFragment withoutCallback = show(new QuizGuideChooseDialogFragment(), null);
        assertClosedBy(withoutCallback, withoutCallback.binding.rootFrame, 1);
        assertEquals(0L, QuizGuide.INSTANCE.getStep());
    }

    @Test
    public void countdownCountsFromShortlyAfterOpeningBelowTheOffset() {
        QuizGuideCountdownDialogFragment dialog = show(new QuizGuideCountdownDialogFragment(), 200);
        dialog.clickCallback = countClose;
        CountdownBinding binding = dialog.binding;
        assertEquals("10", binding.countdownView.getText().toString());
        // The offset is not applied at once: the top margin is 0 until about 100ms after opening,
        // and then 200.
        assertEquals(0, topOf(binding.countdownView));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(200, topOf(binding.countdownView));
        assertEquals(dp(78) + 200 - dp(8), topOf(binding.illustration.root));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds later the text reads 8, one less per second from 10.
        assertEquals("8", binding.countdownView.getText().toString());
        // Tapping the number is ignored, while tapping the container closes the dialog and calls
        // the callback once.
        assertIgnored(dialog, binding.countdownView);
        assertClosedBy(dialog, binding.container, 1);

        QuizGuideCountdownDialogFragment gone = show(new QuizGuideCountdownDialogFragment(), null);
        gone.clickCallback = countClose;
        CountdownBinding goneBinding = gone.binding;
        // Once the dialog is dismissed the countdown stops: after three more seconds it still
        // reads 10, and closed stays 1, so dismissSafely does not call the callback.
        FragmentUtils.dismissSafely(gone);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("10", goneBinding.countdownView.getText().toString());
        assertEquals(1, closed);
    }

    @Test
    public void upgradeShowsTheSecondStepAtTheOffsetAndClosesOnTheButton() {
        QuizGuideUpgradeDialogFragment dialog = show(new QuizGuideUpgradeDialogFragment(), 120);
        dialog.clickCallback = countClose;
        UpgradeBinding binding = dialog.binding;
        assertEquals("2/3", binding.textView.getText().toString());
        assertEquals(120, topOf(binding.textView));
        // With offset 120 the step text sits at 120 and the illustration at 30dp + 120 - 8dp.
        assertEquals(dp(30) + 120 - dp(8), topOf(binding.illustration.root));
        assertIgnored(dialog, binding.textView);
        assertClosedBy(dialog, binding.illustration.actionButton, 1);
    }
}
