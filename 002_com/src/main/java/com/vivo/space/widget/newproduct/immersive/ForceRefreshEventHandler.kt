/*
 * Handles a push-triggered force refresh of the top new-product banner by moving the shared
 * product data into its after-picture phase. Each decision point is reported through BaseReporter
 * with a distinct stage code and logged. The after-picture content comes either from data already
 * held or from decrypting the stored afterRefreshData with the event's key and parsing it. In
 * every path that changes the phase, the data is mutated first and refreshContainer is called
 * afterwards, so the redraw sees the new state; any exception is logged and swallowed.
 */
package com.vivo.space.widget.newproduct.immersive

import android.text.TextUtils
import com.vivo.space.jsonparser.TopAfterPicParser
import com.vivo.space.jsonparser.data.TopLiveTimePhase
import com.vivo.space.jsonparser.data.TopNewProductCoverData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.recommend.tab.homepage.ForceRefreshUtils
import com.vivo.space.utils.RecommendFloorInfoUtils
import model.ForceRefreshEvent
import security.AesUtils
import app.stats.BaseReporter

suspend fun BaseTopNewProductContainer.handleForceRefreshEvent(event: ForceRefreshEvent?) {
    try {
        if (event != null) {
            // Only this module id is handled; null events and every other module id return without
            // any report.
            if (event.moduleId == "FLOOR_HOME_NEW_PRODUCT_TOP") {
                val pushId = event.pushId
                BaseReporter.reportPushForceRefresh(
                    "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                    "21001",
                    pushId
                )
                // When getProductData() is null this comparison is false, so the else branch runs
                // and then returns at the second emptiness check, because both fields read as
                // null.
                if (getProductData()?.timePhase == TopLiveTimePhase.AFTER_PIC) {
                    LogUtils.d(
                        "BaseTopNewProductContainer",
                        "ForceRefreshEvent start refresh but current phase is TopLiveTimePhase.AFTER_PIC"
                    )
                    BaseReporter.reportPushForceRefresh(
                        "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                        "21002",
                        event.pushId
                    )
                    return
                } else {
                    LogUtils.d("BaseTopNewProductContainer", "ForceRefreshEvent and real start refresh")
                    // There is no encrypted payload, but after-picture data is already held, so
                    // the code switches to it directly without decrypting.
                    if (TextUtils.isEmpty(getProductData()?.afterRefreshData) && getProductData()?.topNewProductAfterData != null) {
                        LogUtils.d(
                            "BaseTopNewProductContainer",
                            "ForceRefreshEvent afterRefreshData is null but topNewProductAfterData is not null"
                        )
                        BaseReporter.reportPushForceRefresh(
                            "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                            "21003",
                            event.pushId
                        )
                        getProductData()?.timePhase = TopLiveTimePhase.AFTER_PIC
                        getProductData()?.isForceRefreshedByPush = true
                        refreshContainer()
                        // Every path that calls refreshContainer also sets this page size to 3:
                        // here after the refresh, and below before parsing.
                        RecommendFloorInfoUtils.getInstance().recFloorPageSize = 3
                        return
                    }
                    // With nothing to switch to, the code reports and stops, leaving the phase
                    // unchanged.
                    if (TextUtils.isEmpty(getProductData()?.afterRefreshData) && getProductData()?.topNewProductAfterData == null) {
                        LogUtils.d(
                            "BaseTopNewProductContainer",
                            "ForceRefreshEvent afterRefreshData is null and topNewProductAfterData is not null"
                        )
                        BaseReporter.reportPushForceRefresh(
                            "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                            "21004",
                            event.pushId
                        )
                        return
                    }
                    BaseReporter.reportPushForceRefresh(
                        "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                        "21005",
                        event.pushId
                    )
                    // Decryption runs even when the key is empty; the empty-key check below only
                    // reports and does not stop processing.
                    val afterPicJson = AesUtils
                        .decryptWithKey(getProductData()?.afterRefreshData, event.decryptKey)
                    if (TextUtils.isEmpty(event.decryptKey)) {
                        BaseReporter.reportPushForceRefresh(
                            "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                            "21009",
                            event.pushId
                        )
                    }
                    // An empty result or the literal text "null" is only reported; parsing still
                    // goes ahead with it.
                    if (TextUtils.isEmpty(afterPicJson) || TextUtils.equals(
                            afterPicJson,
                            "null"
                        )
                    ) BaseReporter.reportPushForceRefresh(
                        "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                        "21006",
                        event.pushId
                    )
                    // isForceRefreshedByPush and the page size are set before the parse result is
                    // checked, so they stay set even if parsing fails.
                    val data = TopAfterPicParser().parseData(afterPicJson)
                    getProductData()?.isForceRefreshedByPush = true
                    RecommendFloorInfoUtils.getInstance().recFloorPageSize = 3
                    // Anything other than TopNewProductCoverData, including a null parse result,
                    // counts as a failure.
                    if (data is TopNewProductCoverData) {
                        BaseReporter.reportPushForceRefresh(
                            "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                            "21007",
                            event.pushId
                        )
                        LogUtils.d(
                            "BaseTopNewProductContainer",
                            "ForceRefreshEvent toAfterPicPhase success and get afterPicData success"
                        )
                        getProductData()?.topNewProductAfterData = data
                        getProductData()?.timePhase = TopLiveTimePhase.AFTER_PIC
                        refreshContainer()
                    } else {
                        BaseReporter.reportPushForceRefresh(
                            "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER",
                            "21008",
                            event.pushId
                        )
                        LogUtils.d(
                            "BaseTopNewProductContainer",
                            "ForceRefreshEvent toAfterPicPhase success but get afterPicData fail"
                        )
                        // On parse failure the phase falls back to BEFORE_PIC and the container is
                        // still redrawn.
                        getProductData()?.timePhase = TopLiveTimePhase.BEFORE_PIC
                        refreshContainer()
                    }
                }
            }
        }
    } catch (error: Exception) {
        // Errors from decryption, parsing or refresh end here; state already changed before the
        // throw is not rolled back.
        LogUtils.e("BaseTopNewProductContainer", "ForceRefreshEvent", error)
    }
}
