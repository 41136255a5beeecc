/*
 * Wraps any data object together with a view type, which the constructor writes into the inherited
 * mItemViewType field.
 */
package com.vivo.space.jsonparser.data;

public class CommonItem extends Item{

    private Object mData;
    
    public CommonItem(Object data, int viewType){
        mData = data;
        mItemViewType = viewType;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }
    
    
}
