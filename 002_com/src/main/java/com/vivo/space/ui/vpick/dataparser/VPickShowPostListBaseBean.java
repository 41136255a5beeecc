/*
 * Holds one list card's tracking context beside the OrderPageBean it shows: tab name and position,
 * floor position, entry source, AB id, request id and background type. Most fields can only be
 * returned to start values through the reset and clear methods, and each init method below calls
 * exactly one of them. The shown post id and the data bean are the only fields with setters. Until
 * an init method runs, ints hold 0 and strings hold null.
 */
package com.vivo.space.ui.vpick.dataparser;

public class VPickShowPostListBaseBean {
    //    入口来源，1是精选列表，2是推荐，3是活动页，默认为2
    public static final int SOURCE_FROM_VPICK_LIST = 1;
    public static final int SOURCE_FROM_RECOMMEND = 2;
    public static final int SOURCE_FROM_VPICK_ACTIVITY_LIST = 3;

    //    标签名称
    private String mTabName;
    //    标签位置
    private int mTabPosition;
    //    楼层位置
    private int mFloorPosition;
    //    入口来源，1是精选列表，2是推荐，3是活动页，默认为2
    private int mSourceType;

    /**
     * The shown post id, written by setShowPostDetailId or setCurrentShowId.
     */
    private String mShowPostDetailId;
    private String mBaseBackgroundcolor;

    private String mAbId;
    private String mRequestId;

    //    每个精选图片对应的位置
    private int mBackgroundType;

    /**
     * The card's list item, written by both setDataBean and setOrderPageBean.
     */
    private VPickShowPostListBean.OrderPageBean mDataBean;

    public String getTabName() {
        return mTabName;
    }

    public void clearTabName() {
        mTabName = null;
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    /**
     * After this the position reads -1 instead of Java's default 0, and no setter changes it
     * afterwards.
     */
    public void resetTabPosition() {
        mTabPosition = -1;
    }

    public int getFloorPosition() {
        return mFloorPosition;
    }

    public void resetFloorPosition() {
        mFloorPosition = -1;
    }

    public int getSourceType() {
        return mSourceType;
    }

    /**
     * Sets source 2, the default named in the comment above.
     */
    public void resetSourceType() {
        mSourceType = SOURCE_FROM_RECOMMEND;
    }

    public String getAbId() {
        return mAbId;
    }

    /**
     * Sets "" rather than null, so a caller reading it after init gets an empty string.
     */
    public void resetAbId() {
        this.mAbId = "";
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void resetRequestId() {
        this.mRequestId = "";
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public void resetBackgroundType() {
        mBackgroundType = -1;
    }

    public String getShowPostDetailId() {
        return mShowPostDetailId;
    }

    public void setShowPostDetailId(String showPostDetailId) {
        mShowPostDetailId = showPostDetailId;
    }

    public void clearBaseBackgroundColor() {
        mBaseBackgroundcolor = null;
    }

    public VPickShowPostListBean.OrderPageBean getDataBean() {
        return mDataBean;
    }

    public void setDataBean(VPickShowPostListBean.OrderPageBean dataBean) {
        this.mDataBean = dataBean;
    }

    // The steps a recommended card's bean goes through before it is listed: each sets its part of
    // the tracking context to the start values above.

    public void initPageType() {
        resetBackgroundType();
    }

    public void initSource() {
        resetSourceType();
    }

    public void setOrderPageBean(VPickShowPostListBean.OrderPageBean dataBean) {
        setDataBean(dataBean);
    }

    public void initTabInfo() {
        clearTabName();
    }

    /** The post on show, which the card's click reports beside its own id. */
    public void setCurrentShowId(String showId) {
        setShowPostDetailId(showId);
    }

    public void initPosition() {
        resetTabPosition();
    }

    public void initSpanInfo() {
        resetFloorPosition();
    }

    public void initStyle() {
        clearBaseBackgroundColor();
    }

    public void initExposure() {
        resetAbId();
    }

    public void initReport() {
        resetRequestId();
    }
}
