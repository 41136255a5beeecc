/*
 * Single-list RecyclerView adapter where subclasses supply a layout per view type and bind each
 * item into a VH, which caches child lookups by id. A refresh header, once set, takes view type
 * Integer.MAX_VALUE at position 0 and is never bound.
 */
package com.vivo.space.core.adapter;

import app.stats.VivoDataReportUtils;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.widget.RefreshHeader;
import com.vivo.space.core.widget.SupportRefreshAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class RecyclerViewQuickAdapter<T> extends RecyclerView.Adapter implements SupportRefreshAdapter {

    private List<T> data;

    public RecyclerViewQuickAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a header provider, MAX_VALUE falls through to getLayoutId like any other type.
        if (viewType == Integer.MAX_VALUE && headerProvider != null) {
            return new VH(headerProvider.getHeaderView());
        }
        return VH.create(parent, getLayoutId(viewType));
    }

    @Override
    public int getItemCount() {
        // Any exception, including a null data list, is logged and reported under the same fixed
        // label, and the count becomes 0.
        try {
            return data.size();
        } catch (Exception e) {
            AppLogger.d("RecyclerViewQuickAdapte", "get data size is exception");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ViewQuickAdapterReportKey", "ConcurrentModificationException");
            VivoDataReportUtils.reportEvent("00014|077", hashMap);
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerProvider != null) {
            return Integer.MAX_VALUE;
        }
        // The base adapter returns 0, so unless a subclass overrides this, getLayoutId receives 0
        // for every ordinary row.
        return super.getItemViewType(position);
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(VH holder, T data, int position);

    public static class VH extends RecyclerView.ViewHolder {
        private View itemView;
        private SparseArray<View> views;

        private VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.views = new SparseArray<>();
        }

        /**
         * Caches each lookup in the SparseArray; a null result is stored as null, so a missing id
         * is searched again on each call. The cast is unchecked and fails at the caller if the
         * type is wrong.
         */
        public final <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public static VH create(ViewGroup parent, int layout_id) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false);
            return new VH(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        if (getItemViewType(position) != Integer.MAX_VALUE) {
            // Positions are not shifted for the header, so with a header set, data index 0 sits
            // under it and is not bound.
            bindItem(vh, data.get(position), position);
        }
    }


    public final List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // Does not notify, so the caller must request a refresh.
        this.data = data;
    }

    private RefreshHeader headerProvider;

    @Override
    public final void setRefreshHeader(RefreshHeader headerProvider) {
        // A null provider is ignored, so a header once set cannot be cleared here.
        if (headerProvider != null) {
            this.headerProvider = headerProvider;
        }
    }
}
