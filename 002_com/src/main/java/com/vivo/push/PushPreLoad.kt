/*
 * Decides whether the H5 page behind a push should be preloaded, and if so submits it to
 * RenreNiaHelper as a push-sourced template. Three public entry points (deeplink, Tmast and
 * transmission) each pull a url from their message and pass it to preLoadH5Page. That method runs
 * a fixed chain of gates, and each failing gate reports its reason along with the channel name.
 * Shared state lives in preferences: click and show counters, which the click-rate gate also
 * resets, and the timestamp of the last submission.
 */
package com.vivo.push

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.x_2
import androidx.room.a_2
import app.obveto.NetConnectUtil
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams
import app.url.UrlUtils
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import com.vivo.turbo.core.template.WebTemplate
import org.json.JSONException
import org.json.JSONObject
import prefs2.ComponentPrefs
import pelvazo.RenreNiaHelper
import java.net.URI

/**
 * 推送H5页面预加载的管理类
 *
 *
 */
class PushPreLoad {

    /**
     * 评估用户点击的概率
     *
     * @return true表示点击率高, 需要预加载 / false点击率低, 不预加载
     */
    private fun evaluateClickRate(): Boolean {
        // The show count defaults to 1 when the key is absent, so a missing value divides by 1.
        // The threshold is a percentage.
        var isRateOK = false

        // 计算点击次数
        val pushClick: Int = ComponentPrefs.getInstance().getInt(
            "com.vivo.space.spkey.PUSH_NOTIFY_CLICK_STATISTICS", 0
        )

        // 计算显示次数
        val pushShow: Int = ComponentPrefs.getInstance().getInt(
            "com.vivo.space.spkey.PUSH_NOTIFY_SHOW_STATISTICS", 1
        )

        // 从云控读取点击概率阈值
        val clickRateThreshold = CachePreferences.getInstance().getInt(
            "space_cc_push_page_preload_click_rate",
            25 // 默认点击率25%
        )

        // 计算点击概率
        val clickRate = pushClick / pushShow.toFloat() * 100

        LogUtils.d(
            TAG, "evaluateClickRate() pushClick=" + pushClick
                    + ",pushShow=" + pushShow + ",clickRate=" + clickRate
                    + ",clickRateThreshold=" + clickRateThreshold
        )

        // 达到上限再重置
        if (pushShow >= 10) {
            // 本次点击概率是否为合格
            if (!(clickRate >= clickRateThreshold)) {
                // Once ten or more shows are counted, both counters restart: a passing window
                // keeps one click, a failing one keeps none, and shows restart at 1. For example,
                // click 2 and show 12 give 16.7%, below 25, so the pair becomes 0/1; click 3 and
                // show 10 give 30% and become 1/1.
                ComponentPrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_NOTIFY_CLICK_STATISTICS",
                    0)
                // 重置推送曝光次数
                ComponentPrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_NOTIFY_SHOW_STATISTICS",
                    1)
            } else {
                ComponentPrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_NOTIFY_CLICK_STATISTICS",
                    1)
                // 重置推送曝光次数
                ComponentPrefs.getInstance().putInt("com.vivo.space.spkey.PUSH_NOTIFY_SHOW_STATISTICS",
                    1)
            }

            LogUtils.d(TAG, "evaluateClickRate() Reset when count reaches 10")
        }

        // 本次点击概率是否为合格
        if (clickRate >= clickRateThreshold) {
            // The verdict uses the rate computed before the reset, so a resetting call still
            // answers for the window it just closed.
            isRateOK = true
        }

        return isRateOK
    }

    /**
     * 过滤本次会话时间内的重复的push消息
     * 超过云控时长(默认5分钟)才允许预加载下一个push的H5页面
     *
     * @return [true]则表示弹出时间段通过校验
     */
    private fun filterPushInPeriod(): Boolean {
        // This is the time preLoadH5Page stamped on its last successful submission; 0 means none
        // is stored.
        val lastPreLoadTime: Long = AppPreferences.getInstance().getLong(
            "com.vivo.space.spkey.PUSH_PRELOAD_TIME",
            0
        )
        // 第一次触发推送预加载, 直接返回通过
        if (lastPreLoadTime == 0L) {
            return true
        }
        val durationThreshold = CachePreferences.getInstance().getInt(
            "space_cc_push_page_preload_period", 5 // 默认5分钟
        )
        val curTime = System.currentTimeMillis()
        val durationTime = curTime - lastPreLoadTime
        LogUtils.d(
            TAG, "filterPushInPeriod() durationThreshold=" + durationThreshold
                    + "min,durationTime=" + durationTime + "ms,curTime=" + curTime
                    + ",lastPreLoadTime=" + lastPreLoadTime + ","
        )

        // The threshold is in minutes and the gap in milliseconds, so the default 5 becomes 300000
        // ms. A gap of exactly that length fails, because the test is strictly greater.
        return durationTime > durationThreshold * 60 * 1000
    }

    /**
     * 过滤非商城域名 or url 含有预加载参数为 false

     * @param url
     * *
     * @return true表示域名校验通过
     */
    private fun filterUrl(url: String): Boolean {
        // The check passes only for a parsable url whose host equals shop.store.example and whose
        // query has no pushPreload=false pair.
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val uri: URI
        try {
            uri = URI(url)
        } catch (e: Exception) {
            LogUtils.e(TAG, "filterUrl ex=", e)
            return false
        }

        // 是否为商城页面
        if ("shop.store.example" != uri.host) {
            LogUtils.d(TAG, "filterUrl() not shop product url")
            return false
        }

        // 检查url上的preload参数
        val query = uri.query
        // A url without a query is decided by the host check alone.
        if (query != null) {
            val args = query.split("&") // 按&拆分出所有param
            for (arg in args) {
                // Only the first '=' splits key from value, so a=b=c gives key a and value b=c.
                val idx = arg.indexOf("=") // 查找arg中最早一次出现=的位置
                var key: String?
                var value: String?

                if (idx > 0) {
                    key = arg.substring(0, idx)
                } else {
                    key = arg
                }
                // An arg with no '=' (idx -1), a leading '=' (idx 0) or an empty value such as
                // pushPreload= gets a null value. None of these blocks the preload; only the exact
                // pair pushPreload=false does.
                if (idx > 0 && arg.length > idx + 1) {
                    value = arg.substring(idx + 1)
                } else {
                    value = null
                }
                LogUtils.d(
                    TAG, "filterUrl() idx=" + idx
                            + ",key=" + key + ",value=" + value
                )

                // 是否允许预加载
                if ("pushPreload" == key && "false" == value) {
                    LogUtils.d(TAG, "filterUrl() url param pushPreload is false")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 判断是否开启了推送跳转页面预加载功能
     *
     * @return
     */
    private fun isPushPreLoadConfigOpen(): Boolean {
        // The feature stays off until the cloud config sets this key to true.
        val isOpen = CachePreferences.getInstance().getBoolean(
            "space_cc_push_page_preload_open", false
        ) // 保底值是关闭
        x_2.c("isPushPreLoadConfigOpen() open=", TAG, isOpen)
        return isOpen
    }

    /**
     * 检查系统通知开关是否开启
     *
     * @return
     */
    private fun isSystemPushOpen(): Boolean {
        // A failure reading the system setting leaves this true, so the check passes instead of
        // blocking.
        var enable = true
        try {
            enable = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()
            LogUtils.d(
                "SystemNotifyUtils",
                "reportPushInterceptionMessage: sysNotifyEnabled $enable"
            )
        } catch (e: Exception) {
            LogUtils.e("SystemNotifyUtils", "getSystemPushSwitch error = ", e)
        }
        return enable
    }

    /**
     * H5页面预加载
     *
     * @param pushId     消息id
     * @param url        消息链接
     * @param interceptMsg 阻断push消息展示和抵达
     * @return true 启动了预加载任务 / false 不执行预加载任务
     */
    private fun preLoadH5Page(
        pushId: Long,
        url: String?,
        interceptMsg: Boolean,
        canNotify: Boolean,
        callSource: String
    ): Boolean {
        LogUtils.d(
            TAG, "preLoadH5Page() " +
                    "pushId=" + pushId + ",url=" + url + ",interceptMsg=" + interceptMsg + ",canNotify=" + canNotify
        )
        // The first failing gate reports its reason and returns false. Order matters because
        // evaluateClickRate rewrites the stored counters: it runs only after the config, privacy,
        // permission and url-shape gates pass, and before the host, period and Wi-Fi gates.
        var flag = false

        // 0.云控开关是否开启
        if (!isPushPreLoadConfigOpen()) {
            LogUtils.d(TAG, "Push PreLoad Config closed")
            this.reportInterceptReason("PushPreLoadConfigClosed", callSource, url)
            return flag
        }

        // 1.是否同意隐私协议生效
        if (interceptMsg) {
            LogUtils.d(TAG, "not agree privacy")
            this.reportInterceptReason("NotAgreePrivacy", callSource, url)
            return flag
        }

        // 3.系统通知开关是否开启
        if (!isSystemPushOpen() || !canNotify) {
            LogUtils.d(TAG, "notification not allowed")
            this.reportInterceptReason("NotificationNotAllowed", callSource, url)
            return flag
        }

        // 4.是否存在url
        if (url.isNullOrEmpty()) {
            LogUtils.d(TAG, "url is empty")
            this.reportInterceptReason("UrlIsEmpty", callSource, url)
            return flag
        }
        // 5.url开头是否为http or https
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            LogUtils.d(TAG, "url not start with http or https")
            this.reportInterceptReason("UrlNotStartWithHttpOrHttps", callSource, url)
            return flag
        }

        // 6.评估用户点击概率
        if (!evaluateClickRate()) {
            LogUtils.d(TAG, "push click rate is low")
            this.reportInterceptReason("PushClickRateIsLow", callSource, url)
            return flag
        }

        // 7.域名校验和url参数校验
        if (!filterUrl(url)) {
            LogUtils.d(TAG, "not shop url or url param pushPreload is false")
            this.reportInterceptReason("NotShopUrlOrUrlParamPushPreloadIsFalse", callSource, url)
            return flag
        }
        // 8.过滤本次会话时间内的重复的push消息
        if (!filterPushInPeriod()) {
            LogUtils.d(TAG, "last preload push is in 5 min")
            this.reportInterceptReason("LastPreloadPushIsIn5Min", callSource, url)
            return flag
        }

        // 9.是否为wifi
        if (!NetConnectUtil.isWifi(BaseApplication.getInstance())) {
            LogUtils.d(TAG, "network is not wifi")
            this.reportInterceptReason("NetworkIsNotWifi", callSource, url)
            return flag
        }

        // Any exception here, including one from UrlUtils.appendPushId, is caught and leaves flag
        // false.
        try {
            LogUtils.d(TAG, "push preload begin by RenreNia")

            // 给预加载的url塞入pushId参数
            val urlWithPushId = UrlUtils.appendPushId(pushId, url)
            // prepareH5Template is called directly only on the main thread. From any other thread,
            // an a_2 built from urlWithPushId is posted to the main looper, so a true result then
            // means submitted, not finished.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                LogUtils.d(TAG, "run in main thread")
                prepareH5Template(urlWithPushId) // 被要求在主线程执行
            } else {
                LogUtils.d(TAG, "run in child thread, will throw in main thread")
                Handler(Looper.getMainLooper()).post(a_2(urlWithPushId, 1))
            }
            // 保存预加载的时间戳
            AppPreferences.getInstance().putLong(
                "com.vivo.space.spkey.PUSH_PRELOAD_TIME",
                System.currentTimeMillis()
            )

            // The timestamp has been saved at this point, which starts the quiet period that
            // filterPushInPeriod checks on the next push.
            flag = true
        } catch (ex: Exception) {
            LogUtils.e(TAG, "preLoadH5Page() ex=", ex)
        }

        return flag
    }

    /**
     * Reporting stays on unless the cloud config turns it off. The reason, the call source and the
     * url fill the three extra message slots.
     */
    private fun reportInterceptReason(reason: String, callSource: String, url: String?) {
        val willReport = CachePreferences.getInstance().getBoolean(
            "space_cc_push_preload_intercept_report", true
        ) // 默认值为true
        x_2.c("reportInterceptReason() willReport=", TAG, willReport)
        if (willReport) {
            val params = BasicFunctionReportParams(
                "push", "push_preload_intercept_reason"
            )
            params.setSubName("push_preload_intercept_reason")
            params.setExtraMessage(reason)
            params.setExtraMessageTwo(callSource)
            params.setExtraMessageThree(url)
            LogUtils.d(TAG, "reportInterceptReason() params=$params")
            BaseReporter.reportBasicFunctionData(params)
        }
    }

    /**
     * 根据Deeplink的type, 分发H5页面预加载的任务
     *
     * @param skipContent
     * @param skipType
     * @return
     */
    fun preLoadNotificationMessageDeeplink(
        skipContent: String?,
        skipType: Int,
        pushId: Long,
        interceptMsg: Boolean,
        canNotify: Boolean
    ): Boolean {
        LogUtils.d(TAG, "preLoadNotificationMessageDeeplink() preLoad Message")

        var url: String? = null
        var uri: Uri? = null
        var flag = false

        // A null or empty skipContent returns false without any intercept report.
        if (skipContent == null || skipContent.isEmpty()) {
            return flag
        }

        // uri解析
        uri = Uri.parse(skipContent)

        LogUtils.d(TAG, "preLoadNotificationMessageDeeplink() skipUri=$uri")
        // 拉取链接参数
        url = UrlUtils.getUriParam(uri)
        // The url passed on is the one UrlUtils.getUriParam extracts from the deeplink. Only
        // skipType 4 counts as an H5 page; every other type returns false unreported.
        when (skipType) {
            4 -> {
                // H5页面
                return this.preLoadH5Page(pushId, url, interceptMsg, canNotify, "Deeplink")
            }
            else -> return flag
        }
    }

    /**
     * Tmast通道的消息预加载
     *
     * @param message
     * @param intent
     * @return 返回true, 则表示预加载请求已提交成功, 否则表示没有提交
     */
    fun preLoadNotificationMessageTmast(
        message: UPSNotificationMessage?,
        intent: Intent?,
        interceptMsg: Boolean,
        canNotify: Boolean
    ): Boolean {
        LogUtils.d(TAG, "preLoadNotificationMessageTmast() preLoad Message")
        if (message == null || intent == null) {
            return false
        }

        // 跳转类型
        val skipType = message.skipType

        // WebUrl
        val url = intent.getStringExtra("com.vivo.space.ikey.WEB_URL")

        // Only skip types 2 and 3 are preloaded. The url comes from the intent's WEB_URL extra,
        // and msgId becomes the pushId appended to it.
        var preLoadSubmitSuccess = false
        if (skipType == 2 || skipType == 3) {
            preLoadSubmitSuccess = this.preLoadH5Page(message.msgId, url, interceptMsg, canNotify, "Tmast")
        }
        return preLoadSubmitSuccess
    }

    /**
     * The message body must be JSON carrying linkType and linkUrl, and only linkType 1 is treated
     * as an H5 page.
     */
    fun preLoadTransmissionMessage(message: UnvarnishedMessage?, interceptMsg: Boolean, canNotify: Boolean): Boolean {
        LogUtils.d(TAG, "preLoad Transmission Message")
        if (message == null || message.message == null) {
            return false
        }

        // 消息id
        val messageId = message.msgId
        // 解析透传消息体
        var jsonMessage: JSONObject? = null
        var messageJson: String? = null
        var linkType = 0
        var linkUrl: String? = null

        var preLoadSubmitSuccess = false
        try {
            messageJson = message.message
            jsonMessage = JSONObject(messageJson)
            // A malformed body, or a missing or unconvertible key, throws JSONException; the catch
            // below leaves the result false.
            linkType = jsonMessage.getInt("linkType")
            linkUrl = jsonMessage.getString("linkUrl")

            if (linkType == 1) { // 跳H5
                preLoadSubmitSuccess = this.preLoadH5Page(messageId, linkUrl, interceptMsg, canNotify, "Transmission")
            } else {
                LogUtils.d(TAG, "not preload H5")
            }
        } catch (ex: JSONException) {
            LogUtils.e(TAG, "JSONException ex=", ex)
        }

        return preLoadSubmitSuccess
    }

    companion object {
        private const val TAG = "PushPreLoad"

        /**
         * This calls prepareH5Template directly. It skips every gate in preLoadH5Page and touches
         * neither the click counters nor the timestamp.
         */
        @JvmStatic
        fun loadH5Page(url: String?) {
            prepareH5Template(url)
        }

        /**
         * 以推送请求为来源提交H5模板预加载
         *
         * @param deepLinkUrl
         */
        private fun prepareH5Template(deepLinkUrl: String?) {
            // The helper takes a non-null url; a push without one has no page to prepare.
            RenreNiaHelper.prepareTemplate(deepLinkUrl ?: return, WebTemplate.CreatFrom.PUSH_REQUEST)
        }
    }
}
