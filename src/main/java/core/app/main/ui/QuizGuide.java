/*
 * Persists one counter in the quiz_guide preferences; getStep reads it, or 0 when it is unset.
 */
package core.app.main.ui;

import android.content.SharedPreferences;

import com.ixvoro.bibleapp.common.utils.AppUtils;

/** The quiz guide's step, kept across starts. */
public final class QuizGuide {

    public static final QuizGuide INSTANCE = new QuizGuide();

    private static final String STEP = "step";

    private QuizGuide() {
    }

    private static SharedPreferences preferences() {
        return AppUtils.getApp().getSharedPreferences("quiz_guide", 0);
    }

    public long getStep() {
        return preferences().getLong(STEP, 0L);
    }

    /** Moves the guide on to its next step. */
    public void proceed() {
        // Step 0 becomes 1, and so on, with no upper bound.
        preferences().edit().putLong(STEP, getStep() + 1).apply();
    }
}
