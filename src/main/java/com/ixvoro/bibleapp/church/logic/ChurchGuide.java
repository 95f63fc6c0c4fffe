/*
 * Drives the first-start guide as a persisted step counter. Each step opens one dialog through the
 * static view, and onDialogClosed advances the counter only when the closed dialog's class matches
 * the current step. The step lives in ChurchState, so an interrupted guide resumes where it
 * stopped. With view null nothing shows, but the step still advances.
 */
package com.ixvoro.bibleapp.church.logic;

import com.ixvoro.bibleapp.church.dialog.ChurchDialog;
import com.ixvoro.bibleapp.church.dialog.guide.HintDialog;
import com.ixvoro.bibleapp.church.dialog.guide.SettingsDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.InfoDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.ItemDialog;

/**
 * The first-start guide: step 0 the settings dialog, 1 the first item's dialog, 2 the info dialog,
 * 3 the hint dialog. Closing a step's dialog moves to the next step; at DONE the controls show.
 */
public final class ChurchGuide {

    public static final ChurchGuide INSTANCE = new ChurchGuide();

    /**
     * One past the last index of STEP_DIALOGS; any step from DONE on means the guide is over.
     */
    public static final long DONE = 4L;

    /**
     * Indexed by step, so its order must match the show calls in onDialogClosed.
     */
    private static final Class<?>[] STEP_DIALOGS = {SettingsDialog.class, ItemDialog.class, InfoDialog.class,
            HintDialog.class};

    /** The screen the guide runs on. */
    public static ChurchView view;

    private ChurchGuide() {
    }

    public boolean isActive() {
        return ChurchState.INSTANCE.getStep() < DONE;
    }

    public void showSettings() {
        // A null view makes this and the other show calls do nothing.
        if (view != null) {
            view.showSettingsDialog();
        }
    }

    public void showItem() {
        if (view != null) {
            view.showItemDialog(ChurchItem.Primary.INSTANCE, null);
        }
    }

    public void showInfo() {
        if (view != null) {
            view.showInfoDialog();
        }
    }

    public void showHint() {
        if (view != null) {
            view.showHintDialog();
        }
    }

    /** A church dialog was closed: if it is the current step's, moves on and shows the next step. */
    public void onDialogClosed(ChurchDialog dialog) {
        long step = ChurchState.INSTANCE.getStep();
        // DONE is checked first, so the array is never indexed at 4 or more. A dialog of another
        // class, for example a HelpDialog closed at step 1, leaves the step unchanged.
        if (step >= DONE || dialog.getClass() != STEP_DIALOGS[(int) step]) {
            return;
        }
        // The new step is stored before the next dialog opens: closing the settings dialog at step
        // 0 saves 1, then shows the first item's dialog.
        ChurchState.INSTANCE.setStep(++step);
        if (step == 1L) {
            showItem();
        } else if (step == 2L) {
            showInfo();
        } else if (step == 3L) {
            showHint();
        } else if (view != null) {
            view.setControlsVisible(true);
        }
    }
}
