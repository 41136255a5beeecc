package com.vivo.space.core.forummsg;

import io.reactivex.m_2;

import com.vivo.space.forum.forummsg.ForumMsgResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForumMessageService {
    @POST(value = "/api/community/client/message/queryNum")
    m_2<ForumMsgResponse> doForumQueryNum(
            @Body Map<String, Object> params
    );
}
