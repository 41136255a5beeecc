/*
 * Abstract RecyclerView adapter base whose onCreateViewHolder asks the subclass for a layout
 * through getLayoutId(viewType), inflates it into the parent without attaching it, and wraps it in
 * the inner VH holder. Because getItemViewType is final and returns 2 for every position, the view
 * type passed to getLayoutId here is 2.
 */
package com.vivo.space.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;

public abstract class RecRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public final int getItemCount() {
        // No item list is ever held here, so this always fails
        ((Object) null).getClass();
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.d("RecRecyclerViewAdapter", "onBindViewHolder position: " + position + " getItemViewType(position)2");
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false lets RecyclerView attach the view itself; the parent is still used to size
        // the inflated layout params.
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        return new VH(view);
    }

    /**
     * Subclasses map a view type to a layout resource id.
     */
    public abstract int getLayoutId(int viewType);

    @Override
    public final int getItemViewType(int position) {
        return 2;
    }

    /**
     * Holds only the inflated item view; it adds nothing beyond RecyclerView.ViewHolder.
     */
    public class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

}
