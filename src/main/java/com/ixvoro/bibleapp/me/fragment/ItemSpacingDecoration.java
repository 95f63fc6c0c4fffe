/*
 * An item decoration that puts a fixed gap above every RecyclerView item and none on the other
 * sides; MoodHistoryFragment adds it to its list.
 */
package com.ixvoro.bibleapp.me.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(view, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(parent, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(state, StringCodec.decode(""));
        // All four sides are cleared first so only the top offset from AppUtils.dp(24) applies;
        // the first item gets it too, since no position is checked.
        outRect.set(0, 0, 0, 0);
        outRect.top = AppUtils.dp(24);
    }
}
