/*
 * Builds the app widget content request for one device type, sends it, and decides whether the
 * widget shows the server's new card list or the cached one. getDataList is the entry point:
 * unless only the cache is wanted, it calls requestData, which fills in location and then uses
 * fillExposeOrClickParam to add the exposed, clicked and previously clicked cards plus a monthly
 * warranty exposure flag. requestData then calls the service and has clearData wipe the stored
 * card list, and sometimes the click history. All lasting state is kept in AppPreferences under
 * keys that AppWidgetHelper derives from the device type string, so every step must receive the
 * same device type.
 */
package com.vivo.space.appwidget

import android.content.Context
import com.vivo.space.appwidget.AppWidgetCommonUtils.AppWidgetHelper
import com.vivo.space.appwidget.data.AppWidgetBean
import com.vivo.space.appwidget.data.AppWidgetRequestBean
import com.vivo.space.appwidget.data.AppWidgetResponseBean
import com.vivo.space.appwidget.data.CardBean
import com.vivo.space.appwidget.data.ClickedFilterInfosBean
import com.vivo.space.appwidget.data.ExposedFilterInfosBean
import com.vivo.space.appwidget.data.HistoryClickedFilterInfosBean
import com.vivo.space.component.vlocation.model.VLocation
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import app.location2.LocationRequester
import app.obveto.ObveToClients
import java.lang.reflect.Proxy

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no instance state; every member lives in the companion object and is called statically.
 */
class AppWidgetRequestUtils {
    companion object {
        /**
         * Copies what the user has already seen and tapped into the request bean, reading from the
         * cached server data and click history stored for deviceType. Because everything runs
         * inside one try, an exception partway through leaves the bean with whatever fields were
         * assigned before it was thrown.
         */
        private fun fillExposeOrClickParam(
            appWidgetRequestBean: AppWidgetRequestBean,
            deviceType: String?
        ) {
            LogUtils.d("AppWidgetRequestUtils", "dealExposeOrClickParam()")
            try {
                val exposedFilterInfos: MutableList<ExposedFilterInfosBean> = mutableListOf()
                val clickedFilterInfos: MutableList<ClickedFilterInfosBean> = mutableListOf()
                val historyClickedFilterInfos: MutableList<HistoryClickedFilterInfosBean> =
                    mutableListOf()

                val appWidgetCachedData =
                    AppWidgetHelper.getServerCacheData2(deviceType)
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "dealExposeOrClickParam()  appWidgetCachedData = $appWidgetCachedData"
                )
                if (!ArouterLogger.isListEmpty(appWidgetCachedData?.contentList)) {
                    val sortedList: List<CardBean?> =
                        appWidgetCachedData?.contentList.orEmpty()
                    val index = sortedList.indexOfFirst { it?.isClicked == true }

                    LogUtils.d("AppWidgetRequestUtils", "dealExposeOrClickParam()  index = $index")
                    // When no cached card is clicked, only the exposed cards are collected below.
                    if (index == -1) {
                        LogUtils.d("AppWidgetRequestUtils", "dealExposeOrClickParam()  no clicked card")
                    }
                    // A card counts as exposed only when contentType, contentId and positionNum
                    // are all set. The clicked check does not require positionNum, so one card can
                    // land in both lists, in just one, or in neither.
                    for (card in sortedList) {
                        // 找到布局内容中已经展示的品类
                        if (card != null && card.contentType != null && card.contentId != null && card.positionNum != null) {
                            val exposedFilterInfosBean = ExposedFilterInfosBean()
                            exposedFilterInfosBean.contentId = card.contentId ?: 0
                            exposedFilterInfosBean.contentType = card.contentType ?: -1
                            exposedFilterInfosBean.positionNum = card.positionNum ?: 0
                            exposedFilterInfosBean.realId = card.realId ?: ""
                            exposedFilterInfosBean.fixedPositionNo = card.fixedPositionNo
                            exposedFilterInfos.add(exposedFilterInfosBean)
                        }
                        // 找到布局内容中已经被点击的品类
                        if (card != null && card.isClicked == true && card.contentType != null && card.contentId != null) {
                            // A clicked card with no positionNum still gets reported, with
                            // positionNum 0; for example, a card with isClicked true and
                            // positionNum null appears only in clickedFilterInfos, at position 0.
                            val clickedFilterInfosBean = ClickedFilterInfosBean()
                            clickedFilterInfosBean.contentId = card.contentId ?: 0
                            clickedFilterInfosBean.contentType = card.contentType ?: -1
                            clickedFilterInfosBean.positionNum = card.positionNum ?: 0
                            clickedFilterInfosBean.realId = card.realId ?: ""
                            clickedFilterInfosBean.fixedPositionNo = card.fixedPositionNo
                            clickedFilterInfos.add(clickedFilterInfosBean)
                        }
                    }
                }
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "dealExposeOrClickParam()  exposedFilterInfos = $exposedFilterInfos"
                )
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "dealExposeOrClickParam()  clickedFilterInfos = $clickedFilterInfos"
                )
                // 给已展示的品类和点击的品类赋值
                if (!ArouterLogger.isListEmpty(exposedFilterInfos)) {
                    // The request fields are assigned only for non-empty lists, so with an empty
                    // or missing cache they stay null, as requestData created them.
                    appWidgetRequestBean.exposedFilterInfos = exposedFilterInfos
                }
                if (!ArouterLogger.isListEmpty(clickedFilterInfos)) {
                    appWidgetRequestBean.clickedFilterInfos = clickedFilterInfos
                }
                // 维修保内容参数
                val warrantyExposeTimes = AppPreferences.getInstance()
                    .getInt("com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIMES", 0)
                // The warranty card counter and its last exposure time are read from two separate
                // preference keys, and both default to 0 when they have never been written.
                val currentTime = System.currentTimeMillis()
                val lastExposeTime = AppPreferences.getInstance()
                    .getLong("com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIME", 0)
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "dealExposeOrClickParam() warrantyExposeTimes = $warrantyExposeTimes  " +
                            "currentTime = $currentTime" +
                            " lastExposeTime = $lastExposeTime "
                )
                // The exposure count only applies within the month of the last exposure. For
                // example, 5 exposures this month give filterWarranty true and 4 give false; if
                // the last exposure was in an earlier month, the flag is false whatever the count.
                if (AppWidgetHelper.isSameMonth(lastExposeTime, currentTime)) {
                    appWidgetRequestBean.filterWarranty = warrantyExposeTimes >= 5
                } else {
                    LogUtils.d(
                        "AppWidgetRequestUtils",
                        "dealExposeOrClickParam() not same month"
                    )
                    appWidgetRequestBean.filterWarranty = false
                }
                // 记录品类的历史点击数据
                val appWidgetHistoryBean =
                    AppWidgetHelper.getAppWidgetClickHistoryData2(deviceType)
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "dealExposeOrClickParam()  appWidgetHistoryBean = $appWidgetHistoryBean"
                )
                // History entries are filtered like clicked cards, needing contentType, contentId
                // and isClicked true, with a missing positionNum becoming 0 and a missing realId
                // becoming an empty string.
                appWidgetHistoryBean?.contentList?.forEach { historyBean ->
                    if (historyBean != null && historyBean.contentType != null && historyBean.contentId != null && historyBean.isClicked == true
                    ) {
                        LogUtils.d(
                            "AppWidgetRequestUtils",
                            "dealExposeOrClickParam()  historyBean hasClicked"
                        )
                        val historyClickBean = HistoryClickedFilterInfosBean()
                        historyClickBean.contentId = historyBean.contentId ?: 0
                        historyClickBean.contentType = historyBean.contentType ?: -1
                        historyClickBean.positionNum = historyBean.positionNum ?: 0
                        historyClickBean.realId = historyBean.realId ?: ""
                        historyClickBean.fixedPositionNo = historyBean.fixedPositionNo
                        historyClickedFilterInfos.add(historyClickBean)
                    }
                }
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "dealExposeOrClickParam()  historyClickedFilterInfos = $historyClickedFilterInfos"
                )
                if (!ArouterLogger.isListEmpty(historyClickedFilterInfos)) {
                    appWidgetRequestBean.historyClickedFilterInfos = historyClickedFilterInfos
                }
            } catch (e: Exception) {
                // Errors are only logged, so requestData still sends the request with whatever
                // fields were filled.
                LogUtils.e("AppWidgetRequestUtils", "dealExposeOrClickParam() e = ", e)
            }
        }

        /**
         * Does nothing when the response has no data. Otherwise it always blanks the cached card
         * list for deleteType, and blanks the click history only when the server sets canClear to
         * true.
         */
        private fun clearData(responseData: AppWidgetResponseBean?, deleteType: String?) {
            LogUtils.d("AppWidgetRequestUtils", "clearData deleteData type = $deleteType")
            responseData?.data?.let {
                LogUtils.d(
                    "AppWidgetRequestUtils", "clearData deleteData canClear = ${it.canClear}"
                )

                // 清除缓存数据
                val keyCache = AppWidgetHelper.getAppWidgetServerCacheKey2(deleteType)
                // An empty string is written rather than the key being removed, so later reads of
                // the cache see an empty value.
                AppPreferences.getInstance().putString(keyCache, "")
                if (it.canClear == true) {
                    // 清除点击记录
                    val keyClickHistory = AppWidgetHelper.getAppWidgetClickHistoryKey2(deleteType)
                    AppPreferences.getInstance().putString(keyClickHistory, "")
                }
            }
        }

        /**
         * Never throws an Exception: any failure while building or sending the request is logged
         * and turned into a response with code "-9999" and null data, which callers treat as
         * having no new content.
         */
        suspend fun requestData(
            context: Context? = null, deviceInfo: String? = null
        ): AppWidgetResponseBean {
            LogUtils.d("AppWidgetRequestUtils", "requestData")
            try {
                // The bean starts with all filter fields null and locationEnabled false; the steps
                // below fill them in place.
                val requestBean =
                    AppWidgetRequestBean(
                        componentType = deviceInfo ?: "", locationEnabled = false, longitude = null, latitude = null,
                        filterWarranty = null, exposedFilterInfos = null, clickedFilterInfos = null,
                        historyClickedFilterInfos = null
                    )
                // Without a context no location is requested, and both coordinates become empty
                // strings below.
                var location: VLocation? = if (context != null) LocationRequester.requestSingleLocation(context) else null
                // A coordinate of exactly 0.0 is treated the same as a missing one.
                if (location?.latitude != null && location.latitude != 0.0) {
                    requestBean.latitude = location.latitude.toString()
                } else {
                    requestBean.latitude = ""
                }
                if (location?.longitude != null && location.longitude != 0.0) {
                    requestBean.longitude = location.longitude.toString()
                } else {
                    requestBean.longitude = ""
                }
                // Location is enabled only when both coordinates are present. For example,
                // latitude 31.2 with longitude 0.0 gives longitude "" and so locationEnabled
                // false.
                if (requestBean.longitude.isNullOrEmpty() || requestBean.latitude.isNullOrEmpty()) {
                    requestBean.locationEnabled = false
                } else {
                    requestBean.locationEnabled = true
                }
                // Must run after the location fields are set and before the call, because it only
                // adds filter fields to the same bean.
                fillExposeOrClickParam(requestBean, deviceInfo)
                // A new Retrofit instance and HTTP client are built on every call, and the
                // resulting service is then wrapped in a proxy that uses ProxyHandler.
                val appWidgetService =
                    Retrofit.Builder().client(ObveToClients.newClientWithConnectInterceptor())
                        .baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                        .create(AppWidgetService::class.java)
                // 用原始 Retrofit 的调用处理器包装出新的代理
                val proxy = Proxy.newProxyInstance(
                    AppWidgetService::class.java.classLoader,
                    arrayOf<Class<*>>(AppWidgetService::class.java),
                    ProxyHandler(Proxy.getInvocationHandler(appWidgetService))
                ) as AppWidgetService

                // The service method is called directly from this suspend function, so the result
                // is the parsed response body; errors thrown here reach the catch below.
                val appWidgetResponseData = proxy.getAppWidgetData(requestBean)
                LogUtils.d(
                    "AppWidgetRequestUtils",
                    "requestData() requestBean=$requestBean appWidgetResponseData = $appWidgetResponseData"
                )
                // 如果可以清空，需要清空参数
                clearData(appWidgetResponseData, deviceInfo)

                // clearData has already run by this point, so the stored cache is blank even if
                // getDataList later rejects this response.
                return appWidgetResponseData
            } catch (e: Exception) {
                LogUtils.e("AppWidgetRequestUtils", "requestData() ex=", e)
            }
            // Reached only after an exception.
            return AppWidgetResponseBean(code = "-9999", data = null, msg = null)
        }

        /**
         * With justUpdate true, the stored data is returned without any network call. Otherwise a
         * request is made, and the server list is used only when it has at least three cards.
         */
        suspend fun getDataList(
            context: Context,
            justUpdate: Boolean,
            deviceInfo: String
        ): AppWidgetBean? {
            // 优先显示缓存，其他情况请求数据
            val appWidgetCacheBean = AppWidgetHelper.getServerCacheData2(deviceInfo)
            LogUtils.d(
                "AppWidgetRequestUtils",
                "getDataList appWidgetCacheBean = $appWidgetCacheBean  justUpdate = $justUpdate"
            )
            // The cache is read before any request, so the object returned on every fallback path
            // below is this earlier copy, even after clearData has blanked the stored value.
            if (justUpdate) {
                return appWidgetCacheBean
            } else {
                // 真正请求数据
                val appWidgetResponseDataBean = requestData(context, deviceInfo)
                // The requested flag is set even when requestData returned the "-9999" error
                // response.
                val keyRequested = AppWidgetHelper.getAppWidgetRequested2(deviceInfo)
                AppPreferences.getInstance().putBoolean(keyRequested, true)

                // 如果获取到数据，且不少于三个，并走排序逻辑
                appWidgetResponseDataBean.data?.let {
                    it.contentList?.let { requestList ->
                        LogUtils.d(
                            "AppWidgetRequestUtils",
                            "getDataList requestList.size = ${requestList.size}"
                        )
                        // 服务端给的数据条数过少，不渲染，数据保持原数据
                        if (requestList.size < 3) {
                            // For example, a response with 2 cards keeps the widget on the earlier
                            // cache object, even though the stored cache was already cleared in
                            // requestData.
                            return appWidgetCacheBean
                        }
                        // The sorted list replaces the response's contentList in place, so the
                        // returned bean carries the ordered cards.
                        val list = requestList.sortedWith(CardComparator<CardBean?>())
                        it.contentList = list
                        LogUtils.d(
                            "AppWidgetRequestUtils",
                            "getDataList list  = $list"
                        )
                        // Returns from getDataList itself, not just from the let block, giving
                        // back the server's data bean.
                        return it
                    }
                }
            }
            // Reached when the response has no data or no contentList, including after a failed
            // request.
            return appWidgetCacheBean
        }
    }
}
