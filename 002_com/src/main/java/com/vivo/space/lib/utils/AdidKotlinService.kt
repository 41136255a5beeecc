package com.vivo.space.lib.utils

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad attribution service: maps the device's OAID (and openId) to the ad id and channel it was
 * installed through.
 */
interface AdidKotlinService {

    @POST("queryOcpxAdidMapping")
    suspend fun sendOaidToService(@Body deviceIdInfo: DeviceIdInfo): AdInfoBean?
}
