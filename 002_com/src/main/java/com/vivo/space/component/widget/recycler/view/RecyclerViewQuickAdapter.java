package com.vivo.space.component.widget.recycler.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list of T: each row inflates the layout that the subclass gives for its view
 * type and is bound by the subclass. Subclasses name the bind and layout steps in several ways
 * (e, bindItem, onBindItem, bindData, onBindData, onBindView, convert; g, getLayoutId, getItemLayoutId): each
 * step hands on to the next, so the one a subclass overrides is the one that runs.
 */
public abstract class RecyclerViewQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> dataList;

    public RecyclerViewQuickAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VH.create(parent, g(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        e((VH) holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public int g(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    public int getItemLayoutId(int viewType) {
        return getItemLayout(viewType);
    }

    public int getItemLayout(int viewType) {
        throw new IllegalStateException(getClass().getName() + " gives no layout for view type " + viewType);
    }

    public void e(VH holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(VH holder, T item, int position) {
        onBindItem(holder, item, position);
    }

    public void onBindItem(VH holder, T item, int position) {
        bindData(holder, item, position);
    }

    public void bindData(VH holder, T item, int position) {
        onBindData(holder, item, position);
    }

    public void onBindData(VH holder, T item, int position) {
        onBindView(holder, item, position);
    }

    public void onBindView(VH holder, T item, int position) {
        bindViewHolder(holder, item, position);
    }

    public void bindViewHolder(VH holder, T item, int position) {
        convert(holder, item, position);
    }

    public void convert(VH holder, T item, int position) {
        throw new IllegalStateException(getClass().getName() + " binds no item at " + position);
    }

    public final List<T> getDataList() {
        return dataList;
    }

    public final List<T> getData() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setData(List<T> dataList) {
        setDataList(dataList);
    }

    /**
     * Sets the list and redraws every row.
     */
    public void replaceData(List<T> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public static class VH extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public VH(View itemView) {
            super(itemView);
        }

        public static VH create(ViewGroup parent, int layoutId) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public final Context getContext() {
            return itemView.getContext();
        }

        /**
         * Looks the view up once and keeps it for later calls.
         */
        public final <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public final <V extends View> V findView(int id) {
            return getView(id);
        }

        public final <V extends View> V e(int id) {
            return getView(id);
        }
    }
}
