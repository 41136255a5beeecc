/*
 * Serializable base for list data that holds the view type the adapter reports for its row; it
 * starts at -1, the adapter's invalid type, until setItemViewType sets a registered type.
 */
package com.vivo.space.core.widget.recycler;

import java.io.Serializable;

/**
 * 描述：item数据基类
 */
public abstract class SuperRecyclerItem implements Serializable {

    private static final long serialVersionUID = 271035015294276885L;

    /**
     * 当前view type
     */
    protected int mItemViewType = -1;

    /**
     * 获取item view type
     *
     * @return view type
     */
    public int getItemViewType() {
        return mItemViewType;
    }

    /**
     * 设置view的类型
     */
    public void setItemViewType(int itemViewType) {
        mItemViewType = itemViewType;
    }
}
