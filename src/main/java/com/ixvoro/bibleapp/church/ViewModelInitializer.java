package com.ixvoro.bibleapp.church;

import android.app.Application;

import com.ixvoro.bibleapp.common.utils.AppUtils;

import e8.r8.o11;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelInitializer extends Lambda implements Function0 {

    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    @Override
    public Object invoke() {
        Application application = AppUtils.getApp();
        // The factory instance is shared and created on first use
        if (o11.a8.f8 == null) {
            o11.a8.f8 = new o11.a8(application);
        }
        o11.a8 factory = o11.a8.f8;
        return (ChurchViewModel) factory.a8(ChurchViewModel.class);
    }

    public ViewModelInitializer() {
        super(0);
    }
}
