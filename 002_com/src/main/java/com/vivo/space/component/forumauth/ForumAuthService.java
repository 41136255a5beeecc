/*
 * Retrofit interface for two POST endpoints on the community auth API, returning Call objects that
 * the caller runs.
 */
package com.vivo.space.component.forumauth;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.realname.ForumSignRequest;
import app.realname.ForumSignResponse;
import app.realname.SignedRequestParams;

public interface ForumAuthService {

    /**
     * The JSON content type is set explicitly for this call only; the real-name request relies on
     * the converter's default header.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/community/client/auth/auth")
    Call<AuthResponse> newForumAuth(@Body SignedRequestParams reqBody);

    @POST("/api/community/client/auth/jungleRealName")
    Call<ForumSignResponse> requestForumOfficialSign(@Body ForumSignRequest reqBody);
}
