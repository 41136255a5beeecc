/*
 * Retrofit call fetching a raw response body from a full URL passed per request.
 */
package com.vivo.space.service.customservice.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface DownloadService {
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
