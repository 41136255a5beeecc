package com.vivo.unifiedpayment.widget;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Subclasses give the layout for each view type and bind each item in convert; every holder is a
 * VH.
 */
public abstract class RecyclerViewQuickAdapter<T> extends RecyclerView.Adapter {
    private List<T> data;

    public RecyclerViewQuickAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder always creates a VH.
        convert((VH)holder, data.get(position),position);
    }

    public abstract void convert(VH holder, T item, int position);

    public abstract int getItemLayout(int viewType);

    /**
     * This helper class caches the child views looked up by id.
     */
    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Views are cached by id. A missing id caches null, so the lookup runs again each time
         * that id is asked for.
         */
        private SparseArray<View> views;
        private View itemView;

        private VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.views = new SparseArray<>();
        }

        /**
         * Create the view holder
         *
         * @param parent the view parent
         * @param layout the layout xml id
         * @return the ViewHolder
         */
        public static VH create(ViewGroup parent, int layout) {
            // The parent is passed so its layout params apply, and attachToRoot is false because
            // RecyclerView attaches the item itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new VH(v);
        }

        /**
         * Find the view by id
         *
         * @param viewId view id
         * @param <T>    the view type
         * @return the view
         */
        public final <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

    }

    /**
     * Replaces the adapter's data
     * @param data the new data
     */
    public final void setData(List<T> data) {
        // The list reference is kept as given, so it must not be null when getItemCount or
        // onBindViewHolder runs.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VH.create(parent, getItemLayout(viewType));
    }
}
