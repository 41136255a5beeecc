/*
 * Gson model of one page of the special list with its paging counters; only the item list and
 * hasNext are readable. getList returns null when the response omits "list".
 */
package com.vivo.space.forum.normalentity;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.entity.SpecialListBean;

import java.util.List;

/**
 * 专题列表
 */
public final class ForumSpecialListResponse {
    @SerializedName("pageNum")
    private int mPageNum;

    @SerializedName("pageSize")
    private int mPageSize;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("pageCount")
    private int mPageCount;

    @SerializedName("hasNext")
    private boolean mHasNext;

    @SerializedName("list")
    private List<SpecialListBean> mList;

    public final List<SpecialListBean> getList() {
        return mList;
    }

    public final boolean hasNext() {
        return mHasNext;
    }
}
