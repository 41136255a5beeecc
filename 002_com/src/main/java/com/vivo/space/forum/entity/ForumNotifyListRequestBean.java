/*
 * Request parameters for a page of notifications, built on SignedRequestParams and serialized
 * under the annotated keys. The page size is fixed at 10, and lastId and directTrans can be set
 * for follow-up pages.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import account2.UserInfoManager;
import app.realname.SignedRequestParams;

public class ForumNotifyListRequestBean extends SignedRequestParams {

    @SerializedName("pageNum")
    private int mPageNum;

    @SerializedName("pageSize")
    private int mPageSize;

    @SerializedName("openId")
    private String mOpenId;

    @SerializedName("directTrans")
    private String mDirectTrans;

    @SerializedName("lastId")
    private String mLastId;

    /**
     * Reads the open id from the UserInfoManager singleton once, at construction. If the account
     * changes later, this object keeps the old id, so a new request bean has to be built.
     */
    public ForumNotifyListRequestBean(int pageNum) {
        this.mOpenId = UserInfoManager.getInstance().getOpenId();
        this.mPageSize = 10;
        this.mPageNum = pageNum;
    }

    public final void setDirectTrans(String directTrans) {
        this.mDirectTrans = directTrans;
    }

    public final void setLastId(String lastId) {
        this.mLastId = lastId;
    }
}
