/*
 * Builds the POST form body for a download request. It holds the URL's query parameters followed
 * by device and OS parameters, and every value is sent through toString.
 */
package com.evmerel.appstore.flutter.sdk.download.helper

import android.os.Build
import com.evmerel.appstore.flutter.sdk.ext.getProductName
import com.evmerel.appstore.flutter.sdk.ext.getUrlParams
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.provider.DeviceTypeUtils
import okhttp3.FormBody

object DownloadRequestHelper {

    /**
     * The defaults are evaluated on each call, so each request reads the current identifiers and
     * OS values; manual defaults to 1.
     */
    private fun getRequestParams(
        manual: Int = 1,
        model: String = getProductName(), // 机型
        vaid: String = VFlutter.identifier.getVaid(),
        imei: String = VFlutter.identifier.getImei(),
        sn: String = VFlutter.identifier.getSn(),
        av: Int = Build.VERSION.SDK_INT, // 如23, 21
        an: String = Build.VERSION.RELEASE, // 如6.0.1, 5.0.2
        deviceType: String = DeviceTypeUtils.deviceType,
        mfr: String = Build.MANUFACTURER // 如 vivo
    ): Map<String, Any> {
        val paramMap = mutableMapOf<String, Any>(
            "manual" to manual, // 是否主动更新
            "model" to model,
            "vaid" to vaid,
            "imei" to imei,
            "sn" to sn,
            "av" to av,
            "an" to an,
            "deviceType" to deviceType,
            "mfr" to mfr,
        )
        return paramMap
    }


    private fun appendParams(
        builder: FormBody.Builder,
        map: Map<String, Any>
    ): FormBody.Builder {
        // FormBody.Builder appends rather than replaces, so a key present both in the URL and in
        // the device map is sent twice.
        map.forEach { (k, v) ->
            builder.add(k, v.toString())
        }
        return builder
    }

    fun getFormBody(url: String): FormBody {
        return FormBody.Builder().run {
            // URL parameters are added first, so they come before the device parameters in the
            // body.
            appendParams(this, url.getUrlParams())
            appendParams(this, getRequestParams())
            build()
        }
    }


}
