/*
 * Stores the running Application in AppUtils.app at process start, before any activity's onCreate.
 */
package com.ixvoro.bibleapp;

import android.app.Application;

import com.ixvoro.bibleapp.common.utils.AppUtils;

public class BibleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.app = this;
    }
}
