/*
 * Signed request body that sends a thread id with a fixed list of two image spec suffixes,
 * serialized as tid and imgSpecs.
 */
package com.vivo.space.forum.entity;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * 调用接口子类
 *
 */
public class TidRequestBody extends SignedRequestParams {

    public static final String IMGSPECS_315x315 = "t315x315.webp";
    public static final String IMGSPECS_639x633 = "t639x633.webp";

    @SerializedName("tid")
    private String mTid;
    @SerializedName("imgSpecs")
    private List<String> mImgSpecsList;

    public TidRequestBody(String tid) {
        mTid = tid;
        // Arrays.asList gives a fixed-size list in the order 315x315 then 639x633; adding to it
        // throws.
        mImgSpecsList = Arrays.asList(IMGSPECS_315x315, IMGSPECS_639x633);
    }
}
