package com.vivo.space.jsonparser.personalized;

/**
 * Answer of the user group feed request: the cluster shown in the personalized bar. An empty
 * response (no data) stands in when the request fails.
 */
public final class GroupFeedResponse {
    private String code;
    private String msg;
    private ClusterBean data;

    public GroupFeedResponse() {
    }

    public final String getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final ClusterBean getData() {
        return data;
    }
}
