/*
 * Abstract layout that shows a new-product banner in one of four time phases and keeps that phase
 * current while the page is open. A list adapter binds a NewProductWrapperData through
 * onItemEvent, which stores it, switches the visible child layout through the abstract hooks and
 * records a banner URL. A shared TimerManager calls tick, which moves a local clock forward by
 * real elapsed time and re-resolves the phase from the cover end timestamps. During ON_LIVE, tick
 * also launches a one-shot coroutine that fetches a key, decrypts the cached after-pic payload and
 * installs it as the after-pic cover. An EventBus "onDestroy" message detaches the container from
 * the bus and the timer.
 */
package com.vivo.space.widget.newproduct.middle

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.items.ItemListener
import app.obveto.CommonNetParams
import app.push.TextHolder
import app.report4.RecommendExposureHelper
import app.stats.BaseReporter
import security.AesUtils
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.jsonparser.MiddleAfterPicParser
import com.vivo.space.jsonparser.NewProductParserHelper
import com.vivo.space.jsonparser.data.LiveTimeStamps
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase
import com.vivo.space.jsonparser.data.NewProductCoverData
import com.vivo.space.jsonparser.data.NewProductWrapperData
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.network.RecommendKtService
import com.vivo.space.ui.recommend.tab.homepage.ForceRefreshUtils
import com.vivo.space.utils.NewProductPopupManager
import com.vivo.space.utils.RecommendFloorInfoUtils
import com.vivo.space.widget.newproduct.BaseNewProductCoverLayout
import com.vivo.space.widget.newproduct.BaseNewProductVideoLayout
import com.vivo.space.widget.newproduct.data.ToAfterPicPhaseServerBean
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import shop.event.AfterPicReachedEvent
import ticker2.TimerManager

/**
 * 新品曝光container基类
 */
abstract class BaseMiddleNewProductContainer @JvmOverloads constructor(context: Context, attrs : AttributeSet?, defStyleAttr: Int = 0): SpaceConstraintLayout(context, attrs, defStyleAttr),
    ItemListener,
    TimerManager.TimerListener {
    /**
     * TAG is used as the log tag for every message in this class.
     */
    companion object {
        private const val TAG = "BaseMiddleNewProductContainer"
    }
    /**
     * Last item bound through onItemEvent. tick mutates this same object (timePhase,
     * localTimeStamp, preTimeStamp and flags), so the changes are visible to whoever else holds
     * the item.
     */
    private var wrapperData: NewProductWrapperData? = null
    /**
     * Phase most recently shown by switchPhaseView. It can lag behind wrapperData.timePhase, which
     * tick updates first; comparing the two is how a phase change is detected.
     */
    private var currentTimePhase: MiddleLiveTimePhase? = null
    /**
     * Makes sure AfterPicReachedEvent is posted at most once per container instance, because
     * nothing resets it to false.
     */
    private var afterPicNotified = false
    /**
     * Adapter position, visibility flag and tag from the last onItemEvent. They are passed
     * unchanged to whichever child layout switchPhaseView drives.
     */
    private var position = 0
    private var isVisible = false
    private var sourceTag = ""
    /**
     * Guards EventBus registration so register and unregister each run at most once.
     */
    private var isRegistered = false

    /**
     * Subscribes to EventBus for the "onDestroy" message and joins the TimerManager so tick starts
     * arriving. Both happen as soon as the view is constructed, before any data is bound.
     */
    init {
        if (!isRegistered) {
            EventBus.getDefault().register(this)
            isRegistered = true
        }
        // addListener receives the view's context and addCallback receives this container;
        // onMessageEvent later reverses only addCallback.
        TimerManager.getInstance().addListener(context, this)
        TimerManager.getInstance().addCallback(this)
        LogUtils.d(TAG, "init")
    }

    /**
     * Saves the banner image URL for the current phase in SettingPreferences. It is skipped for
     * cached data, so only network-fresh items write the preference.
     */
    private fun updateBannerUrl() {
        if (wrapperData != null && !wrapperData!!.isFromCache) {
            // Selects the cover data that matches the current phase. An unknown or null phase
            // yields null, so the popup manager is queried with null versionCode and
            // containerSize.
            val coverData = when (wrapperData?.timePhase) {
                MiddleLiveTimePhase.BEFORE_PIC -> wrapperData?.newProductBeforeData
                MiddleLiveTimePhase.BEFORE_VIDEO -> wrapperData?.newProductVideoData
                MiddleLiveTimePhase.ON_LIVE -> wrapperData?.newProductLiveData
                MiddleLiveTimePhase.AFTER_PIC -> wrapperData?.newProductAfterData
                else -> null
            }
            val bannerImageUrl = NewProductPopupManager.getInstance()
                .getBannerImageUrl(coverData?.versionCode, coverData?.containerSize)
            // An empty URL is written explicitly rather than skipped, so a URL stored by an
            // earlier bind does not persist when the current phase has no banner.
            if (!TextUtils.isEmpty(bannerImageUrl)) {
                SettingPreferences.getInstance()
                    .putString("com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", bannerImageUrl)
            } else {
                SettingPreferences.getInstance()
                    .putString("com.vivo.space.ikey.NEW_PRODUCT_BANNER_URL", "")
            }
            // setHasFloorData(true) is called only when this item was bound at adapter position 4.
            if (position == 4) {
                RecommendFloorInfoUtils.getInstance().setHasFloorData(true)
            }
        }
    }

    /**
     * Shows the layout for wrapperData.timePhase and forwards that phase's data to its child view.
     * The exposure check must run before currentTimePhase is reassigned, because it compares the
     * old shown phase with the new one.
     */
    private fun switchPhaseView() {
        wrapperData?.let {
            LogUtils.d(TAG, "switchPhaseView and ready exposure")
            // Exposure stats are sent only on an actual phase change and only while the recommend
            // floor is animating. Rebinding the same phase does not report again.
            if (currentTimePhase != wrapperData?.timePhase
                && RecommendFloorInfoUtils.getInstance().isRecFloorAnimating) {
                LogUtils.d(TAG, "switchPhaseView and start exposure")
                RecommendExposureHelper.statNewProductBanners(it)
            }
        }
        currentTimePhase = wrapperData?.timePhase
        LogUtils.d(TAG, "switchPhaseView and currentTimePhase = $currentTimePhase")
        // Each branch first makes its layout visible through showPhaseLayout, then binds it. A
        // subclass that returns null from a getter only gets the visibility switch.
        when (wrapperData?.timePhase) {
            MiddleLiveTimePhase.BEFORE_PIC -> {
                showPhaseLayout(MiddleLiveTimePhase.BEFORE_PIC)
                getBeforeCoverLayout()?.onItemEvent(wrapperData?.newProductBeforeData, position, isVisible, sourceTag)
            }
            MiddleLiveTimePhase.BEFORE_VIDEO -> {
                showPhaseLayout(MiddleLiveTimePhase.BEFORE_VIDEO)
                getVideoLayout()?.onItemEvent(wrapperData?.newProductVideoData, position, isVisible, sourceTag)
            }
            MiddleLiveTimePhase.ON_LIVE -> {
                showPhaseLayout(MiddleLiveTimePhase.ON_LIVE)
                getLiveLayout()?.onItemEvent(wrapperData?.newProductLiveData, position, isVisible, sourceTag)
            }
            MiddleLiveTimePhase.AFTER_PIC -> {
                // On entering AFTER_PIC the live player is paused and the recommend floor is
                // collapsed before the after-pic cover is shown.
                getLiveLayout()?.pausePlayer()
                RecommendFloorInfoUtils.getInstance().setRecFloorExpanded(false)
                showPhaseLayout(MiddleLiveTimePhase.AFTER_PIC)
                getAfterCoverLayout()?.onItemEvent(wrapperData?.newProductAfterData, position, isVisible, sourceTag)
            }
            else -> {}
        }
    }

    /**
     * Adapter update path; delegates with an empty tag.
     */
    override fun onItemUpdated(baseItem: BaseItem?, pos: Int, isVisible2: Boolean) {
        onItemEvent(baseItem, pos, isVisible2, "")
    }

    /**
     * Binding entry point. Any exception is logged and swallowed, so a bad item leaves the
     * previous state in place instead of crashing the list.
     */
    override fun onItemEvent(baseItem: BaseItem?, pos: Int, isVisible: Boolean, tag: String?) {
        try {
            // These three fields are saved even when the item is not a NewProductWrapperData and
            // the method returns early.
            this.position = pos
            this.isVisible = isVisible
            this.sourceTag = tag ?: ""
            if (baseItem !is NewProductWrapperData) return
            // onBindData runs before wrapperData is replaced, so inside the hook the field still
            // refers to the previous item.
            onBindData(baseItem)
            wrapperData = baseItem
            val timePhase = baseItem.timePhase
            val isFromCache = baseItem.isFromCache
            LogUtils.d(TAG, "onBindView and timePhase = $timePhase and isFromCache = $isFromCache")
            // The phase view is switched before the banner URL is stored; both read the newly
            // assigned wrapperData.
            switchPhaseView()
            updateBannerUrl()
        } catch (e: Exception) {
            LogUtils.e(TAG, "bindData error", e)
        }
    }

    /**
     *
     * @see TimerManager tick
     */
    override fun tick() {
        // Timer callback. It has two stages: an optional asynchronous fetch of after-pic data,
        // then the synchronous clock advance that may change the phase. If nothing is bound yet,
        // the guards pass and both stages find no data.
        try {
            // The three early returns stop both stages for items that opt out of ticking, items
            // already force-refreshed by a push, and cached items.
            if (wrapperData != null && !(wrapperData!!.isNeedTick)) {
                LogUtils.d(TAG, "isNeedTick = false")
                return
            }
            if (wrapperData != null && wrapperData!!.isForceRefreshedByPush) {
                LogUtils.d(TAG, "push forceRefresh and return")
                return
            }
            if (wrapperData != null && wrapperData!!.isFromCache) {
                return
            }
            // The coroutine runs in the context's lifecycleScope only when the context is a
            // LifecycleOwner; otherwise no fetch happens and the clock still advances below.
            try {
                LogUtils.d(TAG, "requestRefreshData")
                (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    try {
                        LogUtils.d(TAG, "requestRefreshData start")
                        val data = wrapperData ?: return@launch
                        // The fetch is attempted only while the bound data is in ON_LIVE, so the
                        // after-pic cover is prepared before the live ends.
                        if (data.timePhase != MiddleLiveTimePhase.ON_LIVE) {
                            LogUtils.e(TAG, "requestRefreshData but in a not impossible phase")
                            return@launch
                        }
                        LogUtils.d(TAG, "requestRefreshData onLive start")
                        try {
                            LogUtils.d(TAG, "requestRefreshData toAfterPicPhase and isGetAfterRefreshData = ${wrapperData?.isGetAfterRefreshData}")
                            // Once the after-pic cover has a jump URL there is nothing left to
                            // fetch.
                            if (data.newProductAfterData != null && data.newProductAfterData?.jumpUrl != null) {
                                LogUtils.e(TAG, "requestRefreshData but afterCoverData is not empty")
                                return@launch
                            }
                            // isGetAfterRefreshData limits the fetch to one attempt per item. When
                            // it is already set, control falls to the else branch below.
                            if (wrapperData != null && !wrapperData!!.isGetAfterRefreshData) {
                                if (!TextUtils.isEmpty(data.afterRefreshData)) {
                                    // The time gate applies only when the live cover has an end
                                    // timestamp. isRefreshConditionMet receives the local clock, a
                                    // fixed key, the live cover's requestKeyDelayTime and that end
                                    // time, and a false result postpones the fetch to a later
                                    // tick.
                                    val endTimeStamp = data.newProductLiveData?.endTimeStamp
                                    if (endTimeStamp != null) {
                                        val localTimeStamp = data.localTimeStamp
                                        val hasNotDelay: Boolean = ForceRefreshUtils.isRefreshConditionMet(
                                            localTimeStamp,
                                            "middle_key",
                                            data.newProductLiveData!!.requestKeyDelayTime,
                                            endTimeStamp
                                        )
                                        if (!hasNotDelay) {
                                            LogUtils.d(TAG, "requestRefreshData toAfterPicPhase but timeStamp is not allow")
                                            return@launch
                                        }
                                    }
                                    // Each outcome of the fetch is reported with its own code to
                                    // reportPushForceRefresh under the same two labels.
                                    BaseReporter.reportPushForceRefresh(
                                        "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                        "32000",
                                        "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                    )
                                    LogUtils.d(TAG, "requestRefreshData toAfterPicPhase start")
                                    var recommendNewProductCoverData: ToAfterPicPhaseServerBean? = null
                                    // The base network params get a previousId equal to the live
                                    // cover id, or an empty string when there is no live cover.
                                    @Suppress("UNCHECKED_CAST") val map = CommonNetParams.buildBaseParams() as HashMap<String, String>
                                    map["previousId"] = data.newProductLiveData?.id ?: ""
                                    // The flag is set before the request is made, so a request
                                    // that throws or returns nothing is not retried on later
                                    // ticks.
                                    wrapperData?.isGetAfterRefreshData = true
                                    try {
                                        // The request runs in the coroutine. A failure leaves the
                                        // result null, which the ?: branch below reports.
                                        recommendNewProductCoverData = RecommendKtService.RecommendServiceFactory.createService()
                                            .requestMiddleAfterPicInfo(map)
                                    } catch (e: Exception) {
                                        LogUtils.e(TAG, "requestRefreshData toAfterPicPhase getServer data error", e)
                                    }
                                    try {
                                        recommendNewProductCoverData?.mData?.let {
                                            LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success")
                                            BaseReporter.reportPushForceRefresh(
                                                "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                "32001",
                                                "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                            )
                                            // The server's mData and the cached afterRefreshData
                                            // are both passed to decryptWithKey. The response
                                            // alone is not used as the cover.
                                            val decryptStr = AesUtils
                                                .decryptWithKey(data.afterRefreshData, recommendNewProductCoverData.mData)
                                            // An empty result or the literal text "null" is only
                                            // reported; parsing is still attempted with that
                                            // string.
                                            if (TextUtils.isEmpty(decryptStr) || TextUtils.equals(decryptStr, "null")) {
                                                BaseReporter.reportPushForceRefresh(
                                                    "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                    "32003",
                                                    "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                                )
                                            }
                                            // The decrypted text is parsed into an after-pic cover
                                            // together with the item's recommendBaseData. A null
                                            // result goes to the ?: branch that reports the parse
                                            // failure.
                                            val afterPicCoverData: NewProductCoverData? =
                                                MiddleAfterPicParser.parseNewProductCover(decryptStr, data.recommendBaseData)
                                            afterPicCoverData?.let { it ->
                                                BaseReporter.reportPushForceRefresh(
                                                    "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                    "32004",
                                                    "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                                )
                                                LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success and get afterPicData success")
                                                // newProductList starts from the products fetched
                                                // with the server's mData; an empty list falls back
                                                // to the recommend floor's current sortable items.
                                                var newProductList =
                                                    ForceRefreshUtils.fetchFreshProducts(
                                                        recommendNewProductCoverData.mData,
                                                        "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL",
                                                        "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                        "32007"
                                                    )
                                                if (ArouterLogger.isListEmpty(newProductList)) {
                                                    BaseReporter.reportPushForceRefresh(
                                                        "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                        "32008",
                                                        "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                                    )
                                                    LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success and set default newProduct")
                                                    newProductList = RecommendFloorInfoUtils.getInstance()
                                                        .getRecSortableItems()
                                                } else {
                                                    BaseReporter.reportPushForceRefresh(
                                                        "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                        "32009",
                                                        "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                                    )
                                                    LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success and set decrypt newProduct")
                                                }
                                                // Installing the cover and clearing
                                                // isForceToBeforePicByException lets the clock stage
                                                // resume if the phase was forced back to BEFORE_PIC.
                                                data.newProductAfterData = it
                                                data.isForceToBeforePicByException = false
                                                // handleNewProduct receives a fresh empty list, the
                                                // wrapper and the chosen products.
                                                NewProductParserHelper.handleNewProduct(
                                                    ArrayList(),
                                                    data,
                                                    newProductList
                                                )
                                                // Subclasses get a chance to react to the new cover
                                                // before any re-bind.
                                                onAfterPicDataUpdated(data)
                                                // The view is re-bound only if AFTER_PIC is already
                                                // on screen. Otherwise the new cover is picked up
                                                // when tick later switches to AFTER_PIC.
                                                if (currentTimePhase == MiddleLiveTimePhase.AFTER_PIC) {
                                                    LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success and get afterPicData success and need switchPhaseView")
                                                    switchPhaseView()
                                                } else {
                                                    LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success and get afterPicData success but not need switchPhaseView")
                                                }
                                            }
                                                ?: let {
                                                    BaseReporter.reportPushForceRefresh(
                                                        "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                        "32005",
                                                        "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                                    )
                                                    LogUtils.d(TAG, "requestRefreshData toAfterPicPhase success but get afterPicData fail")
                                                }
                                        } ?: let {
                                            LogUtils.e(TAG, "requestRefreshData toAfterPicPhase fail")
                                            BaseReporter.reportPushForceRefresh(
                                                "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                                "32002",
                                                "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                            )
                                        }
                                    } catch (e: Exception) {
                                        LogUtils.e(TAG, "requestRefreshData toAfterPicPhase error", e)
                                    }
                                } else {
                                    // afterRefreshData was empty, so there is nothing to decrypt;
                                    // the one-shot flag stays unset.
                                    BaseReporter.reportPushForceRefresh(
                                        "COUNT_DOWN_REFRESH_MIDDLE_NEW_PRODUCT_BANNER",
                                        "32006",
                                        "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                    )
                                    LogUtils.e(TAG, "requestRefreshData toAfterPicPhase fail because of data is empty")
                                }
                            } else {
                                LogUtils.e(TAG, "requestRefreshData but afterCoverData is not empty")
                            }
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "requestRefreshData toAfterPicPhase error", e)
                        }
                    } catch (e: Exception) {
                        LogUtils.d(TAG, "requestRefreshData error", e)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "requestOnLineCount error", e)
            }
            // AFTER_PIC is treated as final, so once it is shown the clock is no longer advanced.
            if (currentTimePhase == MiddleLiveTimePhase.AFTER_PIC) {
                LogUtils.d(TAG, "timePhase = MiddleLiveTimePhase.AFTER_PIC and return")
                return
            }
            // After a forced fallback to BEFORE_PIC the clock stays frozen until the after-pic
            // data arrives and clears the flag.
            if (wrapperData != null && wrapperData!!.isForceToBeforePicByException) {
                LogUtils.d(TAG, "isForceToBeforePicByException = true")
                return
            }
            wrapperData?.apply {
                // The local clock advances by real elapsed time since the previous tick. For
                // example, preTimeStamp 10_000 and now 11_000 give an interval of 1_000, and
                // localTimeStamp moves from 500_000 to 501_000.
                val tempInterval: Long = SystemClock.elapsedRealtime() - preTimeStamp
                preTimeStamp = SystemClock.elapsedRealtime()
                // A zero or negative interval changes nothing except preTimeStamp.
                if (tempInterval > 0) {
                    val tempBeforePicTimeStamp =
                        newProductBeforeData?.endTimeStamp ?: 0L
                    val tempVideoTimeStamp =
                        newProductVideoData?.endTimeStamp ?: 0L
                    val tempLiveTimeStamp =
                        newProductLiveData?.endTimeStamp ?: 0L

                    localTimeStamp += tempInterval
                    LogUtils.d(TAG, "timer tick and beforePicEnd = $tempBeforePicTimeStamp beforeVideoEnd = $tempVideoTimeStamp onLiveEnd = $tempLiveTimeStamp localTimeStamp = $localTimeStamp")
                    val timeStamps = LiveTimeStamps(
                        tempBeforePicTimeStamp,
                        tempVideoTimeStamp,
                        tempLiveTimeStamp
                    )
                    // The resolved phase is written to the shared item first; the view catches up
                    // only through switchPhaseView below.
                    val currentPhase = MiddleLiveTimePhase.resolve(localTimeStamp, timeStamps)
                    timePhase = currentPhase
                    LogUtils.d(TAG, "requestRefreshData and preTimePhase = $currentTimePhase currentPhase = $currentPhase")
                    // The AfterPicReachedEvent is posted when the resolved phase first reaches
                    // AFTER_PIC. This happens even if the check below then forces the phase back
                    // to BEFORE_PIC.
                    if (currentPhase == MiddleLiveTimePhase.AFTER_PIC && !afterPicNotified) {
                        afterPicNotified = true
                        EventBus.getDefault().post(AfterPicReachedEvent())
                    }
                    // 切换阶段
                    if (currentTimePhase != currentPhase) {
                        // A phase change sets the recommend floor page to 2 before switching
                        // views.
                        if (currentTimePhase != MiddleLiveTimePhase.AFTER_PIC) {
                            RecommendFloorInfoUtils.getInstance().setRecFloorPage(2)
                            // Reaching AFTER_PIC without a usable after-pic cover falls back to
                            // BEFORE_PIC and sets the exception flag, which freezes the clock
                            // through the earlier return.
                            if (currentPhase == MiddleLiveTimePhase.AFTER_PIC
                                && (newProductAfterData == null || TextUtils.isEmpty(newProductAfterData?.jumpUrl))) {
                                LogUtils.d(TAG, "requestRefreshData and force to BEFORE_PIC")
                                timePhase = MiddleLiveTimePhase.BEFORE_PIC
                                isForceToBeforePicByException = true
                            }
                            // switchPhaseView records the new phase in currentTimePhase, so the
                            // next tick sees no change until the timestamps cross another
                            // boundary.
                            switchPhaseView()
                        }
                    }
                    // While live, the live layout is notified on every tick that advances the
                    // clock, not only on the phase change.
                    if (timePhase == MiddleLiveTimePhase.ON_LIVE) {
                        getLiveLayout()?.onLiveStartTimeTick()
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "tick error", e)
        }
    }

    /**
     * Only logs; no state is released here.
     */
    override fun onRelease() {
        LogUtils.d(TAG, "timer onRelease")
    }

    /**
     * Delivered on the main thread. Any TextHolder other than "onDestroy" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextHolder) {
        if (event.getText() == "onDestroy") {
            LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_DESTROY")
            if (isRegistered) {
                EventBus.getDefault().unregister(this)
                isRegistered = false
            }
            // Removing the callback stops further tick calls to this container.
            TimerManager.getInstance().removeCallback(this)
        }
    }

    /**
     * Called with each new item before wrapperData is replaced and before the phase view is
     * switched.
     */
    protected abstract fun onBindData(item: NewProductWrapperData)
    /**
     * Must make the layout for the given phase visible; the getters below then supply the view
     * that receives the data.
     */
    protected abstract fun showPhaseLayout(timePhase: MiddleLiveTimePhase?)
    /**
     * Called after a fetched after-pic cover has been installed in the item, whatever phase is on
     * screen.
     */
    protected abstract fun onAfterPicDataUpdated(item: NewProductWrapperData)
    /**
     * The getters may return null; switchPhaseView then skips binding for that phase and the
     * live-player pause.
     */
    protected abstract fun getBeforeCoverLayout(): BaseNewProductCoverLayout?
    protected abstract fun getLiveLayout(): BaseNewProductLiveLayout?
    protected abstract fun getVideoLayout(): BaseNewProductVideoLayout?
    protected abstract fun getAfterCoverLayout(): BaseNewProductCoverLayout?
}
