/*
 * Runs a location request as a fixed sequence of steps. startLocation checks that the strategy is
 * initialized and that a context, the system location switch and the permission are all present.
 * It then, on a fresh main-thread scope, either answers from a still-fresh cached location or runs
 * the subclass's real location inside a timed callbackFlow. Each fix can be reverse-geocoded, is
 * written to the key-value cache as Gson JSON, goes to the single GeocodeListener, and is
 * reflected as a VLocationState pushed to registered listeners. Subclasses provide the platform
 * calls through the abstract hooks and read their configuration through the protected getters.
 * initialize must run before any request, and release resets the instance so it can be initialized
 * again.
 */
package com.vivo.space.component.vlocation.strategy.impl

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.tags.TypeTag
import com.google.gson.Gson
import com.vivo.space.component.vlocation.model.VLocation
import com.vivo.space.component.vlocation.state.VLocationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import location4.LocationStateListener
import location.result.GeocodeListener
import location.result.LocationResult
import location2.LocationOption
import location3.LocationCache
import location3.LocationUtils
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Shared state such as state, locationJob, isSingle and the config lives in plain fields. Only the
 * scope swap in startLocation and the listener loop in notifyState take a lock.
 */
@TypeTag("VLocationBaseStrategy")
abstract class VLocationBaseStrategy {

    /**
     * All times are in milliseconds: a 2 s interval, a 15 s timeout for a real location and a 5
     * min cache lifetime. Each one is used only when the matching LocationOption value is missing
     * or not above 0.
     */
    companion object {
        // 最小间隔时间
        protected const val DEF_MIN_TIME_MILLS = 2 * 1000L

        // 超时时间
        private const val ONCE_LOCATION_TIMEOUT_MILLS = 15 * 1000L

        // 默认缓存有效期
        private const val DEF_EXPIRE_TIME_MILLS = 5 * 60 * 1000L

        /**
         * The last location is kept as one JSON string under this single key, and each save
         * overwrites the previous entry.
         */
        private const val KEY_LOCATION_CACHE = "key_location_cache"
        private const val TAG = "VLocationClient"
    }

    /**
     * Listeners stay in registration order, and addListener rejects duplicates.
     */
    private val listeners: MutableList<LocationStateListener> by lazy { mutableListOf() }

    /**
     * This is the last state pushed to listeners. notifyState compares the new state against it
     * and does not send a repeated state again.
     */
    private var state = VLocationState.IDLE

    private val cacheStore: LocationCache by lazy { LocationCache() }

    private val gson: Gson by lazy { Gson() }

    /**
     * This flag blocks a second initialize and gates startLocation and the provider branch of
     * getLastCacheLocation. release sets it back to false.
     */
    private var initialized = false

    private var appContext: Context? = null

    private var locationConfig: LocationOption? = null

    /**
     * isSingle is read again from the option on every startLocation, while isNeedAddress is fixed
     * at initialize. In single mode a success ends the request; otherwise the strategy goes back
     * to LOCATING and keeps taking fixes.
     */
    private var isSingle = false
    private var isNeedAddress = false

    private var locationCallback: GeocodeListener? = null

    /**
     * This is the scope of the running request. Cancelling it ends the collecting coroutine, and
     * through awaitClose that stops the real location.
     */
    private var locationJob: CoroutineScope? = null

    // 校验不通过时，优先使用仍在有效期内的本地缓存
    private val legalityCallback: (LocationResult) -> Unit = { result ->
        val cacheLocation = getCacheLocation()
        if (cacheLocation != null && (System.currentTimeMillis() - cacheLocation.time) in 0..getCacheExpireTime()) {
            // The age must fall between 0 and the expiry, so a cache stamped in the future is
            // rejected. With the 5-minute default, a fix 299000 ms old is delivered as a success,
            // while one 300001 ms old falls through to the failure.
            logd(TAG, "hit valid local cache: isLegality = false", className = VLocationBaseStrategy::class.java)
            handleLocationSuccess(cacheLocation)
        } else {
            handleLocationFailed(result)
        }
    }

    /**
     * The subclass must start the platform request and report every fix or failure through
     * callback. Because of flowOn, it is invoked inside the callbackFlow producer on
     * Dispatchers.IO.
     */
    abstract fun startRealLocation(callback: LocationTaskCallback)

    /**
     * This is called directly by stopLocation and again from awaitClose when the cancelled flow
     * closes, so it may run more than once per request.
     */
    abstract fun stopRealLocation()

    /**
     * This fix is only used by getLastCacheLocation after the JSON cache misses, the checks pass,
     * and its age lies within the expiry window.
     */
    abstract fun getRealCacheLocation(): VLocation?

    abstract fun onInitialize()

    /**
     * This hook runs after listeners and the callback are cleared but before the task is cancelled
     * and the context dropped, so getAppContext still returns a context here.
     */
    abstract fun onRelease()

    protected fun getPriority(): Int {
        // Without an option the mode falls back to 1.
        return locationConfig?.locationMode ?: 1
    }

    protected fun isSingleLocation(): Boolean {
        return isSingle
    }

    protected fun getCacheExpireTime(): Long {
        // Zero, negative or missing values give the default; for example, cacheExpire = 0 yields
        // 300000 ms.
        return locationConfig?.cacheExpire?.takeIf { it > 0 } ?: DEF_EXPIRE_TIME_MILLS
    }

    protected fun getIntervalMillis(): Long {
        // An interval of -1 or null yields 2000 ms.
        return locationConfig?.interval?.takeIf { it > 0 } ?: DEF_MIN_TIME_MILLS
    }

    protected fun getAppContext(): Context? {
        return appContext
    }

    private fun getCacheLocation(): VLocation? {
        // A missing key, a stored empty string and JSON that Gson cannot parse all make this
        // return null.
        val locationJson = cacheStore.getString(KEY_LOCATION_CACHE, "")

        return if (locationJson.isNullOrEmpty()) {
            null
        } else {
            try {
                gson.fromJson(locationJson, VLocation::class.java)
            } catch (e: Throwable) {
                logd(TAG, "getLocalCacheLocation error: $e", className = VLocationBaseStrategy::class.java)
                null
            }
        }
    }

    private fun saveLocalCache(cacheLocation: VLocation) {
        try {
            logd(TAG, "saveLocalCacheLocation", disableReleaseLog = true, className = VLocationBaseStrategy::class.java)
            // Entries written to the cache are always marked fromCache = true, so a location read
            // back from it says where it came from.
            val newLocation = cacheLocation.copy(fromCache = true)
            val cacheJson = gson.toJson(newLocation)
            cacheStore.putString(KEY_LOCATION_CACHE, cacheJson)
        } catch (e: Throwable) {
            logd(TAG, "saveCache2Local error: $e", className = VLocationBaseStrategy::class.java)
        }
    }

    /**
     * Only the first call takes effect, so a later option is ignored until release. The
     * application context is kept rather than the caller's context.
     */
    fun initialize(context: Context, option: LocationOption) {
        if (initialized) {
            logd(TAG, "strategy is initialized, do not repeat initialization", className = VLocationBaseStrategy::class.java)
            return
        }
        initialized = true
        appContext = context.applicationContext
        locationConfig = option

        isSingle = option.isOnceLocation
        isNeedAddress = option.isNeedAddress

        // This hook runs after the context and config are stored, so the subclass can already read
        // them through the protected getters.
        onInitialize()
    }

    fun addListener(listener: LocationStateListener) {
        // The membership check stops a listener from being notified twice for the same state
        // change.
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: LocationStateListener) {
        listeners.remove(listener)
    }

    /**
     * Only one callback is held, and a new one replaces the old one.
     */
    fun setCallback(callback: GeocodeListener) {
        locationCallback = callback
    }

    fun startLocation() {
        logd(TAG, "startLocation", className = VLocationBaseStrategy::class.java)
        if (!isInitialized()) {
            return
        }

        // These values are read again on every start. With no option, the request defaults to
        // single mode with caching enabled.
        isSingle = locationConfig?.isOnceLocation ?: true
        val isEnableCache = locationConfig?.isCacheEnable ?: true

        logd(TAG, "startLocation isSingle = $isSingle isEnableCache = $isEnableCache isNeedAddress = $isNeedAddress", className = VLocationBaseStrategy::class.java)

        // 合法性校验
        val isLegality = checkLegality(if (isEnableCache) legalityCallback else null)
        logd(TAG, "startLocation isLegality = $isLegality", className = VLocationBaseStrategy::class.java)
        // When caching is on, a failed check goes through legalityCallback, which may still
        // deliver a fresh cache as a success. Either way, no task is started.
        if (!isLegality) {
            return
        }

        // The previous scope is cancelled and the new one installed under one lock, so two quick
        // starts cannot leave two requests running.
        val scope = synchronized(this) {
            cancelLocationTask()

            CoroutineScope(Dispatchers.Main + SupervisorJob()).also { locationJob = it }
        }

        scope.launch {
            setState(VLocationState.LOCATING)

            try {
                // 定位限制本地缓存
                if (isEnableCache) {
                    // This returns true only when a usable cache was delivered in single mode. In
                    // continuous mode the cache is delivered and real location still starts.
                    val isSuccess = handleCacheLocation()
                    if (isSuccess) {
                        return@launch
                    }
                }

                // 真实定位逻辑
                createLocationTask()
            } catch (timeoutCancellationException: TimeoutCancellationException) { // 定位超时异常
                // Flow.timeout throws this when no item arrives within the timeout of the start or
                // of the previous item. It is reported as Failure.Timeout, so the state becomes
                // TIMEOUT.
                logd(TAG, "TimeoutCancellationException :${timeoutCancellationException.message}", className = VLocationBaseStrategy::class.java)
                reportFailure(LocationResult.Failure.Timeout)
            } catch (cancellationException: CancellationException) { // 结束异常
                // This catch must stay below the timeout catch, because
                // TimeoutCancellationException is a subclass of CancellationException. Plain
                // cancellation from cancelLocationTask lands here and is not reported.
                logd(TAG, "cancellationException :${cancellationException.message}", className = VLocationBaseStrategy::class.java)
            } catch (e: Exception) {
                logd(TAG, "location exception :${e.message}", className = VLocationBaseStrategy::class.java)
                reportFailure(LocationResult.Failure.BizError("定位失败${e.message}"))
            }
        }
    }

    /**
     * Besides public callers, this is reached from handleLocationFailed and from the single-mode
     * success path, and it ends in IDLE.
     */
    fun stopLocation() {
        logd(TAG, "stopLocation", className = VLocationBaseStrategy::class.java)
        stopRealLocation()
        cancelLocationTask()
        setState(VLocationState.IDLE)
    }

    /**
     * This returns the first of two sources whose age is within the expiry: the JSON cache, then
     * the provider fix. When the checks fail, checkLegality(null) reports the failure through
     * handleLocationFailed, which also calls stopLocation.
     */
    fun getLastCacheLocation(): VLocation? {
        logd(TAG, "getLastCacheLocation", className = VLocationBaseStrategy::class.java)

        val loc = getCacheLocation()
        if (loc != null) {
            val now = System.currentTimeMillis()
            val age = now - loc.time

            // With a 300000 ms expiry, a fix 120000 ms old matches, while a negative age from a
            // future timestamp does not.
            val isMatch = age in 0..getCacheExpireTime()

            if (isMatch) {
                logd(TAG, "hit valid local cache", className = VLocationBaseStrategy::class.java)
                return loc
            }
        }

        if (isInitialized() && checkLegality(null)) {
            val locFromProvider = getRealCacheLocation()
            if (locFromProvider != null) {
                val now = System.currentTimeMillis()
                val age = now - locFromProvider.time

                val isMatch = age in 0..getCacheExpireTime()

                if (isMatch) {
                    logd(TAG, "hit valid real cache", className = VLocationBaseStrategy::class.java)
                    return locFromProvider
                }
            }
        }

        return null
    }

    /**
     * Nothing happens when no task exists. locationJob is cleared even if cancel throws.
     */
    private fun cancelLocationTask() {
        try {
            locationJob?.cancel(message = "cancel location task")
            locationJob = null
        } catch (throwable: Throwable) {
            locationJob = null
            logd(TAG, "stopLocationTask ex = ${throwable.message}", className = VLocationBaseStrategy::class.java)
        }
    }

    private fun isInitialized(): Boolean {
        if (!initialized) {
            logd(TAG, "strategy is not initialized", className = VLocationBaseStrategy::class.java)
            return false
        }
        return true
    }

    /**
     * The checks run in order (context, system location switch, permission) and stop at the first
     * failure. A non-null failBlock receives that failure in place of handleLocationFailed, and
     * the method returns true only when all three pass.
     */
    private fun checkLegality(failBlock: ((LocationResult) -> Unit)?): Boolean {
        logd(TAG, "checkLegality", className = VLocationBaseStrategy::class.java)
        val context = appContext
        if(context == null){
            val failResult = LocationResult.Failure.BizError(message = "context is null")
            if(failBlock != null){
                failBlock.invoke(failResult)
            } else {
                handleLocationFailed(failResult)
            }
            return false
        }

        // 系统定位未打开
        if (!LocationUtils.isLocationEnabled(context)) {
            val failResult = LocationResult.Failure.LocationDisable
            if(failBlock != null){
                failBlock.invoke(failResult)
            } else {
                handleLocationFailed(failResult)
            }
            return false
        }

        // 无定位权限
        if (!LocationUtils.hasLocationPermission(context)) {
            val failResult = LocationResult.Failure.PermissionDenied
            if(failBlock != null){
                failBlock.invoke(failResult)
            } else {
                handleLocationFailed(failResult)
            }
            return false
        }

        return true
    }

    private fun notifyState(newState: VLocationState) {
        logd(TAG, "notifyState $newState", className = VLocationBaseStrategy::class.java)
        // Equal states are dropped. An exception from one listener stops the loop for the
        // remaining listeners and is only logged.
        if (state == newState) return
        state = newState

        try {
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onLocationState(newState)
                }
            }
        } catch (throwable: Throwable) {
            logd(TAG, "notifyState error ${throwable.message}", className = VLocationBaseStrategy::class.java)
        }
    }

    private fun setState(newState: VLocationState) {
        notifyState(newState)
    }

    /**
     * 同步阻塞，不宜在主线程调用
     * 请在 IO 线程调用
     */
    fun reverseGeocode(latitude: Double, longitude: Double): LocationResult{
        // This blocks the calling thread until the geocoder answers.
        return runBlocking {
            reverseGeocodeInternal(VLocation(latitude, longitude))
        }
    }

    private suspend fun reverseGeocodeInternal(cacheLocation: VLocation): LocationResult {
        // getFromLocation runs synchronously inside this block, so the lookup happens on the
        // caller's thread: IO when called from handleLocationResult, or the blocked thread when
        // called from reverseGeocode.
        return suspendCancellableCoroutine { continuation ->
            logd(TAG, "reverseGeocodeInternal", className = VLocationBaseStrategy::class.java)
            val context = appContext
            if(context == null){
                continuation.resume(LocationResult.Failure.BizError(message = "context is null"))
                return@suspendCancellableCoroutine
            }

            try {
                // Address fields are requested in simplified Chinese, whatever the device locale.
                val geocoder = Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                // IO 调用
                val addresses: List<Address>? = geocoder.getFromLocation(cacheLocation.latitude, cacheLocation.longitude, 1)
                val address = addresses?.firstOrNull()

                // 解析成功
                if (address != null) {
                    // Only the first address is used. The result is written to the JSON cache
                    // before it is returned as a success.
                    val saveLocation = cacheLocation.copy(
                        address = address.getAddressLine(0),
                        countryCode = address.countryCode,
                        country = address.countryName,
                        province = address.adminArea,
                        city = address.locality,
                        county = address.subLocality,
                        street = address.thoroughfare,
                    )

                    // 缓存到本地
                    saveLocalCache(saveLocation)
                    logd(TAG, "address info : $saveLocation", className = VLocationBaseStrategy::class.java)

                    // 解析成功
                    continuation.resume(LocationResult.Success(saveLocation))
                } else {
                    logd(TAG, "address is null", className = VLocationBaseStrategy::class.java)
                    // 解析失败
                    continuation.resume(LocationResult.Failure.GeocodeError(cacheLocation.copy()))
                }
            } catch (e: Exception) {
                logd(TAG, "ex:${e.message}", className = VLocationBaseStrategy::class.java)
                // A geocoder exception, such as an IOException when the service is unreachable,
                // becomes the same GeocodeError carrying the original coordinates.
                continuation.resume(LocationResult.Failure.GeocodeError(cacheLocation.copy()))
            }

            continuation.invokeOnCancellation(CoroutineCancelHandler())
        }
    }

    private suspend fun createLocationTask() {
        // A zero, negative or missing timeout gives 15000 ms.
        val timeout = locationConfig?.timeout?.takeIf { it > 0 } ?: ONCE_LOCATION_TIMEOUT_MILLS
        callbackFlow {
            logd(TAG, "start real location", className = VLocationBaseStrategy::class.java)
            // trySend offers each result to the channel without suspending the subclass's
            // callback.
            startRealLocation(LocationTaskCallback { trySend(it) })

            // This runs when the collector is cancelled or the timeout fires, so the real location
            // is stopped whenever the request ends.
            awaitClose {
                stopRealLocation()
                logd(TAG, "callbackFlow awaitClose", className = VLocationBaseStrategy::class.java)
            }
        }
            .timeout(timeout.milliseconds)
            .flowOn(Dispatchers.IO)
            .collect { handleLocationResult(it) }
    }

    private suspend fun handleCacheLocation(): Boolean {
        logd(TAG, "load cache location", className = VLocationBaseStrategy::class.java)

        // getLastCacheLocation reads storage and may query the provider, so it runs off the main
        // thread.
        val cacheLocation = withContext(Dispatchers.IO) {
            getLastCacheLocation()
        }

        // A cached fix counts only when no address is needed or it already carries address info.
        // Otherwise real location runs to get one.
        if (cacheLocation == null) {
            return false
        } else if (!isNeedAddress) {
            // 无需地址信息
            handleLocationSuccess(cacheLocation)
            return isSingle
        } else if (cacheLocation.existsAddressInfo()) {
            // 缓存的地址信息不为空
            handleLocationSuccess(cacheLocation)
            return isSingle
        } else {
            // 缺少地址信息
            return false
        }
    }

    private fun reportFailure(result: LocationResult.Failure) {
        handleLocationFailed(result)
    }

    /**
     * A success that needs an address is reverse-geocoded on IO. If geocoding fails, the request
     * is reported as a failure and ends, even though a fix existed.
     */
    private suspend fun handleLocationResult(result: LocationResult) {
        logd(TAG, "location callback : result = $result", className = VLocationBaseStrategy::class.java)
        when (result) {
            is LocationResult.Failure -> {
                handleLocationFailed(result)
            }

            is LocationResult.Success -> {
                if (!isNeedAddress) {
                    // 无需地址信息
                    handleLocationSuccess(result.location)
                } else {
                    // 需要地址信息,进行逆地址解析
                    val addressResult = withContext(Dispatchers.IO) {
                        reverseGeocodeInternal(result.location)
                    }
                    when (addressResult) {
                        is LocationResult.Failure -> {
                            logd(TAG, "reverse geocode fail", className = VLocationBaseStrategy::class.java)
                            handleLocationFailed(addressResult)
                        }

                        is LocationResult.Success -> {
                            logd(TAG, "reverse geocode success", className = VLocationBaseStrategy::class.java)
                            handleLocationSuccess(addressResult.location)
                        }
                    }
                }
            }
        }

    }

    /**
     * The scope is cancelled before reporting. The state becomes TIMEOUT only for Failure.Timeout
     * and FAILED for every other result, and stopLocation then sets IDLE, so listeners see two
     * transitions.
     */
    private fun handleLocationFailed(result: LocationResult) {
        logd(TAG, "handleLocationFailed result = $result", className = VLocationBaseStrategy::class.java)
        cancelLocationTask()
        setState(if (result is LocationResult.Failure.Timeout) VLocationState.TIMEOUT else VLocationState.FAILED)
        locationCallback?.onResult(result)
        stopLocation()
    }

    private fun handleLocationSuccess(result: VLocation) {
        logd(TAG, "handleLocationSuccess result = $result", className = VLocationBaseStrategy::class.java)
        // Every delivered location is written to the cache, including one that was just read from
        // it.
        saveLocalCache(result)

        // 单次定位
        if (isSingle) {
            // In single mode the scope is cancelled before the callback, so no further fix can
            // follow. In continuous mode the state goes to SUCCESS and then back to LOCATING for
            // the next fix.
            cancelLocationTask()
        }

        setState(VLocationState.SUCCESS)
        locationCallback?.onResult(LocationResult.Success(result))

        // 单次定位
        if (isSingle) {
            stopLocation()
        } else {
            setState(VLocationState.LOCATING)
        }
    }

    /**
     * Listeners and the callback are cleared first so nothing is notified during teardown. After
     * this call, initialize can run again.
     */
    fun release() {
        listeners.clear()
        locationCallback = null

        onRelease()

        cancelLocationTask()

        appContext = null
        locationConfig = null
        initialized = false
    }
}
