/*
 * Serializable base for list items that carry their own view type, which is -1 until
 * setItemViewType assigns one.
 */
package com.vivo.space.widget.recycler;

import java.io.Serializable;

public abstract class SuperRecyclerItem implements Serializable {
    private static final long serialVersionUID = 271035015294276885L;

    protected int mItemViewType = -1;

    public int getItemViewType() {
        return mItemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.mItemViewType = itemViewType;
    }
}
