package com.vivo.space.service.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Items of a TagFlowLayout: each item gives one tag view. The adapter keeps which tag is selected
 * (one at a time) and tells its layout to rebuild when the items or the selection change.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preCheckedList = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(Object t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The selected positions, which the layout marks as checked when it builds the tags.
     */
    public Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    /**
     * Selects this position alone and redraws the tags.
     */
    public void setSelectedPosition(int position) {
        preCheckedList.clear();
        if (position >= 0 && position < getCount()) {
            preCheckedList.add(position);
        }
        notifyDataChanged();
    }

    /**
     * Rebuilds the tags from the current items; a selection past the end is dropped.
     */
    public void notifyDataChanged() {
        preCheckedList.removeIf(position -> position >= getCount());
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
