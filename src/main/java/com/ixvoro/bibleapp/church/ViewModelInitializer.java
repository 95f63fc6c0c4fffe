/*
 * Creates the ChurchViewModel behind ChurchActivity's lazy viewModel field. Calling the
 * application factory's create directly builds a fresh instance on every invoke and stores it in
 * no ViewModelStore, so only the caller keeps it.
 */
package com.ixvoro.bibleapp.church;

import android.app.Application;

import com.ixvoro.bibleapp.common.utils.AppUtils;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelInitializer extends Lambda implements Function0 {

    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    @Override
    public Object invoke() {
        Application application = AppUtils.getApp();
        // The factory instance is shared and created on first use
        ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        return factory.create(ChurchViewModel.class);
    }

    public ViewModelInitializer() {
        super(0);
    }
}
