/*
 * Request parameters for the special-topic content endpoint. Gson writes them under the annotated
 * keys on top of the signed base parameters; callers set sid and page, and the page size stays 10.
 */
package com.vivo.space.forum.entity;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

/**
 * 专题内容接口的请求参数
 *
 */
public class SpecialContentRequestBean extends SignedRequestParams {

    @SerializedName("sid")
    private Integer mSid;

    @SerializedName("pageSize")
    private int mPageSize = 10;

    @SerializedName("pageNum")
    private int mPage;

    public void setPage(int page) {
        mPage = page;
    }

    public void setSid(Integer sid) {
        mSid = sid;
    }

}
