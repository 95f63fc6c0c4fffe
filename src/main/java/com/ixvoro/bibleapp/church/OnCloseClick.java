/*
 * A ChurchClick whose action is the activity's showConfirmDialog; the clicked view plays no part.
 */
package com.ixvoro.bibleapp.church;

/** Close shows the confirm dialog. */
public final class OnCloseClick extends ChurchClick {

    public OnCloseClick(ChurchActivity activity) {
        super(activity);
    }

    @Override
    protected void onClick(ChurchActivity activity) {
        activity.showConfirmDialog();
    }
}
