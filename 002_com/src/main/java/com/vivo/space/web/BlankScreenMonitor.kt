/*
 * Watches WebView pages for blank screens by scheduling a few delayed screen checks and sending a
 * report when a check finds the page more than 90% white. detectBlank runs the schedule on the
 * host's lifecycle scope and passes each check to BlankDetector through startDetect. executeDetect
 * takes a detector result, updates the shared detect bean and builds the report params, and
 * reportBlank sends them at most once per bean. The bean, job, counter, load start time and error
 * info all live in this singleton and are shared by every caller, so clearData has to run between
 * pages to reset them.
 */
package com.vivo.space.web

import android.content.Context
import android.text.TextUtils.isEmpty
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.component.share.component.ui.MemoryReportRunnable
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils.debug
import com.vivo.space.lib.utils.LogUtils.errorWithThrowable
import com.vivo.ic.multiwebview.CommonWebView
import app.util3.BlankDetector
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils
import app.threading.AppThreadPool

private const val TAG = "WebBlankScreenMonitor"

    object BlankScreenMonitor {

        /**
         * Created only by initDetectBean when null, so it keeps the first URL it saw until
         * clearData or setDetectBean replaces it.
         */
        private var detectBean: BlankDetectBean? = null

        /**
         * Coroutine from the last detectBlank call. It is null when that call's context was not a
         * LifecycleOwner.
         */
        private var detectJob: Job? = null

        /**
         * Filled by callers through getErrorInfo. executeDetect prefers it over the WebView's own
         * values whenever its url is non-empty.
         */
        private val errorInfo = PageErrorInfo()

        /**
         * Counts every executeDetect call since the last clearData, across all rounds, and is
         * reported as "times".
         */
        private var detectCount: Int = 0

        /**
         * Zero means unset, and then no load_time is reported.
         */
        private var loadStartTime: Long = 0

        /**
         * 空白检测
         * @param context Context
         * @param view CommonWebView
         */
        @JvmStatic
        fun detectBlank(context: Context?, view: CommonWebView?) {

            //兜底配置间隔时间
            val detectTime = CachePreferences.getInstance().getLong("space_cc_monitor_blank_time", 2800)
//            配置检测间隔时间
            val detectGapTime = CachePreferences.getInstance().getLong("space_cc_monitor_gap_blank_time", 1000)
//            配置检测次数
            val detectTimes = CachePreferences.getInstance().getInt("space_cc_monitor_times", 3)

            // Falls back to a 2800 ms first wait, 1000 ms gaps and 3 rounds when nothing is
            // configured.
            debug(TAG, "detectBlank detectTime = $detectTime detectGapTime = $detectGapTime detectTimes = $detectTimes")

            // A previous job is cancelled only after this check, so a null view leaves an earlier
            // schedule running.
            if(view == null) {
                debug(TAG, "detectBlank webView == null")
                return
            }

//            兜底检测每次都要取消
            cancelDetect()

            try {
                // The reference is read back at once, so webView is a strong reference for the
                // whole coroutine.
                val webViewWeakReference = WeakReference(view)
                val webView = webViewWeakReference.get()
                webView?.let {

                    initDetectBean(webView.url)

                    // The safe cast means a context that is not a LifecycleOwner schedules nothing
                    // and detectJob becomes null. Otherwise the job ends with the owner's
                    // lifecycle.
                    detectJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {

                        debug(TAG, "detectBlank url = ${webView.url}")
                        delay(detectTime)

                        // With the defaults, checks start at 2800, 3800 and 4800 ms after launch.
                        for (index in 0 until detectTimes) {

                            debug(TAG, "detectBlank webView.url = ${webView.url} detectBean = ${detectBean}")
                            detectBean?.let {
                                it.markStartDetect() // 标记开始检测

                                // The non-blank branch of executeDetect calls markInterceptDetect,
                                // and this check stops the remaining rounds.
                                if (it.interceptDetect) {
                                    debug(TAG, "detectBlank done done return")
                                    return@launch
                                }

                                // Passes false as blankExit, so these scheduled checks never reach
                                // reportBlank.
                                startDetect(webView, false) //开始检测
                            }

                            delay(detectGapTime)
                        }
                    }
                }
            } catch (e: Exception) {
                errorWithThrowable(TAG, "detectBlank", e)
            }
        }

        /**
         * Cuts the URL at "&elapsedtime", then at "?elapsedtime". For example,
         * "p?a=1&elapsedtime=5" becomes "p?a=1" and "p?elapsedtime=5&x=1" becomes "p". A null URL
         * gives "".
         */
        private fun excludeUrlExtraInfo(url: String?) : String {
            if (url == null) return ""

            return try {
                var result = url

                val atIndex = result.indexOf("&elapsedtime")
                if (atIndex != -1) {
                    result = result.substring(0, atIndex)
                }

                val moIndex = result.indexOf("?elapsedtime")
                if (moIndex != -1) {
                    result = result.take(moIndex)
                }

                result
            } catch (e: Exception) {
                errorWithThrowable(TAG, "excludeUrlExtraInfo", e)
                url
            }
        }

        /**
         * Wraps the view and blankExit in an AddressItemListener for BlankDetector's capture.
         */
        fun startDetect(webView: CommonWebView, blankExit: Boolean) {
            BlankDetector.captureAndDetect(webView, AddressItemListener(webView, blankExit))
        }

        /**
         * Cancels only a job that is still active. The reference is kept, so getDetectJob can
         * still return a finished or cancelled job.
         */
        @JvmStatic
        fun cancelDetect() {
            val job = detectJob
            val active = job?.isActive
            if (job != null && active == true) {
                job.cancel()
                debug(TAG, "detectBlank cancelJob")
            }
        }

        @JvmStatic
        fun initDetectBean(url: String?) {
            debug(TAG, "initDetectBean detectBean = $detectBean url = $url")
            if(detectBean == null) {
                detectBean = BlankDetectBean(url)
            }
        }

        /**
         * blankExit controls only whether a blank result is sent. Counting and bean updates happen
         * in every case.
         */
        @JvmStatic
        fun executeDetect(webView: CommonWebView, blankExit: Boolean, result: BlankDetector.BlankResult, duration: Long) {
            detectCount++
            initDetectBean(webView.url)

            debug(TAG, "executeDetect() url=${webView.url} statusCode=${result.type}，blankRate=${result.whiteRatio}，l=${duration}, colorSize=${result.colorCount}")

            detectBean?.blankRate = result.whiteRatio
            detectBean?.times = detectCount

            // The threshold is strict, so a ratio of 95 counts as blank and exactly 90 is treated
            // as not blank.
            if (result.whiteRatio > 90f) {

                val detectBean = detectBean ?: return
                debug(
                    TAG,
                    "executeDetect times = $detectCount  blank exit = $blankExit detectBean = $detectBean"
                )
                // Rechecks the stored rate, and skips the report once an earlier non-blank result
                // has marked the bean.
                if (!detectBean.interceptDetect && detectBean.blankRate > 90f) {

                    try {
                        val params = HashMap<String, String>()

                        // clearData sets url to "", which switches to the WebView branch with
                        // fixed errorType and statusCode values.
                        if(!errorInfo.url.isNullOrEmpty()) {
                            debug(TAG, "executeDetect get openPageErrorInfo params")

                            params["title"] = errorInfo.title ?: ""
                            params["originUrl"] = excludeUrlExtraInfo(errorInfo.originUrl)
                            params["url"] = excludeUrlExtraInfo(errorInfo.url)
                            params["errorType"] = errorInfo.errorType ?: ""
                            params["statusCode"] = errorInfo.statusCode.toString()
                        } else {
                            debug(TAG, "executeDetect get webViewRef params")

                            params["title"] = webView.title ?: ""
                            params["originUrl"] = excludeUrlExtraInfo(webView.originalUrl)
                            params["url"] = excludeUrlExtraInfo(webView.url)
                            params["errorType"] = "0"
                            params["statusCode"] = "-10086"
                        }

                        params["times"] = "$detectCount"
                        params["webview_version"] = webView.settings?.userAgentString?: ""
                        params["blank_rate"] = result.whiteRatio.toString()
                        params["status_code"] = result.type.toString()
                        params["duration"] = duration.toString()
                        params["color_size"] = result.colorCount.toString()
                        // For example, a start time of 1000 and a current time of 4500 give
                        // "3500".
                        if (loadStartTime > 0) {
                            params["load_time"] = (System.currentTimeMillis() - loadStartTime).toString()
                        }

                        // A blank result with blankExit false is only logged, and nothing is sent.
                        if (blankExit) {
                            reportBlank(params)
                        }
                    } catch (e: Exception) {
                        errorWithThrowable(TAG, "executeDetect reportBlank exception", e)
                    }
                }
            } else {
                debug(TAG, "executeDetect not blank")
                detectBean?.markInterceptDetect()
            }
        }

        /**
         * Matches by substring anywhere in the URL, not as a prefix. Empty entries such as those
         * from "a,,b" are dropped.
         */
        @JvmStatic
        fun isMonitorUrl(url: String?) : Boolean {

            var monitorHostString = CachePreferences.getInstance().getString("space_cc_monitor_host", "https://promo.example/space/,https://store.example/")
            // The fixed list is used only when the stored value is empty. A missing key returns
            // the shorter default.
            if(isEmpty(monitorHostString)) monitorHostString = "https://trial.example/experience/,https://trial.example/trial/,https://promo.example/space/,https://store.example/"

            debug(TAG, "isMonitorUrl() url = $url monitorHostString = $monitorHostString")

            if(isEmpty(url) || isEmpty(monitorHostString)) {
                debug(TAG, "isMonitorUrl() url or monitorHostString null")
                return false
            }

            val hosts: List<String> = monitorHostString.split(",").filter {
                !isEmpty(it)
            }

            var isMonitorUrl = false
            if (hosts.isNotEmpty()) {
                isMonitorUrl = hosts.any { host ->
                    url.orEmpty().contains(host)
                }
            }

             debug(TAG, "isMonitorUrl() isMonitorUrl = $isMonitorUrl")

             return isMonitorUrl
        }

        @JvmStatic
        fun reportBlank(params: HashMap<String, String>) {
            // The guard is stored on the bean, so replacing or clearing the bean allows another
            // report. With no bean, nothing blocks a repeat report.
            if(detectBean?.hasReport == true) {
                debug(TAG, "reportBlank not report twice")
                return
            }

                detectBean?.markReported()

                params["is_back"] = true.toString()

                // Memory reporting is on by default and hands the params to MemoryReportRunnable
                // on the thread pool. When it is off, the event goes out immediately with an empty
                // memory_status.
                if (!CachePreferences.getInstance().getBoolean("space_cc_monitor_memory", true)) {
                    params["memory_status"] = ""
                    VivoDataReportUtils.reportImmediateEvent("00648|077", params)
                } else {
                    val runnable = MemoryReportRunnable(params, 2)
                    AppThreadPool.getInstance().execute(runnable)
                }
            }

        /**
         * Resets all shared state so the next page gets a new bean, a zero counter and the WebView
         * branch of executeDetect.
         */
        @JvmStatic
        fun clearData() {
            detectBean = null

            debug(TAG, "clearData")

            detectCount = 0
            loadStartTime = 0
            errorInfo.title = ""
            errorInfo.url = ""
            errorInfo.errorType = ""
            errorInfo.statusCode = 0
        }

        @JvmStatic
        fun getDetectBean() = detectBean

        @JvmStatic
        fun setDetectBean(detectBean: BlankDetectBean?) {
            BlankScreenMonitor.detectBean = detectBean
        }

        /**
         * Must be called with a positive time for executeDetect to add load_time.
         */
        @JvmStatic
        fun setLoadStartTime(loadStartTime: Long) {
            BlankScreenMonitor.loadStartTime = loadStartTime
        }

        fun getDetectJob() = detectJob

        /**
         * Returns the shared instance itself, so callers change it in place.
         */
        @JvmStatic
        fun getErrorInfo() = errorInfo
    }
