/*
 * A Kotlin one-argument function object that serves as a click handler; each instance knows its
 * view and the mood it reports.
 */
package base.app.core.common.view.mood;

import android.view.View;

import com.ixvoro.bibleapp.common.view.mood.MoodTagView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A tap on one of a MoodTagView's frames: hands that frame's mood to the view's listener. */
public class MoodFrameClick extends Lambda<Unit> implements Function1<View, Unit> {

    public final MoodTagView view;
    public final int mood;

    public MoodFrameClick(MoodTagView view, int mood) {
        // Arity 1: one argument, the clicked view.
        super(1);
        this.view = view;
        this.mood = mood;
    }

    @Override
    public Unit invoke(View clicked) {
        // Taps made before a listener is set are dropped.
        if (view.moodSelectListener != null) {
            view.moodSelectListener.onSelectMood(mood);
        }
        return Unit.INSTANCE;
    }
}
