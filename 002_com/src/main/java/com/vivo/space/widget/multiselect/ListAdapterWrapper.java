/*
 * Base adapter that forwards count, items, ids, view types, stable-id and empty queries to the
 * ListAdapter held in wrappedAdapter, leaving getView to subclasses. The forwarding methods are
 * final, so subclasses can only change how views are built. The field has no default, so a
 * subclass must assign it before any of these methods runs.
 */
package com.vivo.space.widget.multiselect;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 只是包装ListAdapter
 *
 */
public abstract class ListAdapterWrapper extends BaseAdapter {

    protected ListAdapter wrappedAdapter;

    @Override
    public final int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount();
    }

    @Override
    public final boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // The observer is registered on both the wrapped adapter and this BaseAdapter, so a change
        // notified by either one reaches the list view; removal mirrors this.
        wrappedAdapter.registerDataSetObserver(observer);
        super.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
        super.unregisterDataSetObserver(observer);
    }
}
