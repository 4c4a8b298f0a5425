/*
 * A generic RecyclerView adapter that leaves layout choice and binding to subclasses.
 * onCreateViewHolder inflates the layout that getLayoutId returns for the view type into a
 * BaseViewHolder. onBindViewHolder passes convert the holder, the list item at that position and
 * the position itself.
 */
package com.galdenia.library.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list: each row inflates getLayoutId(viewType) and is filled by convert.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list is held by reference, so after changing it the caller must notify the adapter. A
     * null list shows no rows.
     */
    protected List<T> mDataList;

    public BaseRecycleAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(BaseViewHolder holder, T item, int position);

    public List<T> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
