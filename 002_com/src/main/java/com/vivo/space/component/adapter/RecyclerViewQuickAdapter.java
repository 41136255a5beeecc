/*
 * Generic RecyclerView adapter over a list of items. getItemCount and onBindViewHolder read that
 * list, and onCreateViewHolder inflates the layout a subclass picks per view type into a VH.
 * Subclasses fill each row in bindItem through the VH they receive. VH keeps the inflated row and
 * caches child views by id, so binding the same row again skips findViewById.
 */
package com.vivo.space.component.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerViewQuickAdapter<T> extends RecyclerView.Adapter {

    /**
     * The field holds the caller's list by reference, so later changes to it show up in the count
     * and in binding once the adapter is notified.
     */
    private List<T> items;

    public RecyclerViewQuickAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VH instances; position must lie
        // in 0..size-1 of the list.
        bindItem((VH) holder, items.get(position), position);
    }

    public abstract void bindItem(VH holder, T item, int position);

    /**
     * Returns the layout resource for the given view type.
     */
    public abstract int getLayoutId(int viewType);

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VH.create(parent, getLayoutId(viewType));
    }

    public static class VH extends RecyclerView.ViewHolder {

        private View itemView;
        private SparseArray<View> views;

        private VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.views = new SparseArray<>();
        }

        public static VH create(ViewGroup parent, int layoutId) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params resolve against it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(itemView);
        }

        // caches looked-up child views by id
        public final <T extends View> T getView(int id) {
            // A second call with the same id costs one SparseArray lookup. A lookup that found
            // nothing stored null, which reads back as a miss and is searched again.
            T t = (T) views.get(id);
            if (t == null) {
                t = (T) itemView.findViewById(id);
                views.put(id, t);
            }
            return t;
        }
    }

}
