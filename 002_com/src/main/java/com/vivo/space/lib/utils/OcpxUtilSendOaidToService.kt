/*
 * Sends the device's OAID, plus an open id when that is non-empty, to the ad-id service and caches
 * the outcome in CachePreferences. launchSendOaidToService runs the work in a new coroutine scope
 * on the IO dispatcher and turns a null openId into an empty string. The first OAID stored is kept
 * under OUT_OCPX_OAID. A response with code "0" also stores the once flag, the channel name and
 * the ad id. Each run ends with AdidHelper.reportAdvData, which carries the response text when the
 * call completes or the exception text when it throws.
 */
package com.vivo.space.lib.utils

import android.text.TextUtils
import com.vivo.space.lib.sp.CachePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the OAID on the IO dispatcher, so that the identifier SDK's callback thread is not held up.
 */
fun launchSendOaidToService(ocpxUtil: AdidHelper, oaId: String, openId: String?) {
    CoroutineScope(Dispatchers.IO).launch {
        sendOaidToService(ocpxUtil, oaId, openId ?: "")
    }
}

internal suspend fun sendOaidToService(
    ocpxUtil: AdidHelper,
    oaId: String,
    openId: String,
) {
    try {
        val deviceIdInfo = DeviceIdInfo().apply {
            setOaid(oaId)
            if (openId.isNotEmpty()) {
                setOpenId(openId)
            }
        }

        // 获取 AdidService 并发送 OAID
        val adidService = AdidHelper.getAdidService(ocpxUtil)
        val adInfoBean = adidService.sendOaidToService(deviceIdInfo)

        // 如果 OUT_OCPX_OAID 为空，则设置其值
        if (TextUtils.isEmpty(CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_OAID", ""))) {
            CachePreferences.getInstance().putString("com.vivo.space.spkey.OUT_OCPX_OAID", oaId)
        }

        if (adInfoBean != null) {
            // 如果返回的 code 为 "0"，表示成功
            if (TextUtils.equals(adInfoBean.code, "0")) {
                CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.OUTER_OCPX_ONCE", true)
                // 获取并处理数据
                val data = adInfoBean.getdata()
                data?.let {
                    val channel = it.getChannel()
                    CachePreferences.getInstance().putString("com.vivo.space.spkey.OUT_OCPX_NAME", channel.toString())
                }
                // When getdata() returns null, this passes null as the stored ad id.
                CachePreferences.getInstance().putString("com.vivo.space.spkey.OUT_OCPX_ADID", adInfoBean.getdata()?.adId)
                LogUtils.debug("x-OcpxUtil", "send Oaid to service success")
            } else {
                LogUtils.debug("x-OcpxUtil", "send Oaid to service failed")
            }
        }

        // 上报数据
        AdidHelper.reportAdvData(ocpxUtil, oaId, "", adInfoBean.toString(), "")

    } catch (e: Exception) {
        LogUtils.errorWithThrowable("", "requestList = ", e)
        AdidHelper.reportAdvData(ocpxUtil, oaId, "queryOcpxAdidMapping", e.toString(), "null")
    }
}
