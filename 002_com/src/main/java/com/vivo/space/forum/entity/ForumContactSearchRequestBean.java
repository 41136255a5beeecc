/*
 * Request payload for a nickname contact search. It extends SignedRequestParams with the
 * matchNickName and lastId keys; the constructor sets only the nickname, so lastId stays null.
 */
package com.vivo.space.forum.entity;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

public class ForumContactSearchRequestBean extends SignedRequestParams {

    // matchNickName    匹配的昵称
    @SerializedName("matchNickName")
    private String mMatchNickName;

    // lastId   分页拉取使用，滑到底后使用最后一个的id进行拉取
    @SerializedName("lastId")
    private String mLastId;

    public ForumContactSearchRequestBean(String mMatchNickName) {
        this.mMatchNickName = mMatchNickName;
    }

}
