/*
 * Request parameters for a forum member's page, serialized by Gson under the SerializedName keys.
 * Callers set openId, otherOpenId and the paging fields, then call updateMineFlag, because the
 * mine flag is not recomputed when the ids change.
 */
package com.vivo.space.forum.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.realname.SignedRequestParams;

public class ForumMemberInfoRequestBean extends SignedRequestParams {

    private static final int CHECK_ME_FLAG = 1;
    private static final int CHECK_OTHER_FLAG = 0;

    // 查看哪个tab
    @SerializedName("queryTab")
    private int mQueryTab;

    // 自己的openId
    @SerializedName("openId")
    private String mOpenId = "";

    // 要查看的其他人的openId
    @SerializedName("otherOpenId")
    private String mOtherOpenId;

    // 用来区别是查看自己还是查看别人，查看自己的话flag为1，否则为0
    @SerializedName("mine")
    private int mFlag;

    @SerializedName("directTrans")
    private String mDirectTrans = "";

    @SerializedName("imgSpecs")
    private List<String> mImgSpecsList;

    @SerializedName("lastId")
    private String mLastId;

    // 页码
    @SerializedName("pageNum")
    private int mPageNum;

    /**
     * Page size is sent as a string. It starts at ten, and resetPageSize raises it to twenty with
     * no way back here.
     */
    @SerializedName("pageSize")
    private String mPageSize = "10";

    public final void setDirectTrans(String directTrans) {
        this.mDirectTrans = directTrans;
    }

    public final void setImgSpecsList(List<String> imgSpecsList) {
        this.mImgSpecsList = imgSpecsList;
    }

    public final void setLastId(String lastId) {
        this.mLastId = lastId;
    }

    /**
     * 更新查看标志
     * 其他openId为空，或者openId和其他openId相等都是查看自己的主页，否则为查看别人的主页
     */
    public final void updateMineFlag() {
        // An empty or null other id counts as viewing one's own page. For example, openId u1 with
        // otherOpenId u1 also gives 1, while otherOpenId u2 gives 0.
        if (TextUtils.isEmpty(mOtherOpenId)) {
            mFlag = CHECK_ME_FLAG;
        } else if (mOpenId.equals(mOtherOpenId)) {
            mFlag = CHECK_ME_FLAG;
        } else {
            mFlag = CHECK_OTHER_FLAG;
        }
    }

    public final void setOtherOpenId(String otherOpenId) {
        this.mOtherOpenId = otherOpenId;
    }

    public final void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    public final void resetPageSize() {
        this.mPageSize = "20";
    }

    public final void setQueryTab(int queryTab) {
        this.mQueryTab = queryTab;
    }

    public final void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }
}
