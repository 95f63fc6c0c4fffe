/*
 * Holds the church screen's root and its views: the top bar's own binding, the drawing surface,
 * and a stub for the controls, which stays uninflated until the stub is inflated.
 */
package com.ixvoro.bibleapp.databinding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvoro.bibleapp.church.ChurchSurfaceView;

public final class ActivityChurchBinding {

    public final ConstraintLayout root;
    public final ChurchTopBarBinding topBar;
    public final ChurchSurfaceView surfaceView;
    public final ViewStub controlsStub;

    public ActivityChurchBinding(ConstraintLayout root, ChurchTopBarBinding topBar, ChurchSurfaceView surfaceView,
                                 ViewStub controlsStub) {
        this.root = root;
        this.topBar = topBar;
        this.surfaceView = surfaceView;
        this.controlsStub = controlsStub;
    }
}
