/*
 * Recycler item for one help entry: a title, link, drawable resource and an optional nearby
 * service center, plus two display flags for a view-all link and top spacing. Every value is
 * filled only through its setter before the item is bound; until then the strings and the center
 * stay null, the resource ID stays 0 and both flags stay false.
 */
package com.vivo.space.alsavex.data;

import androidx.annotation.DrawableRes;

import com.vivo.space.component.widget.recycler.SuperRecyclerItem;

public class DetectHelpBean extends SuperRecyclerItem {
    private static final long serialVersionUID = 8495225264104766487L;
    /**
     * 显示在界面上的标题
     */
    private String mTitle;
    /**
     * 链接地址
     */
    private String mLinkUrl;
    /**
     * 在界面显示的图片资源ID
     */
    @DrawableRes
    private int mResId;
    /**
     * 附近服务中心实体类
     */
    private ServiceCenterList.ServiceCenter mNearServiceCenter;
    /**
     * 是否显示查看全部
     */
    private boolean mShowViewAll = false;

    /**
     * 是否显示上间距
     */
    private boolean mShowTopSpace = false;

    public String getLinkUrl() {
        return mLinkUrl;
    }

    /**
     * Returns null unless setNearServiceCenter was called, so readers check for it before showing
     * store details.
     */
    public ServiceCenterList.ServiceCenter getNearServiceCenter() {
        return mNearServiceCenter;
    }

    public int getResId() {
        return mResId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowTopSpace() {
        return mShowTopSpace;
    }

    public boolean isShowViewAll() {
        return mShowViewAll;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    public void setNearServiceCenter(ServiceCenterList.ServiceCenter nearServiceCenter) {
        mNearServiceCenter = nearServiceCenter;
    }

    /**
     * The annotation only flags non-drawable IDs at lint time; any int is stored as given.
     */
    public void setResId(@DrawableRes int resId) {
        mResId = resId;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.mShowTopSpace = showTopSpace;
    }

    public void setShowViewAll(boolean showViewAll) {
        this.mShowViewAll = showViewAll;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
