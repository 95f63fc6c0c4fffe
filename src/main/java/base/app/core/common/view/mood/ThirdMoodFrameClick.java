/*
 * Fixes the mood at 3, for taps on a MoodTagView's third frame.
 */
package base.app.core.common.view.mood;

import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

public final class ThirdMoodFrameClick extends MoodFrameClick {

    public ThirdMoodFrameClick(MoodTagView view) {
        super(view, 3);
    }
}
