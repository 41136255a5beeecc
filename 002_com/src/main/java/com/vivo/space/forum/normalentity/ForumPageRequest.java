/*
 * Gson request body carrying pageSize and pageNum; page size stays 0 until resetPageSize sets it
 * to 20, while setPageNum accepts any value.
 */
package com.vivo.space.forum.normalentity;

import com.google.gson.annotations.SerializedName;

/**
 * pageInfo
 */
public final class ForumPageRequest {

    @SerializedName("pageSize")
    private int mPageSize;

    @SerializedName("pageNum")
    private int mPageNum;

    public final void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    public final void resetPageSize() {
        this.mPageSize = 20;
    }
}
