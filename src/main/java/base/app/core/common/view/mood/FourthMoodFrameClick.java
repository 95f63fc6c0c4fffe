/*
 * Fixes the mood at 4, for taps on a MoodTagView's fourth frame.
 */
package base.app.core.common.view.mood;

import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

public final class FourthMoodFrameClick extends MoodFrameClick {

    public FourthMoodFrameClick(MoodTagView view) {
        super(view, 4);
    }
}
