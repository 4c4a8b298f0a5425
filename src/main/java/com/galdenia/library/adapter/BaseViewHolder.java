/*
 * A row holder that caches child views by id, so findViewById runs once per id and holder and
 * later lookups come from the SparseArray.
 */
package com.galdenia.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder that keeps the views it has looked up.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id caches null, and SparseArray returns null for it, so the next call
            // looks it up again.
            views.put(id, view);
        }
        return (V) view;
    }
}
