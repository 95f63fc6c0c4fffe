/*
 * A TextView countdown driven by one posted Runnable: prepareCountdown shows the first number,
 * startCountdown posts a tick each second, and detaching cancels the ticks.
 */
package com.ixvoro.bibleapp.audio.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a number that counts down once a second, from FIRST to LAST. */
public class QuizCountdownView extends TextView {

    public static final int FIRST = 10;
    public static final int LAST = 0;

    public int current;

    /**
     * One shared instance, so that removeCallbacks cancels whatever earlier calls posted.
     */
    private final Runnable tick = this::tick;

    public QuizCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops any countdown and shows the first number. */
    public void prepareCountdown() {
        removeCallbacks(tick);
        show(FIRST);
    }

    /** Counts down from the number shown, a number a second. */
    public void startCountdown() {
        removeCallbacks(tick);
        // When the number shown is already 0, nothing is posted.
        if (current > LAST) {
            postDelayed(tick, 1000L);
        }
    }

    private void tick() {
        // Starting from 10, ten ticks show 9 down to 0; at 0 no further tick is posted.
        show(current - 1);
        if (current > LAST) {
            postDelayed(tick, 1000L);
        }
    }

    private void show(int number) {
        current = number;
        setText(String.valueOf(number));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a posted tick would keep changing a view that is no longer shown.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
