/*
 * Declares a Retrofit call that form-encodes a string map and POSTs it to out/regId/save, with
 * Gson mapping the JSON reply into SdkRegResponse.
 */
package com.vivo.space.lib.utils

import com.google.gson.annotations.SerializedName
import java.util.Objects
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 第三方sdk regId接口
 *
 */
interface OutService {


    /**
     * Suspends, so callers must invoke it from a coroutine; each map entry becomes one form field.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("out/regId/save")
    suspend fun postSdkRegIds(@FieldMap params: Map<String, String?>): SdkRegResponse

    /**
     * Gson fills these fields by their serialized keys, so any key absent from the reply leaves
     * its field null.
     */
    class SdkRegResponse{
        @SerializedName("code")
        val code: String? = null

        @SerializedName("msg")
        val msg: String? = null

        @SerializedName("data")
        private val data: Objects? = null
    }
}
