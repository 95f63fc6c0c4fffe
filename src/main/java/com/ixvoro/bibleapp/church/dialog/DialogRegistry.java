/*
 * Dismisses all open church dialogs in one pass and holds the set of guide dialog classes that
 * back leaves open; closingAll is true only for the length of that pass.
 */
package com.ixvoro.bibleapp.church.dialog;

import com.ixvoro.bibleapp.church.dialog.guide.HintDialog;
import com.ixvoro.bibleapp.church.dialog.guide.SettingsDialog;
import com.ixvoro.bibleapp.church.logic.DialogStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class DialogRegistry {

    /** The guide's dialogs that back does not close. */
    public static final Set<Class<?>> persistentTypes = new HashSet<>(Arrays.asList(SettingsDialog.class,
            HintDialog.class));

    /** True while dismissAll closes the dialogs: the screen is going, the guide does not move on. */
    public static boolean closingAll;

    private DialogRegistry() {
    }

    public static void dismissAll() {
        closingAll = true;
        try {
            // A copy of the stack's list is walked, so a dismiss that removes its dialog from that
            // list cannot disturb the loop.
            for (ChurchDialog dialog : new ArrayList<>(DialogStack.getInstance().dialogs)) {
                dialog.dismiss();
            }
        } finally {
            // Reset in finally so an exception from one dismiss never leaves the flag stuck at
            // true.
            closingAll = false;
        }
    }
}
