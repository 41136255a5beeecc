/*
 * Serializable base for list items, carrying the view type that picks a holder; the default -1
 * makes the adapter create an empty placeholder row.
 */
package com.vivo.space.component.widget.recycler;

import java.io.Serializable;

/**
 * 全局item，需要实现“全局item都具备的能力”
 */
public abstract class SuperRecyclerItem implements Serializable {

    private static final long serialVersionUID = 271035015294276885L;

    protected int mItemViewType = -1;

    public int getItemViewType() {
        return mItemViewType;
    }

    public void setItemViewType(int mItemViewType) {
        this.mItemViewType = mItemViewType;
    }
}
