/*
 * Serializable base model for parsed list items: id, request URL, view-type code, an opaque cookie
 * object and a visibility flag, with a validity hook that subclasses override.
 */
package com.vivo.space.component.jsonparser;

import java.io.Serializable;

@Deprecated
public class BaseItem implements Serializable {
    public static final int INVALID_TYPE = -1;
    /**
     * Fixed so serialized items stay readable after fields are added; subclasses declare their
     * own.
     */
    private static final long serialVersionUID = 528438613063272310L;

    protected String mId;

    protected String mRequestUrl = null;

    /**
     * item类型，根据不同的业务逻辑分类
     */
    protected int mItemViewType = INVALID_TYPE;

    /**
     * Opaque payload attached by callers; this class only stores and returns it.
     */
    protected Object mCookies;

    /**
     * Items start visible until setIsShowing(false) is called.
     */
    private boolean mIsShowing = true;

    public Object getCookies() {
        return mCookies;
    }

    public String getId() {
        return mId;
    }

    public int getItemViewType() {
        return mItemViewType;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * 是否合法
     *
     * @return true为合法;false为非法<br>
     * 派生类根据业务逻辑覆盖
     */
    public boolean isLegal() {
        return true;
    }

    public void setCookies(Object cookies) {
        mCookies = cookies;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIsShowing(boolean isShowing) {
        mIsShowing = isShowing;
    }

    public void setItemViewType(int itemViewType) {
        mItemViewType = itemViewType;
    }

    public void setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
    }

}
