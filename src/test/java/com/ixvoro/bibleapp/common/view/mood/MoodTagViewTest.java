/*
 * Checks that tapping the mood frames passes each frame's mood, 1 to 5, to the listener. Taps on
 * different frames all arrive, while an immediate second tap on the same frame is dropped until
 * ViewUtils.CLICK_INTERVAL has passed. The expected list 1, 3, 5, 5, 2, 4 has one fewer 5 than the
 * taps.
 */
package com.ixvoro.bibleapp.common.view.mood;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;

import com.ixvoro.bibleapp.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoodTagViewTest {

    @Test
    public void handsTheTappedMoodToItsListenerIgnoringQuickRepeats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoodTagView view = new MoodTagView(activity, null);
        List<Integer> moods = new ArrayList<>();
        view.setOnSelectMoodListener(moods::add);

        view.binding.firstMoodFrame.performClick();
        view.binding.thirdMoodFrame.performClick();
        view.binding.fifthMoodFrame.performClick();
        // This second tap on the fifth frame comes before the interval has passed and is not
        // passed on.
        view.binding.fifthMoodFrame.performClick();
        // After the wait, a further tap on the same frame counts again.
        SystemClock.sleep(ViewUtils.CLICK_INTERVAL);
        view.binding.fifthMoodFrame.performClick();
        view.binding.secondMoodFrame.performClick();
        view.binding.fourthMoodFrame.performClick();
        assertEquals(Arrays.asList(1, 3, 5, 5, 2, 4), moods);
    }
}
