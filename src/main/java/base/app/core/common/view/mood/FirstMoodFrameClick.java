/*
 * Fixes the mood at 1, for taps on a MoodTagView's first frame.
 */
package base.app.core.common.view.mood;

import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

public final class FirstMoodFrameClick extends MoodFrameClick {

    public FirstMoodFrameClick(MoodTagView view) {
        super(view, 1);
    }
}
