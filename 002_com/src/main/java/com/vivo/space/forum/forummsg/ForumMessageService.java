/*
 * Retrofit interface with one POST method that sends a parameter map as the request body and
 * returns m<ForumMsgResponse>.
 */
package com.vivo.space.forum.forummsg;

import io.reactivex.m;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForumMessageService {
    @POST("/api/community/client/message/queryNum")
    m<ForumMsgResponse> doForumQueryNum(@Body Map<String, Object> mParamsMap);
}
