/*
 * A ChurchClick whose action is the activity's showInfoDialog; the clicked view plays no part.
 */
package com.ixvoro.bibleapp.church;

/** The timer shows the info dialog. */
public final class OnTimerClick extends ChurchClick {

    public OnTimerClick(ChurchActivity activity) {
        super(activity);
    }

    @Override
    protected void onClick(ChurchActivity activity) {
        activity.showInfoDialog();
    }
}
