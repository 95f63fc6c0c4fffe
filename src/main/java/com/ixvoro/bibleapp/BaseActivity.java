package com.ixvoro.bibleapp;

import androidx.fragment.app.FragmentActivity;

/** The activities' base. */
public class BaseActivity extends FragmentActivity {
}
