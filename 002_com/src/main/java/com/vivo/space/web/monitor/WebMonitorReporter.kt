/*
 * Sends web-page monitoring events through VivoDataReportUtils, and starts blank-screen detection
 * again when a web view exits. Click and URL-load reports are sent only while reportOpen is on,
 * and reportWebExit runs only while blankMonitorOpen is on. Load-complete reports carry the
 * address last passed to setAddress. For error types 1 to 3 they also carry a per-page error count
 * kept as JSON in AppPreferences. lastErrorUrl and lastErrorTime are shared singleton state that
 * drops a repeated error for the same page within 30 seconds.
 */
package com.vivo.space.web.monitor

import android.text.TextUtils
import app.stats.VivoDataReportUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.ic.multiwebview.CommonWebView
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import com.vivo.space.web.BlankScreenMonitor
import java.lang.ref.WeakReference

object WebMonitorReporter {
    private var address: String? = null
    private var errorPageReportCountMap = HashMap<String, Int>()
    private var lastErrorUrl = ""
    private var lastErrorTime = 0L
    /**
     * Both switches are read once, when the object is first used, so later changes to these
     * preferences are not seen by this object.
     */
    private var reportOpen = CachePreferences.getInstance().getBoolean("space_cc_h5_monitor_report_open", true)
    private var blankMonitorOpen = CachePreferences.getInstance().getBoolean("space_cc_monitor_blank", true)

    @JvmField
    val DEFAULT_VALUE = 0

    @JvmStatic
    fun reportClick3(url: String?) {
        if (!reportOpen) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }

        val reportMap = HashMap<String, String>()
        reportMap["url"] = url!!

        VivoDataReportUtils.reportImmediateEvent("00342|077", reportMap)
        LogUtils.debug("WebMonitorReporter", "reportClick() url=$url")
    }

    @JvmStatic
    fun reportLoadComplete2(statusCode: Int, isWebTurb: Int, title: String?, url: String?, errorType: String, pageName: String?) {
        try {
            // Returns without reporting when errorType is empty, or when url is null, empty or
            // lacks "https".
            if (errorType.isEmpty() || url == null || url.isEmpty() || !url.contains("https") || !url.contains("http")) {
                return
            }
            var pageUrl = url
            val postPosition = pageUrl.indexOf("&elapsedtime")
            if (postPosition != -1) {
                pageUrl = pageUrl.substring(0, postPosition)
            }
            val reportMap = HashMap<String, String>()
            reportMap["url"] = url
            reportMap["page_url"] = pageUrl
            // A null pageName throws here, and the outer catch then ends the call without sending
            // anything.
            reportMap["page_name"] = pageName!!
            var errorCount = 0
            // Only error types "1", "2" and "3" go through duplicate suppression and counting; any
            // other type is reported with errorcount 0.
            if (pageUrl.isNotEmpty() && (errorType == "1" || errorType == "2" || errorType == "3")) {
                //检测本地url是否有重复上报的
                try {
                    if (TextUtils.isEmpty(lastErrorUrl)) {
                        LogUtils.debug("WebMonitorReporter", "reportLoadComplete and set lastErrorUrl = $pageUrl")
                        lastErrorUrl = pageUrl
                        lastErrorTime = System.currentTimeMillis()
                    } else {
                        if (TextUtils.equals(lastErrorUrl, pageUrl)) {
                            // A second error on the same page within 30000 ms returns without
                            // reporting. For example, errors at 0 s and 10 s send one event, and
                            // an error at 31 s is sent and restarts the window.
                            if (System.currentTimeMillis() - lastErrorTime >= 30000) {
                                lastErrorUrl = pageUrl
                                lastErrorTime = System.currentTimeMillis()
                                LogUtils.debug("WebMonitorReporter", "reportLoadComplete and exceed time and set lastErrorUrl = $pageUrl")
                            } else {
                                LogUtils.debug("WebMonitorReporter", "reportLoadComplete and repeater errorUrl = $pageUrl")
                                return
                            }
                        } else {
                            lastErrorUrl = pageUrl
                            lastErrorTime = System.currentTimeMillis()
                            LogUtils.debug("WebMonitorReporter", "reportLoadComplete and exceed time and set lastErrorUrl = $pageUrl")
                        }
                    }

                    //判断错误页面是否需要上报
                    var reportCount = 1
                    val gson = Gson()
                    // A non-empty cache replaces the in-memory map, so counts survive across
                    // processes; an empty cache leaves the in-memory map as it is.
                    val cacheData = AppPreferences.getInstance().getString("com.vivo.space.spkey.H5_PAGE_ERROR_REPORT_COUNT", "")
                    if (cacheData.isNotEmpty()) {
                        errorPageReportCountMap = gson.fromJson(cacheData, (object : TypeToken<HashMap<String, Int>>() {}).type)
                    }
                    // A page already in the map gets its stored count plus one, so a stored 2
                    // becomes 3; a new page starts at 1.
                    if (errorPageReportCountMap.size > 0 && errorPageReportCountMap.containsKey(pageUrl)) {
                        if (errorPageReportCountMap.containsKey(pageUrl)) {
                            //errorCount值+1
                            reportCount = errorPageReportCountMap[pageUrl]?.plus(1) ?: DEFAULT_VALUE
                        }
                        errorPageReportCountMap[pageUrl] = reportCount
                        LogUtils.debug("WebMonitorReporter", "reportLoadComplete and load page error and get errorCount = $reportCount and pageUrl = $pageUrl and url = $url")
                    } else {
                        LogUtils.debug("WebMonitorReporter", "reportLoadComplete and load page error and init errorCount = $reportCount")
                        errorPageReportCountMap[pageUrl] = reportCount
                    }

                    LogUtils.debug("WebMonitorReporter", "reportLoadComplete and errorPageReportCountMap.size = ${errorPageReportCountMap.size}")
                    // The whole cache is dropped when it holds more than 5 pages or more than an
                    // hour has passed since the last write, and this report then carries
                    // errorcount 0. For example, a sixth distinct failing page clears the map.
                    if (errorPageReportCountMap.size > 5 || System.currentTimeMillis() - AppPreferences.getInstance().getLong("com.vivo.space.spkey.H5_PAGE_ERROR_REPORT_TIME", 0L) > 60 * 60 * 1000L /*你的缓存时间*/) {
                        LogUtils.debug("WebMonitorReporter", "reportLoadComplete and clear cache data")
                        AppPreferences.getInstance().putString("com.vivo.space.spkey.H5_PAGE_ERROR_REPORT_COUNT", "")
                        errorPageReportCountMap.clear() //清空集合
                        reportCount = DEFAULT_VALUE
                    } else {
                        LogUtils.debug("WebMonitorReporter", "reportLoadComplete and add cache data")
                        AppPreferences.getInstance().putString("com.vivo.space.spkey.H5_PAGE_ERROR_REPORT_COUNT", gson.toJson(errorPageReportCountMap))
                    }
                    errorCount = reportCount
                    // The timestamp is rewritten on every counted error, so the one-hour window
                    // runs from the most recent error, not the first.
                    AppPreferences.getInstance().putLong("com.vivo.space.spkey.H5_PAGE_ERROR_REPORT_TIME", System.currentTimeMillis())

                } catch (e: Exception) {
                    // A failure here, such as unreadable cached JSON, is logged, and the report
                    // still goes out with the errorCount reached so far, normally 0.
                    LogUtils.errorWithThrowable("WebMonitorReporter", "reportLoadComplete and parse cache data error", e)
                }
            } else {
                errorCount = DEFAULT_VALUE
            }
            reportMap["errorcount"] = errorCount.toString()
            reportMap["errortype"] = errorType
            reportMap["errorcode"] = statusCode.toString()
            reportMap["isWebTurb"] = isWebTurb.toString()
            reportMap["localTime"] = System.currentTimeMillis().toString()
            // Copies the field once so the null check and the map entry use the same value.
            val tempAddress = address
            if (tempAddress != null) {
                reportMap["address"] = tempAddress
            }

            VivoDataReportUtils.reportImmediateEvent("00344|077", reportMap)

            LogUtils.debug("WebMonitorReporter", "reportLoadComplete() url=$url, pageUrl=$pageUrl, errorCount=$errorCount, errorType=$errorType, statusCode=${statusCode}, isWebTurb=${isWebTurb}, reportCount = $errorCount" + ", localTime = " + System.currentTimeMillis() + ", address = $tempAddress, title= $title")
        } catch (e: Exception) {
            // Any other failure is swallowed, so no event is sent and the caller is not affected.
            LogUtils.debug("WebMonitorReporter", "reportLoadComplete() is error")
        }
    }

    @JvmStatic
    fun reportLoadUrl2(time: Long?, url: String?) {
        if (!reportOpen) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }

        val reportMap = HashMap<String, String>()
        reportMap["url"] = url!!
        // A null time leaves the duration key out of the event.
        if (time != null) {
            reportMap["duration"] = time.toString()
        }

        VivoDataReportUtils.reportImmediateEvent("00343|077", reportMap)
        LogUtils.debug("WebMonitorReporter", "reportLoadUrl() url=$url")
    }

    @JvmStatic
    fun reportWebExit(view: CommonWebView) {
        LogUtils.debug("WebMonitorReporter", "reportWebExit openReport = $blankMonitorOpen")
        if (!blankMonitorOpen) {
            return
        }
        // Only a weak reference to the view is kept through the detector calls.
        val viewWeakRef = WeakReference(view)
        //当前的页面地址是监测的地址
        val isMonitorUrl = BlankScreenMonitor.isMonitorUrl(viewWeakRef.get()?.url)
        val blankRate = BlankScreenMonitor.getDetectBean()?.getBlankRate() ?: 0.0f
        val hasStartDetect = BlankScreenMonitor.getDetectBean()?.getHasStartDetect() ?: false
        val hasIntercept = BlankScreenMonitor.getDetectBean()?.getInterceptDetect() ?: false
        LogUtils.debug("WebMonitorReporter", "reportWebExit detectBlank blankRate = $blankRate isMonitorUrl = ${isMonitorUrl} hasStartDetect = ${hasStartDetect} hasIntercept = $hasIntercept")
        //已经侦测过了并且侦测到了空白
        val hasStartDetectAndBlank = hasStartDetect && blankRate > 90f && !hasIntercept
        //没有侦测过，继续侦测
        val notStartDetect = !hasStartDetect && !hasIntercept
        LogUtils.debug("WebMonitorReporter", "reportWebExit detectBlank hasStartDetectAndBlank = $hasStartDetectAndBlank notStartDetect = $notStartDetect")
        if (isMonitorUrl && (hasStartDetectAndBlank || notStartDetect)) {//需要侦测空白
            viewWeakRef.get()?.let {
                // Any running detection is cancelled before a new one starts on this view.
                BlankScreenMonitor.cancelDetect()
                try {
                    BlankScreenMonitor.startDetect(it, true)
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("WebMonitorReporter", "reportWebExit e = ", e)
                }
            }
        }
    }

    @JvmStatic
    fun setAddress(address: String?) {
        WebMonitorReporter.address = address
    }
}
