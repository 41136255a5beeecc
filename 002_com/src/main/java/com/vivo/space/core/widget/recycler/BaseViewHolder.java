/*
 * Keeps the row view in rootView and runs the subclass initView once, at construction, for a
 * non-null view; bindItem is called later with each item shown in the row.
 */
package com.vivo.space.core.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;

/**
 * <B>描述</B><p>
 * List中每一项view的ViewHolder基类。
 */
public abstract class BaseViewHolder<T extends SuperRecyclerItem> extends RecyclerView.ViewHolder {

    protected View rootView;

    public BaseViewHolder() {
        super(null);
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        if (itemView != null) {
            initView(itemView);
        } else {
            LogUtils.error("BaseViewHolder", "itemView is null");
        }
    }

    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int resource) {
        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // it; RecyclerView attaches rows itself.
        this(LayoutInflater.from(parent.getContext()).inflate(resource,
                parent, false));
    }

    /**
     * 绑定item数据
     */
    public abstract void bindItem(SuperRecyclerItem item);

    public abstract void initView(@NonNull View root);

}
