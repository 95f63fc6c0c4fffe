/*
 * Adds the history fragment to the window's content view on first creation.
 */
package com.ixvoro.bibleapp;

import android.os.Bundle;

import com.ixvoro.bibleapp.me.fragment.MoodHistoryFragment;

/** The launcher: shows the mood history. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, when the fragment manager restores the fragment itself; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MoodHistoryFragment())
                    .commit();
        }
    }
}
