/*
 * Lists the calls the guide and the view model make on the church screen; ChurchGuide keeps one in
 * its static view and opens dialogs only through it.
 */
package com.ixvoro.bibleapp.church.logic;

import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

/** The church screen, as the guide and the view model drive it. */
public interface ChurchView {

    void setControlsVisible(boolean visible);

    void setTopBarVisible(boolean visible);

    void showHelpDialog();

    void showSettingsDialog();

    void showConfirmDialog();

    void showInfoDialog();

    void showHintDialog();

    void updateProgress(int progress);

    void showItemDialog(ChurchItem item, ChurchDialog.Callback callback);

    void updateItemLevel(ChurchItem item, int level);
}
