/*
 * A generic RecyclerView adapter over a list. Subclasses supply a layout per view type and bind
 * each item into a VH, which caches child views by id.
 */
package com.vivo.payment.widget;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerViewQuickAdapter<T> extends RecyclerView.Adapter {
    /**
     * Held by reference; the item count and binding both read it directly.
     */
    private List<T> items;

    public abstract void bindItem(VH vh, T t, int i);

    /**
     * Receives the view type that RecyclerView passes to onCreateViewHolder.
     */
    public abstract int getItemLayout(int i);

    public RecyclerViewQuickAdapter(List<T> list) {
        this.items = list;
    }

    public final List<T> getItems() {
        return this.items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return VH.create(viewGroup, getItemLayout(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only swaps the list; RecyclerView redraws after the caller makes a notify call.
     */
    public void setItems(List<T> list) {
        this.items = list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder this adapter creates comes from VH.create.
        bindItem((VH) viewHolder, this.items.get(i), i);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private View contentView;
        private SparseArray<View> views;

        public VH(View view) {
            super(view);
        }

        /**
         * Inflates without attaching to the parent, since RecyclerView attaches the view itself.
         * Only this factory sets the content view and cache that getView needs.
         */
        public static VH create(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
            VH vh = new VH(inflate);
            vh.contentView = inflate;
            vh.views = new SparseArray<>();
            return vh;
        }

        /** Looks the view up once and caches it by id. */
        public final <T extends View> T getView(int i) {
            View view = this.views.get(i);
            if (view == null) {
                view = this.contentView.findViewById(i);
                this.views.put(i, view);
            }
            return (T) view;
        }
    }
}
