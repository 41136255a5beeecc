package com.vivo.space.core.forummsg;

import io.reactivex.m_2;

import forumbean.ForumMsgNumBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForumMessageService {
    @POST(value = "/api/community/client/message/queryNum")
    m_2<ForumMsgNumBean> doForumQueryNum(
            @Body Map<String, Object> params
    );
}
