/*
 * Request body carrying the open ids to look up, written by Gson as an "openIds" array. It extends
 * SignedRequestParams.
 */
package com.vivo.space.forum.entity;

import app.realname.SignedRequestParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumQueryIds extends SignedRequestParams {

    @SerializedName("openIds")
    private List<String> mOpenIds;

    /**
     * Keeps the list reference that is passed in. A null list is left out of the JSON under Gson's
     * default settings.
     */
    public ForumQueryIds(List<String> openIds) {
        mOpenIds = openIds;
    }
}
