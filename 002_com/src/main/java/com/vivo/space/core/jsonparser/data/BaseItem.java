/*
 * Serializable base bean for parsed JSON items, holding an id, the request URL, a list view type,
 * an opaque cookie object and a visibility flag. Subclasses override isLegal to reject bad data.
 */
package com.vivo.space.core.jsonparser.data;

import java.io.Serializable;

/**
 * 所有解析的json bean的基类
 */
public class BaseItem implements Serializable {
    private static final long serialVersionUID = 528438613063272310L;
    /**
     * Any Object is accepted, but serializing the item throws NotSerializableException unless the
     * stored value is itself serializable.
     */
    protected Object mCookies;
    public static final int INVALID_TYPE = -1;
    protected String mId;
    protected String mRequestUrl = null;

    /** Item的类型 */
    protected int mItemViewType = -1;
    /**
     * Items start out visible.
     */
    private boolean mIsShowing = true;

    /** 检查该实体是否合法 */
    public boolean isLegal() {
        // The base class accepts every item; subclasses narrow this.
        return true;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public void setRequestUrl(String url) {
        mRequestUrl = url;
    }

    public int getItemViewType() {
        return mItemViewType;
    }

    public void setItemViewType(int itemType) {
        mItemViewType = itemType;
    }

    public Object getCookies() {
        return mCookies;
    }

    public void setCookies(Object cookies) {
        mCookies = cookies;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    public void setIsShowing(boolean isShowing) {
        this.mIsShowing = isShowing;
    }
}
