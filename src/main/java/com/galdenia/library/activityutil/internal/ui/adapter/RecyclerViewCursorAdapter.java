/*
 * Base RecyclerView adapter that reads its rows from a Cursor. Count, stable ids and view types
 * all come from the current cursor. Before each bind or view-type lookup the cursor is moved to
 * the requested position, and subclasses read that row through the abstract overloads. Item ids
 * come from the _ID column, so every cursor given to it must include that column.
 */
package com.galdenia.library.activityutil.internal.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: count and ids come from the cursor, which is moved to the
 * position before each bind. swapCursor does not close the old cursor.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;

    RecyclerViewCursorAdapter() {
        // Stable ids let RecyclerView keep views and animations across swapCursor; getItemId
        // supplies them from _ID.
        setHasStableIds(true);
    }

    /**
     * Called with the cursor already on the holder's row; the subclass just reads columns from it.
     */
    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null or closed cursor is an error here, although getItemCount reports 0 for it.
        if (!isDataValid(cursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get item view type.");
        }
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as an empty list, so the RecyclerView asks for no binds.
        return isDataValid(cursor) ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(cursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
        // getColumnIndexOrThrow fails loudly if the cursor lacks _ID, rather than reading column
        // -1.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
    }

    /**
     * Passing the current cursor again does nothing. Otherwise the whole list is redrawn, and the
     * old cursor is left to whoever opened it.
     */
    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }

    private boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
