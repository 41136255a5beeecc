/*
 * Loads the fault-check main list and publishes it to the UI through LiveData. getMainList first
 * shows the last stored server response via showCache, or a built-in six-entry default list when
 * none is stored. It then fetches fresh data, stores the page title, the shield-model list and the
 * raw JSON in preferences, and passes the data to dealNetData. dealNetData turns troubleEntrances
 * into FenlaLinItemBean rows with sub-items from getSubItems, or sets noNetworkState when
 * serviceType is 9. The sameAsLastNet and errorShown flags, shared across these calls, stop an
 * unchanged list or a repeated error state from being posted again.
 */
package com.vivo.space.fenlalin.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.vivo.space.fenlalin.network.FenlaLinRetrofitService
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder
import com.vivo.space.fenlalin.utils.BatteryInfoUtils
import com.vivo.space.fenlalin.utils.DetectPreferences
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.obveto.NetConnectTask
import prefs2.CorePrefs

class FenlaLinViewModel : ViewModel() {
    /**
     * Posted from IO coroutines with postValue, so observers receive it on the main thread; a
     * cached list can be followed moments later by a fresh one.
     */
    val mainListData = MutableLiveData<List<FenlaLinItemBean>>()
    /**
     * Created once per ViewModel from the shared Retrofit instance.
     */
    private val service: FenlaLinRetrofitService =
        NetworkRetrofitHolder.getEdenRetrofit().create(FenlaLinRetrofitService::class.java)
    /**
     * Updated only when the server returns a non-empty pageName.
     */
    var title = MutableLiveData<String>()
    /**
     * True while the handled response has serviceType 9; any other serviceType posts false.
     */
    var noNetworkState = MutableLiveData<Boolean>(false)
    /**
     * Once true, a server response with serviceType 9 no longer posts noNetworkState, while cached
     * responses still do.
     */
    private var errorShown = false
    /**
     * Set by getMainList when the fresh JSON equals the stored JSON; showCache resets it to false
     * so cached data is always rendered.
     */
    private var sameAsLastNet = false

    /**
     * Builds list rows from a response. Entries that are null, lack a name or image URL, or have
     * troubleType outside 1..6 are dropped: type 7 is skipped, and type 6 is kept with an empty
     * sub-list. The list is posted only when troubleEntrances is non-null, even if every entry was
     * dropped.
     */
    private fun dealNetData(data: FenlaLinResponse, isFromCache: Boolean) {
        val list = mutableListOf<FenlaLinItemBean>()
        LogUtils.debug("FenlaLinViewModel", "dealNetData: " + data.data.serviceType)
        if (9 == data.data.serviceType) {
            //没网
            if (isFromCache || !errorShown) {
                // With isFromCache false and errorShown true, nothing is posted, so repeated
                // fetches do not re-raise the state.
                noNetworkState.postValue(true)
                errorShown = true
            }
            // Returns before any rows are built, so mainListData keeps whatever was posted
            // earlier.
            return
        } else {
            noNetworkState.postValue(false)
        }
        // The fresh data matches the cached copy that showCache already rendered, so it is not
        // posted again; the noNetworkState reset above still happens.
        if (sameAsLastNet) {
            LogUtils.debug("FenlaLinViewModel", "dealNetData: same for last and current net")
            return
        }
        val troubleEntrances = data.data.troubleEntrances
        if (troubleEntrances != null) {
            troubleEntrances.forEach { item ->
                if (null == item) {
                    return@forEach
                }
                if (item.troubleEntranceName.isNullOrEmpty() || item.imgUrl.isNullOrEmpty()) {
                    return@forEach
                }
                // Accepts types 1 through 6 only.
                if (1 <= item.troubleType && item.troubleType < 7) {
                    list.add(
                        FenlaLinItemBean(
                            item.troubleEntranceName,
                            item.imgUrl,
                            item.troubleType,
                            arrayListOf()
                        ).apply {
                            // Replaces the empty list passed to the constructor with the fixed
                            // sub-items for this type.
                            subItemList = getSubItems(item.troubleType)
                        }
                    )
                }
            }
            mainListData.postValue(list)
        }
    }

    /**
     * Wraps each title in a FenlaLinSubItemBean tagged with parentType and keeps the argument
     * order; with no titles it returns an empty list.
     */
    private fun createSubItems(
        parentType: Int,
        vararg subTitleRes: String
    ): ArrayList<FenlaLinSubItemBean> {
        val result = arrayListOf<FenlaLinSubItemBean>()
        subTitleRes.forEach { subString ->
            result.add(FenlaLinSubItemBean(subString, parentType))
        }
        return result
    }


    /**
     * Maps an entry type to its fixed, localized sub-titles. Type 1 gets four, type 2 three, type
     * 3 five, type 4 four or three, and type 5 five; any other type, including 6, gets none.
     */
    private fun getSubItems(type: Int): ArrayList<FenlaLinSubItemBean> {
        return when (type) {
            2 -> {
                createSubItems(
                    2,
                    ResourceUtils.getString2(R.string.space_hardware_hand_lag_check),
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_lag),
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_auto_close_restart)
                )
            }
            3 -> {
                createSubItems(
                    3,
                    ResourceUtils.getString2(R.string.space_hardware_screen_check_touch_insensitivity),
                    ResourceUtils.getString2(R.string.space_hardware_screen_check_bad_point),
                    ResourceUtils.getString2(R.string.space_hardware_screen_check_crack),
                    ResourceUtils.getString2(R.string.space_hardware_screen_check_blurred_screen),
                    ResourceUtils.getString2(R.string.space_hardware_screen_check_chromatic_aberration)
                )
            }
            4 -> {
                // The GPS row is appended only when the device supports the GPS check.
                if (ComponentCommonUtil.isSupportShowGpsCheck()) {
                    createSubItems(
                        4,
                        ResourceUtils.getString2(R.string.space_hardware_data_network),
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call),
                        ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_wlan_content),
                        ResourceUtils.getString2(
                            R.string.space_hardware_detect_item_name_gps
                        )
                    )
                } else {
                    createSubItems(
                        4,
                        ResourceUtils.getString2(R.string.space_hardware_data_network),
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call),
                        ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_wlan_content)
                    )
                }
            }
            5 -> {
                createSubItems(
                    5,
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_we_chat),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_tik_tok),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_quick_worker),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_game),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_else_app)
                )
            }
            1 -> {
                createSubItems(
                    1,
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_phone_hot),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow),
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging)
                )
            }
            else -> arrayListOf()
        }
    }

    /**
     * Runs on the IO dispatcher. showCache runs first, so stored or default data appears before
     * the network call returns. An exception from any step, including the battery query, is only
     * logged, and earlier posted values stay in place.
     */
    fun getMainList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                showCache()
                val data = service.getMainList()
                // A null response or null data skips all storing and list updates, but the battery
                // check below still runs.
                if (data?.data != null) {
                    if (data.data.pageName?.isNotEmpty() == true) {
                        DetectPreferences.getInstance()
                            .putString("com.vivo.space.fenlalin.ikey.FAULT_CHECK_TITLE", data.data.pageName)
                        title.postValue(data.data.pageName)
                    }
                    if (data.data.shieldModelList?.isNotEmpty() == true) {
                        DetectPreferences.getInstance().putString(
                            "com.vivo.space.fenlalin.spkey.NO_PROXIMITY_PHONE_MODEL_LIST",
                            data.data.shieldModelList
                        )
                    } else {
                        // A missing or empty list clears the stored value instead of keeping an
                        // older one.
                        DetectPreferences.getInstance()
                            .putString("com.vivo.space.fenlalin.spkey.NO_PROXIMITY_PHONE_MODEL_LIST", "")
                    }
                    // The whole response is serialized so it can be compared with the cached copy
                    // and then replace it. The comparison is plain string equality, so a change in
                    // any field counts as different.
                    val newString = Gson().toJson(data)
                    val lastNetString =
                        DetectPreferences.getInstance()
                            .getString("com.vivo.space.fenlalin.spkey.MAIN_PAGE_NET_CACHE", "")
                    // Must be set before dealNetData runs, because dealNetData reads it to decide
                    // whether to skip posting.
                    sameAsLastNet = lastNetString == newString
                    LogUtils.debug(
                        "FenlaLinViewModel",
                        "isSameForLastNetAndCurrentNet: " + sameAsLastNet
                    )
                    DetectPreferences.getInstance()
                        .putString("com.vivo.space.fenlalin.spkey.MAIN_PAGE_NET_CACHE", newString)
                    // Stores 1 when serviceType is 9 and 2 for every other value.
                    val version =
                        if (9 == data.data.serviceType) 1 else 2
                    CorePrefs.Holder.get()
                        .putInt("com.vivo.space.spkey.DETECT_CHECK_VERSION", version)
                    LogUtils.debug("FenlaLinViewModel", "dealNetData from Server")
                    // Passing false means noNetworkState is posted only the first time the server
                    // reports serviceType 9.
                    dealNetData(data, false)
                }

                // Stores true unless the health value equals notSupportSceneDetect. When battery
                // health is unsupported, this block is skipped and any earlier stored flag stays
                // as it was.
                if (BatteryInfoUtils.isSupportBatteryHealth()) {
                    val healthValue = BatteryInfoUtils.syncGetBatteryHealthValue()
                    LogUtils.debug("FenlaLinViewModel", "healthValue: $healthValue")
                    CachePreferences.getInstance().putBoolean(
                        "com.vivo.space.fenlalin.spkey.BATTERY_HEALTH_NOT_SUPPORT",
                        "notSupportSceneDetect" != healthValue
                    )
                }
            } catch (e: Exception) {
                LogUtils.error("FenlaLinViewModel", "getMainList error ", e)
            }
        }
    }


    /**
     * Renders the last stored response, or a default list when nothing is stored. It runs on the
     * caller's thread, which is IO when called from getMainList.
     */
    private fun showCache() {
        val cachedPlatformContent =
            DetectPreferences.getInstance()
                .getString("com.vivo.space.fenlalin.spkey.MAIN_PAGE_NET_CACHE", "")
        if (cachedPlatformContent?.isNotEmpty() == true) {
            try {
                val netData = Gson().fromJson(
                    cachedPlatformContent,
                    FenlaLinResponse::class.java
                )
                LogUtils.debug("FenlaLinViewModel", "dealNetData from Cache")
                // Reset so that a match found by an earlier fetch never stops the cached copy from
                // being shown.
                sameAsLastNet = false
                dealNetData(netData, true)
            } catch (e: Exception) {
                // A cache that cannot be parsed is only logged; the default list is not posted in
                // this case.
                LogUtils.error("FenlaLinViewModel", "showCache error: ", e)
            }
        } else {
            //cache没有，显示默认的页面
            val list = mutableListOf<FenlaLinItemBean>()
            // Default rows have empty icon strings and types 1 to 6 in order, and type 6 ends up
            // with no sub-items.
            list.add(
                FenlaLinItemBean(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_charge),
                    "", 1, getSubItems(1)
                ))
            list.add(
                FenlaLinItemBean(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_block),
                    "", 2, getSubItems(2)
                ))
            list.add(
                FenlaLinItemBean(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_screen),
                    "", 3, getSubItems(3)
                ))
            list.add(
                FenlaLinItemBean(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_internet),
                    "", 4, getSubItems(4)
                ))
            list.add(
                FenlaLinItemBean(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_third_app),
                    "", 5, getSubItems(5)
                ))
            list.add(
                FenlaLinItemBean(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_other_question),
                    "", 6, getSubItems(6)
                ))

            mainListData.postValue(list)
        }
    }

    /**
     * Requests a remote constant on the IO dispatcher and stores it in CachePreferences under the
     * same key. Only exceptions thrown while starting the request are caught here.
     */
    fun getConfigValueWithKey() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ComponentCommonUtil.getConstantValue(
                    BaseApplication.getInstance(),
                    "space_cc_realtime_cell_voltage_push_switch_v2",
                    object : NetConnectTask.ResultListener<Any?> {
                        override fun onResult(
                            isSuccess: Boolean,
                            response: String?,
                            rspCode: Int,
                            data: Any?
                        ) {
                            val value = data as String?
                            if (!isSuccess) {
                                LogUtils.info("FenlaLinViewModel", "get config value: $value")
                                // Only the exact strings true or false are accepted, because
                                // toBooleanStrictOrNull is case-sensitive. For example, True or 1
                                // leaves the stored value unchanged.
                                if (value != null && value.toBooleanStrictOrNull() != null) {
                                    CachePreferences.getInstance().putBoolean(
                                        "space_cc_realtime_cell_voltage_push_switch_v2",
                                        value.toBoolean()
                                    )
                                    LogUtils.debug(
                                        "FenlaLinViewModel", "set config value"
                                    )
                                }
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                LogUtils.error("FenlaLinViewModel", "getConfigValueWithKey error: ", e)
            }
        }
    }
}
