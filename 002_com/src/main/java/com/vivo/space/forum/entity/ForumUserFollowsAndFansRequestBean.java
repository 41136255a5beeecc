/*
 * Request body for a follows-or-fans page. Every field is write-only through its setter and is
 * serialised by Gson under its @SerializedName key.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 生态社区用户关注和粉丝请求结构
 */
public class ForumUserFollowsAndFansRequestBean {
    /**
     * 0 until setPageNum is called.
     */
    @SerializedName("pageNum")
    private int mPageNum;

    /**
     * Defaults to 20, so a request that never calls setPageSize asks for 20 entries per page.
     */
    @SerializedName("pageSize")
    private int mPageSize = 20;

    /**
     * Null unless set. It uses the same "directTrans" key that
     * ForumUserFollowsAndFansListBean.DataBean reads from the reply.
     */
    @SerializedName("directTrans")
    private String mDirectTrans;

    @SerializedName("lastId")
    private String mLastId;

    @SerializedName("queryOpenId")
    private String mQueryOpenId ;

    public void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    public void setDirectTrans(String directTrans) {
        this.mDirectTrans = directTrans;
    }

    public void setLastId(String lastId) {
        this.mLastId = lastId;
    }

    public void setQueryOpenId(String queryOpenId) {
        this.mQueryOpenId = queryOpenId;
    }
}
