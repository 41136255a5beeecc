/*
 * Makes the forum auth calls available as a singleton. Each call is forwarded to a
 * Retrofit-generated ForumAuthService built from the shared forum Retrofit. Retrofit builds
 * requests from the ForumAuthService interface methods, not from the annotations repeated on this
 * object.
 */
package com.vivo.space.core.utils.login

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.Call
import com.vivo.space.component.forumauth.ForumAuthRequest
import forumauth.ForumAuthResponse
import app.realname.ForumSignRequest
import app.realname.ForumSignResponse

object ForumAuthInsService : ForumAuthService {
    /**
     * Created when the object is first used, which also triggers the lazy Retrofit build.
     */
    private val service: ForumAuthService = forumAuthRetrofit().create(ForumAuthService::class.java)

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/community/client/auth/auth")
    override fun newForumAuth(@Body request: ForumAuthRequest): Call<ForumAuthResponse> {
        return service.newForumAuth(request)
    }

    @POST("/api/community/client/auth/jungleRealName")
    override fun requestForumOfficialSign(@Body body: ForumSignRequest): Call<ForumSignResponse> {
        return service.requestForumOfficialSign(body)
    }
}
