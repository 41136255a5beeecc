/*
 * Retrofit interface for two community auth POST endpoints; each method returns an unexecuted Call
 * that the caller must execute or enqueue.
 */
package com.vivo.space.core.utils.login;

import com.vivo.space.component.forumauth.ForumAuthRequest;
import forumauth.ForumAuthResponse;
import app.realname.ForumSignRequest;
import app.realname.ForumSignResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ForumAuthService {

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("/api/community/client/auth/auth")
    Call<ForumAuthResponse> newForumAuth(@Body ForumAuthRequest info);

    /**
     * No Content-Type header is declared here, unlike newForumAuth, so the body type comes from
     * the Retrofit converter in use.
     */
    @POST("/api/community/client/auth/jungleRealName")
    Call<ForumSignResponse> requestForumOfficialSign(@Body ForumSignRequest info);

}
