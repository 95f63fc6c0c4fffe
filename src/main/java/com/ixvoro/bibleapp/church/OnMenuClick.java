/*
 * A ChurchClick whose action is the activity's showHelpDialog; the clicked view plays no part.
 */
package com.ixvoro.bibleapp.church;

/** The menu shows the help dialog. */
public final class OnMenuClick extends ChurchClick {

    public OnMenuClick(ChurchActivity activity) {
        super(activity);
    }

    @Override
    protected void onClick(ChurchActivity activity) {
        activity.showHelpDialog();
    }
}
