/*
 * A ChurchClick that runs ChurchActivity.startBackgroundWork, the same call ChurchStartJob makes
 * last.
 */
package com.ixvoro.bibleapp.church;

/** Play starts or stops the background music. */
public final class OnPlayClick extends ChurchClick {

    public OnPlayClick(ChurchActivity activity) {
        super(activity);
    }

    @Override
    protected void onClick(ChurchActivity activity) {
        ChurchActivity.startBackgroundWork(activity);
    }
}
