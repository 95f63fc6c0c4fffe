/*
 * Callback that receives the mood chosen on a MoodTagView.
 */
package base.app.core.common.view.mood;

public interface OnSelectMoodListener {

    /** mood is 1 to 5, the number of the frame that was tapped. */
    void onSelectMood(int mood);
}
