/*
 * Implements ForumAuthService as a singleton by forwarding each call to a Retrofit-generated
 * implementation of the same interface. Each method returns an unexecuted Retrofit Call, so the
 * caller decides whether to run it synchronously or asynchronously.
 */
package com.vivo.space.component.forumauth

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import app.realname.ForumRetrofitHolder
import app.realname.ForumSignRequest
import app.realname.ForumSignResponse
import app.realname.SignedRequestParams

object ForumAuthInsService : ForumAuthService {
    /**
     * This object, under the name the Java callers read it by.
     */
    @JvmField
    val instance: ForumAuthInsService = this

    /**
     * Built while the object initializes, so the first access to ForumAuthInsService requires
     * ForumRetrofitHolder.getRetrofit() to succeed.
     */
    private val service: ForumAuthService = ForumRetrofitHolder.getRetrofit().create(ForumAuthService::class.java)

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/community/client/auth/auth")
    override fun newForumAuth(@Body body: SignedRequestParams): Call<AuthResponse> {
        return service.newForumAuth(body)
    }

    @POST("/api/community/client/auth/jungleRealName")
    override fun requestForumOfficialSign(@Body body: ForumSignRequest): Call<ForumSignResponse> {
        return service.requestForumOfficialSign(body)
    }
}
