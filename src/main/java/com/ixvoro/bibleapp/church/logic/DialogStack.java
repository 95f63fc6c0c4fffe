/*
 * A single instance, reached through getInstance, holds a public, unsynchronized list of open
 * church dialogs; DialogRegistry walks a copy of it.
 */
package com.ixvoro.bibleapp.church.logic;

import com.ixvoro.bibleapp.church.dialog.ChurchDialog;

import java.util.ArrayList;
import java.util.List;

/** The church dialogs that are open, the top one last. */
public final class DialogStack {

    private static final DialogStack INSTANCE = new DialogStack();

    public final List<ChurchDialog> dialogs = new ArrayList<>();

    private DialogStack() {
    }

    public static DialogStack getInstance() {
        return INSTANCE;
    }
}
