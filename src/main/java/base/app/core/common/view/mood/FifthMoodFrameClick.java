/*
 * Fixes the mood at 5, for taps on a MoodTagView's fifth frame.
 */
package base.app.core.common.view.mood;

import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

public final class FifthMoodFrameClick extends MoodFrameClick {

    public FifthMoodFrameClick(MoodTagView view) {
        super(view, 5);
    }
}
