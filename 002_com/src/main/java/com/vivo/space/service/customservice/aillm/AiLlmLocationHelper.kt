/*
 * Runs one location-or-city round at a time for the chat screen. A round starts either from
 * handleLocationDependency, which runs its work on the main thread through lifecycleScope, or from
 * a ServiceNetworkEvent received through EventBus. Each round claims triggerSource and tries the
 * cached coordinates first. Otherwise it checks the location switch with LocationAuthorityHelper
 * and asks LocationInfoHelper for a single fix, which comes back in onLocationResult. Every
 * successful path ends in finishLocationFlow, which sends a CustomServiceSession through
 * ChatService and frees the round. Lifecycle callbacks register with EventBus, pick up after the
 * settings page and reset state, and the activity must pass permission results in through
 * forwardPermissionResult.
 */
package com.vivo.space.service.customservice.aillm

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.location2.LocationAuthorityHelper
import app.location2.LocationInfoHelper
import com.vivo.space.component.vlocation.model.VLocation
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.ChatService
import customservice.CustomServiceSession
import com.vivo.space.service.customservice.CustomServiceActivity
import commonevent.GotoSettingEvent
import commonevent.NeedCustomMsgEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dimen.ResourceUtils
import address2.AddressSelectListener
import address2.AddressSelector
import address2.GeoAddressManager
import serviceevent.SelectCityEvent
import serviceevent.ServiceNetworkEvent

/**
 * AI 大模型定位 & 城市选择帮助类。
 *
 * 负责：
 *  1. 两个触发入口的定位+城市选择：
 *     - AI 大模型意图参数（[handleLocationDependency]）
 *     - 用户 call service FWWJY（[onServiceNetworkEvent]）
 *  2. 权限与定位委托给 [LocationInfoHelper]，定位开关检查委托给 [LocationAuthorityHelper]
 *  3. 定位数据缓存 + 复用判断
 *  4. 需要定位时补充提示语（showTips）
 *  5. 城市数据拉取 + 城市选择弹窗
 *
 * 两个入口同一时刻仅允许一条主定位流程。
 *
 * 生命周期：
 *  - [onCreate]  → EventBus 注册
 *  - [onResume]  → 从权限设置页返回后的后续逻辑
 *  - [onDestroy] → 清理资源
 *
 * @param activity Activity 实例
 * @param chatService ChatService 实例
 */
class AiLlmLocationHelper(
    private val activity: CustomServiceActivity,
    private val chatService: ChatService
) : LocationInfoHelper.LocationListener, DefaultLifecycleObserver {

    /**
     * Created lazily by ensureLocationManager and released and nulled in onDestroy, so a later
     * round builds a fresh one.
     */
    private var locationManager: LocationInfoHelper? = null
    /**
     * Set by onSettingsOpened or by a GotoSettingEvent, and consumed once by onResume; a resume
     * without it does nothing.
     */
    private var gotoSettingPending = false

    // 上次定位数据缓存（再次定位时复用）
    private var cachedLatitude: String? = null
    /**
     * Written only after a successful fix and never cleared here, so once set, every later round
     * from either entry skips locating and reuses these strings.
     */
    private var cachedLongitude: String? = null

    // FWWJY 触发的消息已发送，drop 下一条 FWWJY
    private var retryPending = false

    /**
     * Set only when an AI_LLM round sends, and read and cleared together by consumeAiLlmSent, so
     * each send is reported at most once.
     */
    private var aiLlmSent = false

    // 是否需要补充地址输入提示语
    private var needAddCustomMsg = true

    // 是否需要请求定位权限；发起一次后置为 false，onDestroy 时重置为 true
    private var needLocationRequest = true

    /** 本轮定位触发入口，置空表示空闲，防并发重入。 */
    private var triggerSource: TriggerSource? = null
    /**
     * Set only by handleLocationDependency, so during a SERVICE_NETWORK round it still holds the
     * last AI value; onLocationGet reads it only for AI rounds.
     */
    private var locType: Int = 0

    /**
     * Built on the first city selection and reused afterwards; dropped in onDestroy.
     */
    private var addressPicker: AddressSelector? = null
    /**
     * Holds the geo info from GeoAddressManager once it is non-empty, and serves as the picker
     * title.
     */
    private var cityName: String? = null

    // AI 大模型触发时的参数
    private var question: String = ""

    // 用户 call service 触发时的参数
    private var content: String = ""

    /**
     * Records which entry owns the current round; it chooses the tips text and which flag
     * finishLocationFlow sets.
     */
    private enum class TriggerSource { AI_LLM, SERVICE_NETWORK }

    /**
     * 展示无法定位提示语。
     */
    private fun showTips() {
        // AI rounds show a fixed resource string, service-network rounds show the event's content,
        // and with no active round the text is empty.
        val tips = when (triggerSource) {
            TriggerSource.AI_LLM ->
                ResourceUtils.getString2(R.string.space_service_ai_llm_choose_address_tips)
            TriggerSource.SERVICE_NETWORK ->
                content
            null -> ""
        }
        CustomServiceActivity.showLocationTips(activity, tips)
    }

    /**
     * 检查缓存定位数据。命中缓存直接发送消息。
     * @return true 缓存命中已处理，false 未命中
     */
    private fun checkCachedLocation(): Boolean {
        // Both coordinates must be non-empty. A hit finishes the round at once with sendNow false,
        // using the question the current entry stored.
        if (!cachedLatitude.isNullOrEmpty() && !cachedLongitude.isNullOrEmpty()) {
            LogUtils.info("AiLlmLocationHelper", "checkCachedLocation: hit cache, lat=$cachedLatitude, lon=$cachedLongitude")
            finishLocationFlow(cachedLatitude!!, cachedLongitude!!, question, false)
            return true
        }
        return false
    }

    /**
     * 懒初始化 LocationInfoHelper（权限请求与单次定位），结果回到 [onLocationResult]。
     */
    private fun ensureLocationManager() {
        // The guard keeps a single helper instance, because startLocationFlow, onResume and
        // handleLocationDependency all call this before requesting.
        if (locationManager == null) {
            locationManager = LocationInfoHelper(this, activity)
        }
    }

    /**
     * 两个入口的公共结尾：根据 triggerSource 分发到对应的 ChatService 调用；
     * 置空 triggerSource 释放本轮定位流程。
     */
    private fun finishLocationFlow(lat: String, lon: String, question: String, sendNow: Boolean) {
        LogUtils.info("AiLlmLocationHelper", "finishLocationFlow: triggerSource=$triggerSource, lat=$lat, lon=$lon, question=$question")
        when (triggerSource) {
            TriggerSource.AI_LLM -> {
                // 标记本条消息属于 AI 大模型触发。
                aiLlmSent = true
                // The session carries the question plus coordinates, which are "-1" when there is
                // no fix or a city was picked; sendNow is true only from the address picker.
                chatService.askQuestion(CustomServiceSession(null, question, null, null, null, null, false).apply { setLatitude(lat); setLongitude(lon) }, sendNow)
            }
            TriggerSource.SERVICE_NETWORK -> {
                // 用户 call service 触发，下一条 FWWJY 会被 drop。
                retryPending = true
                chatService.askQuestion(CustomServiceSession(null, question, null, null, null, null, false).apply { setLatitude(lat); setLongitude(lon) }, sendNow)
            }
            null -> {
                LogUtils.info("AiLlmLocationHelper", "finishLocationFlow: no trigger source, ignore")
            }
        }
        // Clearing here lets the next event or AI request start a round. Rounds that end in
        // showTips stay claimed until the user picks a city through addressListener.
        triggerSource = null
    }

    /**
     * 两个入口的公共起点：检查定位请求开关，然后检查定位服务。
     */
    private fun startLocationFlow() {
        // Returning before the switch is touched means a finishing activity does not use up the
        // single permission request.
        if (activity.isFinishing) return
        // Only the first round after creation, or after onDestroy, takes the permission path;
        // every later round goes straight to the tips.
        if (!needLocationRequest) {
            // 已请求过定位权限，直接展示无法定位提示语
            showTips()
            return
        }
        // 开始一次新的定位流程，关闭开关，防止后续重复走定位流程
        needLocationRequest = false
        ensureLocationManager()
        // Each outcome continues the round differently: location on requests a fix, a cancelled
        // dialog shows tips, and an opened settings page waits for onResume.
        LocationAuthorityHelper.getInstance().checkLocationAuthority(activity, object : LocationAuthorityHelper.LocationAuthorityListener {
            override fun onLocationEnabled() {
                requestLocationUpdates()
            }

            override fun onDialogCancelled() {
                showTips()
            }

            override fun onSettingsOpened() {
                gotoSettingPending = true
            }
        })
    }

    /**
     * 两个入口的公共定位请求：根据 Android 版本选择定位方式。
     */
    private fun requestLocationUpdates() {
        ensureLocationManager()
        // Android 9 (API 28) and older ask for the permission straight away; newer versions first
        // show the location notice, which then asks.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            locationManager?.onStateChanged(true)
        } else {
            locationManager?.let { it.requestLocationWithDialog(activity, it) }
        }
    }

    /**
     * 展示城市选择弹窗。
     */
    private fun showCitySelectDialog() {
        // The picker is built once, with nothing preselected and the cityName of that moment as
        // its title. Later changes to cityName do not reach an existing picker.
        if (addressPicker == null) {
            val builder = AddressSelector.Builder(activity)
            builder.setListener(addressListener)
            builder.themeColor = activity.resources.getColor(com.vivo.space.lib.R.color.color_415fff)
            builder.setSelectedAddress(arrayOf())
            builder.setTitle(cityName)
            addressPicker = builder.build()
        }
        addressPicker?.showAddressSelector()
    }

    // --- AddressSelectListener ---

    private val addressListener = object : AddressSelectListener {
        /**
         * 用户选择完地址的回调。拼接三级地址后走 [finishLocationFlow] 统一收口。
         */
        override fun onAddressSelected(regionIdValues: Array<String>?) {
            // A null array or fewer than three values leaves the round open. The first three
            // entries are joined without separators, so ["A","B","C"] gives "ABC", which replaces
            // the stored question and is sent with "-1" coordinates and sendNow true.
            if (regionIdValues != null && regionIdValues.size >= 3) {
                val cityName = "${regionIdValues[0]}${regionIdValues[1]}${regionIdValues[2]}"
                LogUtils.info("AiLlmLocationHelper", "address selected: $cityName")
                finishLocationFlow("-1", "-1", cityName, true)
            }
        }

        /** The picker opens with nothing preselected. */
        override fun getSelectedAddress(): Array<String> = arrayOf()
    }

    // --- EventBus ---

    override fun onCreate(owner: LifecycleOwner) {
        // Pairs with unregister in onDestroy; the @Subscribe handlers receive nothing before this
        // runs.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtils.info("AiLlmLocationHelper", "onDestroy: releasing resources")
        EventBus.getDefault().unregister(this)
        addressPicker = null
        locationManager?.release()
        locationManager = null
        // Clears the round state only. Cached coordinates, retryPending, aiLlmSent,
        // needAddCustomMsg and cityName keep their values.
        triggerSource = null
        locType = 0
        question = ""
        content = ""
        needLocationRequest = true
    }

    /**
     * 用户前往权限设置页，标记返回后需要检测权限。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoSettingEvent(event: GotoSettingEvent) {
        LogUtils.info("AiLlmLocationHelper", "onGotoSettingEvent")
        gotoSettingPending = true
    }

    /**
     * 更新是否需要补充地址输入提示语。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedAddCustomMsgEvent(event: NeedCustomMsgEvent) {
        // When this is false, a failed fix in a round that does not fall back to -1 shows no tips.
        needAddCustomMsg = event.isNeedAdd
    }

    /**
     * 选择城市：城市数据为空时先拉取，再展示城市选择弹窗。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCityEvent(event: SelectCityEvent) {
        // The city data is the address data the app's other address pickers read. While it has
        // not been loaded yet, a load starts and no dialog is shown; the next tap opens it.
        if (TextUtils.isEmpty(cityName)) {
            // An empty result starts a load and returns. A non-empty one is kept in cityName, so
            // later taps skip GeoAddressManager.
            val geoInfo = GeoAddressManager.getInstance().getGeoInfo()
            if (TextUtils.isEmpty(geoInfo)) {
                GeoAddressManager.getInstance().initGeoAddressInfo()
                return
            }
            cityName = geoInfo
        }
        showCitySelectDialog()
    }

    /**
     * 用户从权限设置页返回后检测权限状态：已授予则请求定位，否则展示提示语。
     */
    override fun onResume(owner: LifecycleOwner) {
        if (!gotoSettingPending) return
        gotoSettingPending = false
        // Both the location service and the permission must be on. Otherwise the tips show and the
        // round waits for a city pick.
        if (LocationAuthorityHelper.isLocationServiceEnabled(activity) && LocationAuthorityHelper.hasLocationPermission(activity)) {
            ensureLocationManager()
            requestLocationUpdates()
        } else {
            showTips()
        }
    }

    /**
     * 服务网络触发定位（用户 call service FWWJY 事件）。
     *
     * 处理流程与 AI 大模型触发一致。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceNetworkEvent(event: ServiceNetworkEvent) {
        LogUtils.info("AiLlmLocationHelper", "onServiceNetworkEvent: content=${event.content}, question=${event.question}")
        // 重试标志：上一条消息由 FWWJY 触发发送，drop 本条 FWWJY。
        if (retryPending) {
            // finishLocationFlow sets the flag for SERVICE_NETWORK sends. It is checked before the
            // concurrency guard, so exactly one following event is dropped, even when idle, and
            // the flag is cleared.
            LogUtils.info("AiLlmLocationHelper", "onServiceNetworkEvent: retry request still fwwdsb, drop")
            retryPending = false
            return
        }
        // 防并发：triggerSource 非空说明本轮定位还在进行中（含两种触发源）。
        if (triggerSource != null) {
            LogUtils.info("AiLlmLocationHelper", "onServiceNetworkEvent: location flow in progress, drop")
            return
        }
        // The round is claimed before the cache check, so that a cache hit finishes as
        // SERVICE_NETWORK; null content or question become empty strings.
        triggerSource = TriggerSource.SERVICE_NETWORK
        content = event.content ?: ""
        question = event.question ?: ""
        // 复用缓存定位：已定位过则直接走后续逻辑。
        if (checkCachedLocation()) return
        // 公共起点：检查开关 → 请求定位 / 展示提示语。
        startLocationFlow()
    }

    // --- 外部调用 ---

    fun consumeAiLlmSent(): Boolean {
        // Read-and-reset, so a second call returns false until another AI send happens.
        val value = aiLlmSent
        aiLlmSent = false
        return value
    }

    /**
     * 处理定位依赖消息（AI 大模型意图参数）。
     *
     * @param locType 定位类型（1：走定位流程；2：已有定位权限时定位，否则按 -1 发送）
     * @param question 用户问题
     */
    fun handleLocationDependency(locType: Int, question: String) {
        // The log runs on the caller's thread; the actual work runs later on Main, after the
        // caller has returned.
        LogUtils.info("AiLlmLocationHelper", "handleLocationDependency: locType=$locType, question=$question")

        // 在主线程协程内串行读写 triggerSource / cachedLatitude / locType 等共享字段。
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // 防并发：triggerSource 非空说明本轮定位还在进行中（含两种触发源）。
            if (triggerSource != null) {
                LogUtils.info("AiLlmLocationHelper", "handleLocationDependency: location flow in progress, drop")
                return@launch
            }
            triggerSource = TriggerSource.AI_LLM
            this@AiLlmLocationHelper.question = question
            this@AiLlmLocationHelper.locType = locType

            // 复用缓存定位：已定位过则直接走后续逻辑。
            if (checkCachedLocation()) return@launch

            // For locType 1 the round goes through startLocationFlow. For 2, without permission it
            // sends "-1","-1" at once; with permission it requests a fix, and a null fix also
            // falls back to "-1" in onLocationResult. Any other value sends "-1".
            when (locType) {
                1 -> startLocationFlow()
                2 -> {
                    // Only the permission is checked here; the location service switch is not,
                    // unlike onResume.
                    when (LocationAuthorityHelper.hasLocationPermission(activity)) {
                        true -> {
                            ensureLocationManager()
                            requestLocationUpdates()
                        }
                        else -> finishLocationFlow("-1", "-1", this@AiLlmLocationHelper.question, false)
                    }
                }
                else -> {
                    // 未知 locType：按 -1 上报并记日志。
                    LogUtils.info("AiLlmLocationHelper", "handleLocationDependency: unknown locType=$locType, fallback to -1")
                    finishLocationFlow("-1", "-1", this@AiLlmLocationHelper.question, false)
                }
            }
        }
    }

    /**
     * 转发权限结果给 LocationManager。
     */
    fun forwardPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // If no manager exists yet, the result is ignored; the activity's permission callback has
        // to be routed here for the request to finish.
        locationManager?.onRequestPermissionsResult2(requestCode, permissions, grantResults)
    }

    // --- LocationInfoHelper.LocationListener ---

    /**
     * 获取定位结果的回调（单次定位，请求随结果结束）。
     */
    override fun onLocationResult(location: VLocation?) {
        LogUtils.info("AiLlmLocationHelper", "onLocationGet: location=${location?.let { "${it.latitude},${it.longitude}" } ?: "null"}")
        if (location != null) {
            // 定位成功：缓存数据 + 后续逻辑
            cachedLatitude = location.latitude.toString()
            cachedLongitude = location.longitude.toString()
            finishLocationFlow(location.latitude.toString(), location.longitude.toString(), question, false)
        } else {
            // 定位失败：locType=2 降级 -1 发送；其余情况需要时展示提示语
            if (triggerSource == TriggerSource.AI_LLM && locType == 2) {
                finishLocationFlow("-1", "-1", question, false)
            } else if (needAddCustomMsg) {
                // Other failures keep the round claimed for the city picker. With needAddCustomMsg
                // false, nothing is shown.
                showTips()
            }
        }
    }

}
