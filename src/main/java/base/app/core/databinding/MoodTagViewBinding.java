/*
 * Holds a MoodTagView's layout: five tappable frames and five labels, one pair for each mood from
 * 1 to 5, under a ConstraintLayout root.
 */
package base.app.core.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MoodTagViewBinding {

    public final ConstraintLayout root;
    /**
     * Frames run in mood order, first for 1 through fifth for 5; MoodHistoryAdapter selects frame
     * number i+1 for mood i+1, so mood 4 selects only fourthMoodFrame.
     */
    public final FrameLayout firstMoodFrame;
    public final FrameLayout secondMoodFrame;
    public final FrameLayout thirdMoodFrame;
    public final FrameLayout fourthMoodFrame;
    public final FrameLayout fifthMoodFrame;
    /**
     * Labels follow the same order as the frames.
     */
    public final TextView firstMoodLabel;
    public final TextView secondMoodLabel;
    public final TextView thirdMoodLabel;
    public final TextView fourthMoodLabel;
    public final TextView fifthMoodLabel;

    /**
     * Fields are stored as given, with no null checks.
     */
    public MoodTagViewBinding(ConstraintLayout root, FrameLayout firstMoodFrame, FrameLayout secondMoodFrame,
                              FrameLayout thirdMoodFrame, FrameLayout fourthMoodFrame, FrameLayout fifthMoodFrame,
                              TextView firstMoodLabel, TextView secondMoodLabel, TextView thirdMoodLabel,
                              TextView fourthMoodLabel, TextView fifthMoodLabel) {
        this.root = root;
        this.firstMoodFrame = firstMoodFrame;
        this.secondMoodFrame = secondMoodFrame;
        this.thirdMoodFrame = thirdMoodFrame;
        this.fourthMoodFrame = fourthMoodFrame;
        this.fifthMoodFrame = fifthMoodFrame;
        this.firstMoodLabel = firstMoodLabel;
        this.secondMoodLabel = secondMoodLabel;
        this.thirdMoodLabel = thirdMoodLabel;
        this.fourthMoodLabel = fourthMoodLabel;
        this.fifthMoodLabel = fifthMoodLabel;
    }
}
