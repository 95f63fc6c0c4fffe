/*
 * Supplies count full-size text cells labelled 1 to count. Each holder is a bare TextView built in
 * code, so the grid layout tests can find any item by position and measure its bounds.
 */
package com.ixvoro.bibleapp;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Numbered items, 1 to count, for the paged grid's example and its tests. */
public class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int count;

    public NumberAdapter(int count) {
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        // -1 is MATCH_PARENT in both directions, so each cell fills the slot the layout manager
        // gives it. The grid test adds the 2 px margins back to recover the slot's bounds.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -1);
        params.setMargins(2, 2, 2, 2);
        item.setLayoutParams(params);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(24);
        item.setBackgroundColor(Color.rgb(0xE3, 0xF2, 0xFD));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(item) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
