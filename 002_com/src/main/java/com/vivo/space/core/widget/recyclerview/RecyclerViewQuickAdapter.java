/*
 * Generic adapter base that binds a list of T items and leaves layout choice and item binding to
 * subclasses through getLayoutId and onBindItem. Once a refresh header is handed in through
 * setRefreshHeader, position 0 gets the type Integer.MAX_VALUE. onCreateViewHolder wraps the
 * header's own view for that type, and onBindViewHolder skips binding it. Every other holder is a
 * VH, which inflates a layout and caches child lookups by id.
 */
package com.vivo.space.core.widget.recyclerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import com.vivo.space.core.widget.RefreshHeader;
import com.vivo.space.core.widget.SupportRefreshAdapter;
import app.stats.VivoDataReportUtils;

public abstract class RecyclerViewQuickAdapter<T> extends RecyclerView.Adapter
        implements SupportRefreshAdapter {

    /**
     * Held by reference; setData swaps it without notifying observers, so callers must notify
     * themselves.
     */
    private List<T> data;
    /**
     * Set only through setRefreshHeader; once non-null it stays set, because null arguments are
     * ignored.
     */
    private RefreshHeader refreshHeader;

    public RecyclerViewQuickAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Any exception from size(), including the NullPointerException when data is null, is
        // logged and reported as an event, and the list is then treated as empty.
        try {
            return data.size();
        } catch (Exception e) {
            LogUtils.error("RecyclerViewQuickAdapte", "get data size is exception");
            HashMap<String, String> maps = new HashMap<>();
            maps.put("ViewQuickAdapterReportKey", "ConcurrentModificationException");
            VivoDataReportUtils.reportEvent("00014|077", maps);
            return 0;
        }
    }

    public final List<T> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.MAX_VALUE marks the header row; other positions use the inherited type, which
        // RecyclerView.Adapter gives as 0 unless a subclass overrides this.
        if (position == 0 && refreshHeader != null) {
            return Integer.MAX_VALUE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VH instances.
        VH quickViewHolder = (VH) holder;
        if (getItemViewType(position) != Integer.MAX_VALUE) {
            // Items are read with the adapter position used directly as the list index.
            onBindItem(quickViewHolder, data.get(position), position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header's existing view is wrapped rather than inflated, so the view stays tied to
        // the header object.
        if (viewType == Integer.MAX_VALUE && refreshHeader != null) {
            return new VH(refreshHeader.getHeaderView());
        }
        return VH.create(parent, getLayoutId(viewType));
    }

    /**
     * 如果有头部 填充头部布局
     */
    @Override
    public final void setRefreshHeader(RefreshHeader refreshHeader) {
        if (refreshHeader != null) {
            this.refreshHeader = refreshHeader;
        }
    }

    public abstract void onBindItem(VH holder, T item, int position);

    public abstract int getLayoutId(int viewType);

    public void setData(List<T> data) {
        this.data = data;
    }

    public static class VH extends RecyclerView.ViewHolder {

        private SparseArray<View> views;
        private View rootView;

        /**
         * Private, so holders come only from create or from the outer adapter's header path.
         */
        private VH(View itemView) {
            super(itemView);
            rootView = itemView;
            views = new SparseArray();
        }


        public static VH create(ViewGroup parent, int layoutId) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new VH(itemView);
        }

        /**
         * Searches rootView for the id once and keeps the result in views, so later binds of a
         * recycled holder skip the tree search; the returned type is an unchecked cast chosen by
         * the caller.
         */
        public final <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
