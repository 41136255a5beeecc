/*
 * Coordinates the floating promotion windows of the tab screen through one lazily created, shared
 * instance. requestData stores the activity, its lifecycle scope and the dealer. It then either
 * fetches the activity data alone, or fetches in parallel the activity data, the new-user gift
 * and, on some phones, out-coupon data. It hands the results to RecommendFloatingWindowDealer and
 * asks for the first-screen preload once the fetch ends. Later show, hide, timer, layout and alpha
 * calls branch on showFloatingType and drive the ActivityFloatingWindow, GiftFloatingWindow and
 * OutGiftWindow singletons. Calls that need the context, listener or dealer do nothing until
 * requestData has stored them, and on tablets isDisabled makes most methods return at once.
 */
package com.vivo.space.ui.floatingwindow

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.obveto.CommonNetParams
import app.obveto.ObveToClients
import account2.UserInfoManager
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.preload.HotSalePhonePreloadManager
import com.vivo.space.ui.VivoSpaceTabActivity
import com.vivo.space.ui.floatingwindow.data.FloatingWindowDataBean
import com.vivo.space.ui.floatingwindow.data.GiftFloatingWindowBean
import com.vivo.space.ui.floatingwindow.data.OutGiftWindowBean
import com.vivo.space.ui.floatingwindow.dealer.RecommendFloatingWindowDealer
import com.vivo.space.utils.RecommendPagePreferences
import com.vivo.space.utils.SpaceCommonUtil
import app.device.SystemInfoUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.calranix.JsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Proxy

class FloatingWindowManager {

    /**
     * Taken from the activity in requestData and used only by the both-data branch; it stays null
     * until requestData gets past the tablet check.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private var windowDealer: RecommendFloatingWindowDealer? = null
    /**
     * These three hold the last successful both-data results. They are replaced only when every
     * request succeeds and type-checks, so a failed run leaves the previous beans in place.
     */
    private var floatingDataBean: FloatingWindowDataBean? = null
    private var giftBean: GiftFloatingWindowBean? = null
    private var outGiftBean: OutGiftWindowBean? = null
    /**
     * The same activity that requestData receives as listener. It is passed on to the dealer and
     * is required by refreshFloatingText.
     */
    private var activityPopWebListener: VivoSpaceTabActivity? = null
    /**
     * Set by requestData, showFloatingWindow and resumeFloating. requestGiftData and
     * refreshFloatingText do nothing while it is null.
     */
    private var context: Context? = null

    /**
     * Chooses which window the show, hide, timer, layout and alpha methods act on. Nothing in this
     * class assigns it, and its initial value matches none of their when branches, so until it is
     * set elsewhere those methods have no effect.
     */
    var showFloatingType = ""
    /**
     * Only onScrollIdle reads this: any value other than 0 stops the fade-in after a scroll.
     */
    var index = 0
    var isRequested = false
    /**
     * Set from the dealer's return value after the both-data fetch, and reset to false at the end
     * of requestData.
     */
    var isHasShown = false
    /**
     * Evaluated once when the instance is built. On tablets most methods return at once, and
     * requestData only asks for the first-screen preload.
     */
    val isDisabled = SystemInfoUtils.isTabletDevice()

    fun requestData(
        context: VivoSpaceTabActivity,
        windowDealer: RecommendFloatingWindowDealer,
        listener: VivoSpaceTabActivity,
    ) {
        // Tablets skip the floating windows entirely but still trigger the preload, so the first
        // screen loads either way.
        if (isDisabled) {
            HotSalePhonePreloadManager.INSTANCE.requestFirstScreenData(context)
            return
        }
        LogUtils.d("FloatingWindowManager", "requestData")
        // Stored before the state check, so the show and refresh methods have these values even
        // when no request is made.
        this.context = context
        this.lifecycleScope = context.lifecycleScope
        this.activityPopWebListener = listener
        this.windowDealer = windowDealer
        // Only state "3" issues any request. Any other state just resets isHasShown.
        if (windowDealer.getState() == "3") {
            // Mourn mode fetches only the activity data and shows it through dealFloatingWindow;
            // the gift and coupon requests run only in the else branch.
            if (SpaceCommonUtil.isMournModeOn()) {
                if (isDisabled) return
                LogUtils.d("FloatingWindowManager", "requestActivityData")
                val context = this.context
                if (context != null) {
                    // The cast sits outside the try and throws ClassCastException if the context
                    // is not a LifecycleOwner. The activity passed to requestData satisfies it,
                    // since its lifecycleScope is already read above.
                    val lifecycleOwner = context as LifecycleOwner
                    lifecycleOwner.lifecycleScope.launch {
                        try {
                            LogUtils.d("FloatingWindowManager", "requestActivityData start")
                            // A Retrofit service is built for each call and then wrapped.
                            // Proxy.getInvocationHandler takes the handler of the JDK proxy that
                            // Retrofit created, and a new proxy for the same interface routes
                            // every call through RetrofitCallProxyHandler around that handler.
                            val service = Retrofit.Builder()
                                .baseUrl("https://service.example/")
                                .client(ObveToClients.newClientInsertingInterceptor())
                                .addConverterFactory(JsonConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build()
                                .create(FloatingWindowService::class.java)
                                .let { rawService ->
                                    val handler = Proxy.getInvocationHandler(rawService)
                                    Proxy.newProxyInstance(
                                        FloatingWindowService::class.java.classLoader,
                                        arrayOf(FloatingWindowService::class.java),
                                        RetrofitCallProxyHandler(handler)
                                    ) as FloatingWindowService
                                }

                            val bean = service.requestActivityData()
                            // The bean goes to the dealer exactly as returned, even if null. This
                            // branch never sets isHasShown.
                            this@FloatingWindowManager.windowDealer?.dealFloatingWindow(
                                context, bean, activityPopWebListener
                            )
                            // Keeps refreshValue on the ActivityFloatingWindow singleton, where
                            // refreshFloatingText later reads it. A null value leaves any earlier
                            // one in place.
                            val refreshValue = bean?.data?.refreshValue
                            if (refreshValue != null) {
                                ActivityFloatingWindow.getInstance().refreshData = refreshValue
                            }
                            // Reached on success. If anything above throws, the catch below
                            // requests the first-screen preload instead.
                            HotSalePhonePreloadManager.INSTANCE.requestFirstScreenData(context)
                        } catch (e: java.lang.Exception) {
                            LogUtils.e("FloatingWindowManager", "requestActivityData Exception", e)
                            HotSalePhonePreloadManager.INSTANCE.requestFirstScreenData(context)
                        }
                    }
                }
            } else {
                if (isDisabled) return
                this.context = context
                // Locals for the optional coupon request. The local outGiftBean shadows the field,
                // so the field is written through this@FloatingWindowManager.
                var outGiftReq: Deferred<Any>? = null
                var outGiftBean: Any? = null
                LogUtils.d("FloatingWindowManager", "requestBothData")
                if (lifecycleScope != null) {
                    lifecycleScope?.launch {
                        // Suspends the coroutine without blocking the main thread, so the requests
                        // start at least 150 ms after requestData returns.
                        delay(150)

                        // Shared by all the async blocks. Any caught exception sets it to false,
                        // which stops the windows from being shown but not the refresh and preload
                        // steps at the end.
                        var result = true
                        // Runs on the IO pool alongside the other requests. On failure the block's
                        // value comes from the catch branch instead of a bean, so the is-check
                        // further down also fails.
                        val activityReq = async(Dispatchers.IO) {
                            try {
                                LogUtils.d("FloatingWindowManager", "requestBothData requestActivityData start")
                                val service = Retrofit.Builder()
                                    .baseUrl("https://service.example/")
                                    .client(ObveToClients.newClientInsertingInterceptor())
                                    .addConverterFactory(JsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .build()
                                    .create(FloatingWindowService::class.java)
                                    .let { rawService ->
                                        val handler = Proxy.getInvocationHandler(rawService)
                                        Proxy.newProxyInstance(
                                            FloatingWindowService::class.java.classLoader,
                                            arrayOf(FloatingWindowService::class.java),
                                            RetrofitCallProxyHandler(handler)
                                        ) as FloatingWindowService
                                    }
                                service.requestActivityData()
                            } catch (e: java.lang.Exception) {
                                result = false
                                LogUtils.e("FloatingWindowManager", "requestBothData requestActivityData Exception", e)
                            }
                        }

                        val giftReq = async(Dispatchers.IO) {
                            try {
                                LogUtils.d("FloatingWindowManager", "requestBothData requestNewUserGift start")
                                // The generic part of this cast is unchecked. If buildBaseParams
                                // returns a map of another class, ClassCastException is thrown and
                                // caught below like a network error.
                                @Suppress("UNCHECKED_CAST") val headers = CommonNetParams.buildBaseParams() as HashMap<String, String?>
                                // Stores the user's openId on the gift window singleton before the
                                // request is sent.
                                GiftFloatingWindow.InstanceHolder.getInstance().setOpenId(UserInfoManager.getInstance().openId)
                                val service = FloatingWindowService.FloatingWindowServiceFactory.createService()
                                service.requestNewUserGift(headers)
                            } catch (e: java.lang.Exception) {
                                result = false
                                LogUtils.e("FloatingWindowManager", "requestBothData requestNewUserGift Exception", e)
                            }
                        }

                        // Out-coupon data is fetched only when the phone check returns false. The
                        // final check then requires all three beans instead of two.
                        val isNeedRequestOutCoupon = !AppInfoUtils.isVivoPhone()
                        if (isNeedRequestOutCoupon) {
                            outGiftReq = async(Dispatchers.IO) {
                                try {
                                    @Suppress("UNCHECKED_CAST") val requestId = CommonNetParams.buildBaseParams() as HashMap<String, String?>
                                    // Inside this branch the phone check is already false, so the
                                    // value written is always "0".
                                    requestId["isVivoPhone"] = if (AppInfoUtils.isVivoPhone()) "1" else "0"
                                    requestId["openId"] = UserInfoManager.getInstance().openId
                                    val service = Retrofit.Builder()
                                        .baseUrl("https://service.example/")
                                        .client(ObveToClients.newClientInsertingInterceptor())
                                        .addConverterFactory(JsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                        .build()
                                        .create(FloatingWindowService::class.java)
                                        .let { rawService ->
                                            val handler = Proxy.getInvocationHandler(rawService)
                                            Proxy.newProxyInstance(
                                                FloatingWindowService::class.java.classLoader,
                                                arrayOf(FloatingWindowService::class.java),
                                                RetrofitCallProxyHandler(handler)
                                            ) as FloatingWindowService
                                        }
                                    service.requestOutGiftData(requestId)
                                } catch (e: java.lang.Exception) {
                                    result = false
                                }
                            }
                        }

                        // Awaits in a fixed order. Each await suspends until its request ends, so
                        // the total wait is close to that of the slowest request. For example,
                        // requests of 200, 500 and 300 ms are all done about 500 ms after the
                        // delay.
                        val activityResult = activityReq.await()
                        val giftResult = giftReq.await()
                        if (isNeedRequestOutCoupon) {
                            outGiftBean = outGiftReq?.await()
                        }
                        LogUtils.d("FloatingWindowManager", "requestBothData finish")

                        if (isNeedRequestOutCoupon) {
                            // All three beans must arrive with the expected types. If, say, the
                            // coupon request throws, result is false, nothing is stored or shown,
                            // and isHasShown stays false.
                            if (result && activityResult is FloatingWindowDataBean && giftResult is GiftFloatingWindowBean && outGiftBean is OutGiftWindowBean) {
                                floatingDataBean = activityResult
                                giftBean = giftResult
                                this@FloatingWindowManager.outGiftBean = outGiftBean as OutGiftWindowBean
                                if (!isDisabled) {
                                    this@FloatingWindowManager.windowDealer?.let {
                                        // isHasShown takes the dealer's answer. If windowDealer is
                                        // null the let is skipped and the flag keeps its previous
                                        // value.
                                        isHasShown = it.dealGiftWindow(
                                            context, floatingDataBean, giftBean, activityPopWebListener,
                                            this@FloatingWindowManager.outGiftBean
                                        )
                                    }
                                }
                            }
                        } else {
                            // Without the coupon request two beans are enough, and the dealer's
                            // dealBothDataOnTab decides what to show.
                            if (result && activityResult is FloatingWindowDataBean && giftResult is GiftFloatingWindowBean) {
                                LogUtils.d("FloatingWindowManager", "requestBothData dealBothData  activityBean = $activityResult   giftBean = $giftResult")
                                floatingDataBean = activityResult
                                giftBean = giftResult
                                showActivityAndNewUser(context)
                            }
                        }

                        // Reads the field, not this run's result. After a failed run it applies
                        // the refreshValue of an earlier successful run, or nothing if there was
                        // none.
                        floatingDataBean?.let { dataBean ->
                            dataBean.data?.refreshValue?.let { refreshValue ->
                                ActivityFloatingWindow.getInstance().refreshData = refreshValue
                            }
                        }
                        // Runs after the awaits whether or not the requests succeeded.
                        HotSalePhonePreloadManager.INSTANCE.requestFirstScreenData(this@FloatingWindowManager.context)
                    }
                } else {
                    LogUtils.e("FloatingWindowManager", "requestBothData lifecycleScope null")
                }
            }
        }
        // This runs as soon as the coroutines are launched, before they finish (the both-data one
        // waits at least 150 ms), so isHasShown reads false until dealGiftWindow or dealBothDataOnTab
        // sets it.
        isHasShown = false
    }

    /**
     * Stores the dealer's verdict; the == true comparison turns a missing dealer, which gives
     * null, into false.
     */
    private fun showActivityAndNewUser(context: Context) {
        if (isDisabled) return
        LogUtils.d("FloatingWindowManager", "showActivityAndNewUser")
        isHasShown = this.windowDealer?.dealBothDataOnTab(
            context, floatingDataBean, giftBean, activityPopWebListener
        ) == true
    }

    /**
     * Refetches only the new-user gift and hands it to showGiftFloatingWindow. It needs a context
     * and windowDealer from an earlier call, and does nothing in mourn mode or without a context.
     */
    fun requestGiftData() {
        if (isDisabled) return
        if (SpaceCommonUtil.isMournModeOn()) return
        LogUtils.d("FloatingWindowManager", "requestGiftData")
        val context = context
        if (context != null) {
            // As in requestData, this cast is outside the try and needs the stored context to be a
            // LifecycleOwner.
            val lifecycleOwner = context as LifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                try {
                    LogUtils.d("FloatingWindowManager", "requestGiftData start")
                    GiftFloatingWindow.InstanceHolder.getInstance().setOpenId(UserInfoManager.getInstance().openId)
                    @Suppress("UNCHECKED_CAST") val headers = CommonNetParams.buildBaseParams() as HashMap<String, String?>
                    val service = FloatingWindowService.FloatingWindowServiceFactory.createService()
                    val bean = service.requestNewUserGift(headers)
                    // The result is cast to GiftFloatingWindowBean?; a bean of any other type
                    // throws ClassCastException, which the catch logs.
                    windowDealer?.showGiftFloatingWindow(context, bean as GiftFloatingWindowBean?)
                } catch (e: Exception) {
                    LogUtils.e("FloatingWindowManager", "requestGiftData Exception", e)
                }
            }
        }
    }

    /**
     * Also stores the context for later calls. Any showFloatingType other than the three cases
     * below shows nothing.
     */
    fun showFloatingWindow(context: Context, isFade: Boolean) {
        if (isDisabled) return
        this.context = context
        LogUtils.d("FloatingWindowManager", "floatingWindowShow   showFloatingType = $showFloatingType")
        when (showFloatingType) {
            "ACTIVITY_FLOATING" -> {
                windowDealer?.showActivityFloatingWindow(context, isFade)
                // Along with the activity window, the coupon window also shows when the phone
                // check returns false.
                if (!AppInfoUtils.isVivoPhone()) {
                    // The let only checks that a dealer is stored; the window itself is shown
                    // through its own singleton, not through the dealer.
                    windowDealer?.let {
                        LogUtils.d("RecommendFloatingWindowDealer", "outGiftFloatingWindowShow")
                        OutGiftWindow.InstanceHolder.getInstance().show()
                    }
                }
            }
            "OUT_COUPON_DIALOG" -> {
                windowDealer?.let {
                    LogUtils.d("RecommendFloatingWindowDealer", "outGiftFloatingWindowShow")
                    OutGiftWindow.InstanceHolder.getInstance().show()
                }
            }
            "GIFT_FLOATING" -> {
                windowDealer?.let {
                    LogUtils.d("RecommendFloatingWindowDealer", "giftFloatingWindowShow   isHaveInit = ${GiftFloatingWindow.InstanceHolder.getInstance().isHaveInit}")
                    GiftFloatingWindow.InstanceHolder.getInstance().handleDialogShow(context, isFade)
                }
            }
        }
    }

    /**
     * There is no OUT_COUPON_DIALOG case, so the coupon window is never hidden here.
     */
    fun hideFloatingWindow(isFade: Boolean) {
        if (isDisabled) return
        LogUtils.d("FloatingWindowManager", "floatingWindowHide  isAnim = $isFade   showFloatingType = $showFloatingType")
        when (showFloatingType) {
            "ACTIVITY_FLOATING" -> {
                windowDealer?.let {
                    LogUtils.d("RecommendFloatingWindowDealer", "activityFloatingWindowHide")
                    ActivityFloatingWindow.getInstance().hide(isFade)
                }
            }
            "GIFT_FLOATING" -> {
                windowDealer?.let {
                    LogUtils.d("RecommendFloatingWindowDealer", "giftFloatingWindowHide")
                    GiftFloatingWindow.InstanceHolder.getInstance().hide(isFade)
                }
            }
        }
    }

    fun isActivityFloating(): Boolean {
        return "ACTIVITY_FLOATING" == showFloatingType
    }

    /**
     * Needs the context, listener and dealer stored by requestData; if any is missing it only
     * logs. If all are present but no refreshValue has been stored yet, it returns without
     * refreshing. Otherwise it passes the activity window's current bean, the stored refreshValue,
     * the payment result and the order id to the dealer.
     */
    fun refreshFloatingText(payResult: String, orderId: String) {
        val context = context
        val listener = activityPopWebListener
        val dealer = windowDealer
        if (context != null && listener != null && dealer != null) {
            LogUtils.e("FloatingWindowManager", "FloatingWindowManager  instance.refreshStr=${ActivityFloatingWindow.getInstance().refreshData}")
            val refreshData = ActivityFloatingWindow.getInstance().refreshData
            if (refreshData != null) {
                dealer.refreshFloatingData(
                    context,
                    ActivityFloatingWindow.getInstance().bean,
                    refreshData, payResult, orderId, listener
                )
            }
            return
        }
        LogUtils.e("FloatingWindowManager", "FloatingWindowManager  lifeContext=$context   activityPopWebListener=$listener    windowDealer=$dealer")
    }

    /**
     * The new-user coupon dialog is up: the other windows wait while it shows.
     */
    val isHasNewGiftWindowShow: Boolean
        get() = OutGiftWindow.InstanceHolder.getInstance().isShowing()

    /**
     * The activity or the gift icon is on screen.
     */
    fun isFloatingShowing(): Boolean {
        return ActivityFloatingWindow.getInstance().isShowing() || GiftFloatingWindow.getInstance().isShowing()
    }

    /**
     * A list stopped scrolling: the window hidden for the scroll comes back with a fade.
     */
    fun onScrollIdle(context: Context?) {
        // For example, index 1 returns at once, while index 0 shows the current window with a
        // fade.
        if (isDisabled || context == null || index != 0) return
        showFloatingWindow(context, true)
    }

    /**
     * Destroys only the activity and gift windows. The coupon window and the stored context,
     * listener and dealer are left as they are.
     */
    fun destroyFloatingWindow() {
        if (isDisabled) return
        LogUtils.d("FloatingWindowManager", "floatingWindowDestroy  isFromActivityDestroy = true ")
        ActivityFloatingWindow.getInstance().destroy(true)
        GiftFloatingWindow.InstanceHolder.getInstance().destroy(true)
    }

    /**
     * source is passed to cancelAutoHide unchanged; the log calls it isForceStop.
     */
    fun stopTimer(source: Boolean) {
        if (isDisabled) return
        LogUtils.d("FloatingWindowManager", "stopTimer isForceStop = $source    showFloatingType = $showFloatingType")
        if (showFloatingType == "ACTIVITY_FLOATING") {
            ActivityFloatingWindow.getInstance().cancelAutoHide(source)
        } else if (showFloatingType == "GIFT_FLOATING") {
            GiftFloatingWindow.InstanceHolder.getInstance().cancelAutoHide(source)
        }
    }

    /**
     * Only the activity and gift windows are repositioned; any other showFloatingType is ignored.
     */
    fun refreshLayout(activity: VivoSpaceTabActivity) {
        if (isDisabled) return
        LogUtils.d("FloatingWindowManager", "refreshLayout showFloatingType = $showFloatingType")
        if (showFloatingType == "ACTIVITY_FLOATING") {
            ActivityFloatingWindow.getInstance().updatePosition(activity)
        } else if (showFloatingType == "GIFT_FLOATING") {
            GiftFloatingWindow.InstanceHolder.getInstance().updatePosition(activity)
        }
    }

    /**
     * alpha is forwarded unchanged; the gift window takes it through setFloatingAlpha.
     */
    fun setAlpha(alpha: Float) {
        if (isDisabled) return
        LogUtils.d("FloatingWindowManager", "setAlpha alpha = $alpha    showFloatingType = $showFloatingType")
        if (showFloatingType == "ACTIVITY_FLOATING") {
            ActivityFloatingWindow.getInstance().setAlpha(alpha)
        } else if (showFloatingType == "GIFT_FLOATING") {
            GiftFloatingWindow.InstanceHolder.getInstance().setFloatingAlpha(alpha)
        }
    }

    /**
     * Only the activity window is resumed, and only once a dealer is stored. The window is
     * initialised the first time it is needed.
     */
    fun resumeFloating(context: Context) {
        if (isDisabled) return
        this.context = context
        if (showFloatingType == "ACTIVITY_FLOATING" && windowDealer != null) {
            if (!ActivityFloatingWindow.getInstance().isInitialized) {
                ActivityFloatingWindow.getInstance().initFloatingWindow(context)
            }
            // Shows with a fade only when the stored TAB_POSITION is 0, which is also the default
            // when nothing is stored.
            if (RecommendPagePreferences.getInstance().getInt("TAB_POSITION", 0) == 0) {
                ActivityFloatingWindow.getInstance().showWithFade()
            }
        }
    }

    /**
     * Glide listener for the floating images' requests.
     */
    interface ImageListener : RequestListener<Drawable>

    companion object {
        const val ZERO = 0

        /**
         * Built on the first getInstance call under a lock, so concurrent first calls all receive
         * the same instance.
         */
        private val lazyInstance: Lazy<FloatingWindowManager> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { FloatingWindowManager() }

        fun getInstance(): FloatingWindowManager {
            return lazyInstance.value
        }
    }
}
