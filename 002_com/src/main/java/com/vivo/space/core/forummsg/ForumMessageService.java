/*
 * Declares a Retrofit POST call that sends a parameter map as the request body and emits the reply
 * as ForumMsgResponse through an RxJava Observable.
 */
package com.vivo.space.core.forummsg;

import io.reactivex.Observable;

import com.vivo.space.forum.forummsg.ForumMsgResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForumMessageService {
    @POST(value = "/api/community/client/message/queryNum")
    Observable<ForumMsgResponse> doForumQueryNum(
            @Body Map<String, Object> params
    );
}
