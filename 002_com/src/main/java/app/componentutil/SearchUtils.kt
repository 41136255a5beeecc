/*
 * Builds a search request id by joining a device identifier, the trimmed and URL-encoded keyword,
 * and the current time in milliseconds, separated by "|". The identifier falls back from the VAID
 * to the cached OAID, then to the cached AAID. An exception is only logged, and the id is built
 * from whatever parts were gathered before it.
 */
package app.componentutil

import android.text.TextUtils
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import java.net.URLEncoder

/**
 * @className : SearchUtils
 * @description: SearchUtils
 */
object SearchUtils {

    @JvmStatic
    fun buildReqId(keyword: String): String {
        var encodedKeyword = ""
        var deviceId: String? = ""
        try {
            deviceId = SystemInfoUtils.getVaidIdentifier()
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SystemInfoUtils.getOaidCached()
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SystemInfoUtils.getAaidCached()
            }
            // Trimming removes every character up to the space code, so a keyword made only of
            // whitespace leaves the keyword part empty.
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim { it <= ' ' })) {
                encodedKeyword = URLEncoder.encode(keyword.trim { it <= ' ' }, "UTF-8")
            }
        } catch (e: Exception) {
            LogUtils.e("SearchUtils", "ex: " + e.message)
        }

        // 请求id = 设备标识(vaid, 为空依次取oaid、aaid) | 编码后的搜索词(为空则取"") | 生成时刻(毫秒值)
        val reqId = deviceId + "|" + encodedKeyword + "|" + System.currentTimeMillis()
        LogUtils.i("SearchUtils", "reqId = $reqId")
        return reqId
    }
}
