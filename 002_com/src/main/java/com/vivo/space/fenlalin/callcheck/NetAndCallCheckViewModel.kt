/*
 * Keeps the SIM and Wi-Fi status for the call-check screen in two LiveData holders and keeps that
 * status current. refreshSimInfo builds a new DataNetworkBean through fillSimInfo. fillSimInfo
 * reads the active subscriptions, fills the two card entries and binds one SimStateListener per
 * card to a TelephonyManager scoped to that subscription. reloadSimInfo repeats this on the bean
 * already held. Listener reports come back through updateSimSignal and updateSimInfo, which patch
 * the card with the matching subscription ID and repost the same bean. Wi-Fi data is copied from a
 * lazily created WLanUtil, and onCleared detaches both listeners.
 */
package com.vivo.space.fenlalin.callcheck

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.vivo.space.fenlalin.data.WifiBean
import com.vivo.space.fenlalin.network.KnowHowViewModel
import com.vivo.space.fenlalin.utils.FaultResult as SimInfo
import com.vivo.space.fenlalin.utils.SimInfoUtils
import com.vivo.space.fenlalin.utils.WLanUtil
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import network.sim.DataNetworkBean

class NetAndCallCheckViewModel : KnowHowViewModel() {
    /**
     * Backing holder for simInfo; the update methods change the bean it holds in place and then
     * repost it, so observers receive the same object each time.
     */
    private val simInfoLiveData = MutableLiveData<DataNetworkBean>()
    private val wifiInfoLiveData = MutableLiveData<WifiBean>()

    /**
     * Per-card TelephonyManager scoped to the subscription that card's listener is bound to; it is
     * kept so the listener can later be unbound from the same manager.
     */
    private var sim1Telephony: TelephonyManager? = null
    private var sim2Telephony: TelephonyManager? = null

    /**
     * One listener per card, created the first time that card is seen and reused afterwards with
     * only its subId changed.
     */
    private var sim1Listener: SimStateListener? = null
    private var sim2Listener: SimStateListener? = null

    private var wlanHelper: WLanUtil? = null

    /**
     * Last signal level reported for each card; it is copied into every rebuilt bean so a refresh
     * keeps the known level until the listener reports again.
     */
    private var sim1Level: Int = 0
    private var sim2Level: Int = 0

    val simInfo: MutableLiveData<DataNetworkBean>
        get() = simInfoLiveData
    val wifiInfo: MutableLiveData<WifiBean>
        get() = wifiInfoLiveData

    /**
     * Does nothing below Android P. Without READ_PHONE_STATE, or with no active subscription, the
     * list stays empty and both cards end up null.
     */
    private fun fillSimInfo(networkBean: DataNetworkBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val list = ArrayList<SimInfo>()
            if (ContextCompat.checkSelfPermission(
                    BaseApplication.getInstance().applicationContext,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val subscriptions = SubscriptionManager.from(BaseApplication.getInstance().applicationContext)
                    .activeSubscriptionInfoList
                if (!subscriptions.isNullOrEmpty()) {
                    // SimInfoUtils.getSimInfo is called with each subscription's slot index, and
                    // null results are dropped.
                    for (info in subscriptions) {
                        val simInfo = SimInfoUtils.getSimInfo(
                            info.simSlotIndex,
                            BaseApplication.getInstance().applicationContext
                        )
                        if (simInfo != null) {
                            list.add(simInfo)
                        }
                    }
                }
            }
            //先将两张卡的数据置空，再按卡槽重新赋值
            networkBean.simInfo1 = null
            networkBean.simInfo2 = null
            for (fr in list) {
                val telephonyManager =
                    (BaseApplication.getInstance().applicationContext
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                // code 0 fills simInfo1 and code 1 fills simInfo2; any other code is skipped.
                // Example: a single result with code 1 leaves simInfo1 null and sets simInfo2.
                when (fr.code) {
                    0 -> {
                        LogUtils.debug(
                            TAG,
                            "refreshSimInfo $fr"
                        )
                        networkBean.simInfo1 = fr
                        networkBean.simInfo1?.level = sim1Level
                        // A listener already exists for this slot, so it is detached from the old
                        // subscription, its subId is updated and it is bound to the new one below.
                        if (sim1Listener != null) {
                            sim1Telephony?.listen(sim1Listener, PhoneStateListener.LISTEN_NONE)
                            sim1Listener?.setSubId(fr.subCode)
                        } else {
                            sim1Listener = SimStateListener(
                                "NetAndCallCheckMainActivitySim1State",
                                "NetAndCallCheckMainActivityHardwareSim1StrengthChange",
                                "NetAndCallCheckMainActivityDisplayInfoChange1",
                                fr.subCode
                            )
                        }
                        // A new scoped manager is taken for the current subCode, so the listener
                        // receives service state, signal strength and display info events for that
                        // subscription.
                        sim1Telephony = telephonyManager.createForSubscriptionId(fr.subCode)
                        sim1Telephony?.listen(
                            sim1Listener,
                            PhoneStateListener.LISTEN_SERVICE_STATE or
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or
                                PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED
                        )
                    }
                    // Same steps as the code 0 branch, using the second listener, the second
                    // manager and sim2Level.
                    1 -> {
                        LogUtils.debug(
                            TAG,
                            "refreshSimInfo $fr"
                        )
                        networkBean.simInfo2 = fr
                        networkBean.simInfo2?.level = sim2Level
                        if (sim2Listener != null) {
                            sim2Telephony?.listen(sim2Listener, PhoneStateListener.LISTEN_NONE)
                            sim2Listener?.setSubId(fr.subCode)
                        } else {
                            sim2Listener = SimStateListener(
                                "NetAndCallCheckMainActivitySim2State",
                                "NetAndCallCheckMainActivityHardwareSim2StrengthChange",
                                "NetAndCallCheckMainActivityDisplayInfoChange2",
                                fr.subCode
                            )
                        }
                        sim2Telephony = telephonyManager.createForSubscriptionId(fr.subCode)
                        sim2Telephony?.listen(
                            sim2Listener,
                            PhoneStateListener.LISTEN_SERVICE_STATE or
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or
                                PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED
                        )
                    }
                }
            }
        }
    }

    /**
     * wlanHelper is built once from the first activity passed in and reused afterwards. Missing
     * values fall back to a null name, level 0 and the string "false". The bean is set with
     * setValue, so this must run on the main thread.
     */
    private fun updateWifiInfo(activity: NetAndCallCheckMainActivity, bean: WifiBean) {
        if (wlanHelper == null) {
            wlanHelper = WLanUtil(activity)
        }
        bean.wlanName = wlanHelper?.wifiBean?.wlanName
        bean.wifiLevel = wlanHelper?.wifiBean?.wifiLevel ?: 0
        bean.wlanConnect = wlanHelper?.wifiBean?.wlanConnect ?: "false"
        wifiInfoLiveData.value = bean
    }

    /**
     * Always publishes a new bean, even when no card is found.
     */
    fun refreshSimInfo() {
        val networkBean = DataNetworkBean()
        fillSimInfo(networkBean)
        simInfoLiveData.value = networkBean
        val sim1Info = networkBean.simInfo1
        val sim2Info = networkBean.simInfo2
        LogUtils.debug(
            TAG,
            " sim1 $sim1Info sim2 $sim2Info"
        )

    }

    fun refreshWifiInfo(activity: NetAndCallCheckMainActivity) {
        updateWifiInfo(activity, WifiBean())
    }

    /**
     * Compares the reported subId with each card's subCode, checking simInfo1 first; an unmatched
     * subId changes nothing. postValue lets this be called from any thread.
     */
    fun updateSimSignal(serviceInfo: SimStateListener.SimServiceInfo) {
        if (simInfoLiveData.value != null && simInfoLiveData.value?.simInfo1 != null && simInfoLiveData.value?.simInfo1?.subCode == serviceInfo.subId) {
            simInfoLiveData.value?.simInfo1?.isHasService = serviceInfo.hasService
            simInfoLiveData.postValue(simInfoLiveData.value)
        } else if (simInfoLiveData.value?.simInfo2 != null && simInfoLiveData.value?.simInfo2?.subCode == serviceInfo.subId) {
            simInfoLiveData.value?.simInfo2?.isHasService = serviceInfo.hasService
            simInfoLiveData.postValue(simInfoLiveData.value)
        }
    }

    /**
     * Needs refreshSimInfo to have set a value first, otherwise the !! throws. fillSimInfo clears
     * and refills the current bean's two cards in place.
     */
    fun reloadSimInfo() {
        val networkBean = simInfoLiveData.value
        fillSimInfo(networkBean!!)
        simInfoLiveData.value = networkBean
    }

    /**
     * Works like updateSimSignal but also caches the level per card, so fillSimInfo can restore it
     * on the next rebuild. A null argument only logs.
     */
    fun updateSimInfo(strengthInfo: SimStateListener.SimStrengthInfo?) {
        if (strengthInfo != null) {
            if (simInfoLiveData.value != null && simInfoLiveData.value?.simInfo1 != null && simInfoLiveData.value?.simInfo1?.subCode == strengthInfo.subId) {
                simInfoLiveData.value?.simInfo1?.level = strengthInfo.level
                sim1Level = strengthInfo.level
                simInfoLiveData.postValue(simInfoLiveData.value)
            } else if (simInfoLiveData.value?.simInfo2 != null && simInfoLiveData.value?.simInfo2?.subCode == strengthInfo.subId) {
                simInfoLiveData.value?.simInfo2?.level = strengthInfo.level
                sim2Level = strengthInfo.level
                simInfoLiveData.postValue(simInfoLiveData.value)
            }
        }
        LogUtils.debug(
            TAG,
            "updateSimInfo ${strengthInfo?.subId} level ${strengthInfo?.level}"
        )
    }

    /**
     * Needs refreshWifiInfo to have run first, otherwise the !! throws. The current bean is
     * refilled in place.
     */
    fun reloadWifiInfo(activity: NetAndCallCheckMainActivity) {
        updateWifiInfo(
            activity, wifiInfoLiveData.value!!
        )
        wifiInfoLiveData.postValue(wifiInfoLiveData.value)
    }

    /**
     * Both listeners are unregistered with LISTEN_NONE before the scoped managers are dropped, so
     * they stop receiving telephony events.
     */
    override fun onCleared() {
        super.onCleared()
        sim1Listener?.let { sim1Telephony?.listen(it, PhoneStateListener.LISTEN_NONE) }
        sim1Telephony = null
        sim2Listener?.let { sim2Telephony?.listen(it, PhoneStateListener.LISTEN_NONE) }
        sim2Telephony = null
    }

    companion object {
        private const val TAG = "NetAndCallCheckViewModel"
    }
}
