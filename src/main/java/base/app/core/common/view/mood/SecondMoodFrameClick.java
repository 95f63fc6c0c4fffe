/*
 * Fixes the mood at 2, for taps on a MoodTagView's second frame.
 */
package base.app.core.common.view.mood;

import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

public final class SecondMoodFrameClick extends MoodFrameClick {

    public SecondMoodFrameClick(MoodTagView view) {
        super(view, 2);
    }
}
