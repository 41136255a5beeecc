/*
 * Base holder for list rows. It keeps the row's root view and calls initView from the constructor,
 * after the RecyclerView base constructor has run. Each row's item is handed to bindData later.
 * The layout-id constructor inflates with attachToRoot false because RecyclerView attaches the row
 * itself.
 */
package com.vivo.space.component.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;

public abstract class BaseViewHolder<T extends SuperRecyclerItem> extends RecyclerView.ViewHolder {

    private static final String TAG = "BaseViewHolder";

    protected View rootView;

    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int itemLayoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);

        this.rootView = itemView;
        if (rootView != null) {
            // This runs inside the constructor, so subclass fields that have initializers are not
            // yet assigned while initView executes.
            initView(itemView);
        } else {
            LogUtils.error(TAG, "itemView is null");
        }
    }

    /**
     * 初始化View和监听器
     * @param itemView 根View
     */
    public abstract void initView(@NonNull View itemView);

    /**
     * 填充数据到控件
     * @param data 子item的数据
     */
    public abstract void bindData(SuperRecyclerItem data);
}
