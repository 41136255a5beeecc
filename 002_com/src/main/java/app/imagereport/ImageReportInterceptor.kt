/*
 * Times each HTTP exchange in an OkHttp chain and, when the response's Content-Type is an image
 * type, reports how long it took and whether the body is larger than a configured size. The timing
 * covers only the call to chain.proceed; the body is never read. For image responses, the body's
 * declared size in KB is stored in DownloadSizeCache under the request URL, and an event is sent
 * only when that size exceeds the limit. The response is returned to the caller unchanged.
 */
package app.imagereport

import app.stats.VivoDataReportUtils
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException

class ImageReportInterceptor : Interceptor {

    companion object {
        /**
         * matches() must cover the whole header, but the trailing .* also accepts parameters such
         * as "image/png; q=1"; the match is case-sensitive, so "Image/PNG" is not treated as an
         * image.
         */
        private val IMAGE_TYPE_REGEX = Regex("^image/(.*)$")
    }

    @Throws(IOException::class, JSONException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        val endTime = System.currentTimeMillis()
        val requestUrl = request.url().url()
        val host = request.url().host()

        // Read on every request, so a change to the preference applies to the next response; the
        // limit defaults to 1024 KB when unset.
        val diskSize = CachePreferences.getInstance().getInt("space_cc_lage_image_disk_size", 1024)
        val contentType = response.header("Content-Type")
        if (contentType != null && IMAGE_TYPE_REGEX.matches(contentType)) {
            val requestUrlStr = "$requestUrl"
            var requestCostTime = endTime - startTime
            // A cost of 0 ms, when start and end fall in the same millisecond, is never reported.
            if (requestCostTime > 0 && CachePreferences.getInstance().getBoolean("image_download_time_data_report", true)) {
                val params = hashMapOf(
                    "time" to requestCostTime.toString(),
                    "url" to requestUrlStr
                )
                VivoDataReportUtils.reportImmediateEvent(
                    "00550|077",
                    params
                )
                LogUtils.verbose(
                    "image.detect",
                    "dataReportForImageRequest" + " requestUrl:" + requestUrlStr + " costTime:" + requestCostTime
                )
            }
            val responseBody = response.body()
            responseBody?.let {
                // size in KB, compared against the configured limit
                val diskSizeKB = responseBody.contentLength().toFloat() / 1024
                DownloadSizeCache.getSizeCache().put("$requestUrl", diskSizeKB)
                if (diskSizeKB > diskSize) {
                    val params = hashMapOf(
                        "imageurl" to "$requestUrl",
                        "imageHost" to host,
                        "imageDiskSize" to java.lang.String.format("%.2f", diskSizeKB)
                    )
                    LogUtils.warn("image.detect", params.toString())
                    VivoDataReportUtils.reportImmediateEvent(
                        "00179|077",
                        params
                    )
                }
            }
        }
        return response
    }
}
