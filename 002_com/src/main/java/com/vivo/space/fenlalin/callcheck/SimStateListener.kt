/*
 * Relays one subscription's telephony callbacks onto LiveDataBus channels, posting display info
 * under displayKey, service state reduced to a boolean under serviceKey, and signal level under
 * signalKey. Every posted value is tagged with the current subId, so subscribers sharing a key can
 * tell the slots apart. Calling setSubId only changes the tag on later posts, and values already
 * posted keep the old id. The nested classes are the payloads, and each compares equal on its
 * subId plus its value.
 */
package com.vivo.space.fenlalin.callcheck

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils

/// PhoneStateListener 在新版本 api 中已标为弃用
@Suppress("DEPRECATION")
class SimStateListener(
    private val serviceKey: String, private val signalKey: String, private val displayKey: String,
    private var subId: Int
) :
    PhoneStateListener() {
    /**
     * Only assigns the field, so only values posted after this call carry the new id.
     */
    fun setSubId(insertSub: Int) {
        subId = insertSub
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        // Although the annotation allows API 29, the body only runs on API 30 and above, so on 29
        // the callback posts nothing.
        if (Build.VERSION.SDK_INT >= 30) {
            LogUtils.d(TAG, "onDisplayInfoChanged   ${telephonyDisplayInfo.overrideNetworkType}")
            // Every override type is posted, so subscribers also see a change away from LTE_CA.
            LiveDataBus.get().with(displayKey)
                .postValue(
                    SimContentInfo(
                        subId,
                        telephonyDisplayInfo
                    )
                )
        }
    }

    override fun onServiceStateChanged(serviceState: ServiceState?) {
        super.onServiceStateChanged(serviceState)
        // A null state counts as no service and is still posted, so subscribers get an update
        // instead of keeping a stale value.
        if (serviceState == null) {
            LiveDataBus.get().with(serviceKey)
                .postValue(
                    SimServiceInfo(
                        subId,
                        false
                    )
                )
            return
        }
        // These defaults are what gets posted and logged if the reflective reads below throw, so a
        // failure reports the slot as in service.
        var hasService = true
        var dataRegState = 0
        var dataNetWorkType = 0
        var voiceRegState = 0
        var voiceNetWorkType = 0
        try {
            LogUtils.d(TAG, "state getState is ${serviceState.state}")
            // getDeclaredMethod only finds methods declared on that exact class, so a runtime
            // subclass is swapped for its direct ServiceState superclass; the check looks only one
            // level up.
            var serviceStateClass: Class<*> = serviceState.javaClass
            val superClass = serviceState.javaClass.superclass
            LogUtils.d(TAG, "serviceStateClass ${serviceStateClass.simpleName}")
            if ("ServiceState" != serviceStateClass.simpleName && superClass != null && "ServiceState" == superClass.simpleName) {
                LogUtils.d(TAG, "serviceStateClass ${superClass.simpleName}")
                serviceStateClass = superClass
            }
            // A missing method or a non-Int result throws here and lands in the catch below,
            // leaving hasService at true.
            dataRegState = serviceStateClass.getDeclaredMethod("getDataRegState")
                .invoke(serviceState) as Int
            voiceRegState = serviceStateClass.getDeclaredMethod("getVoiceRegState")
                .invoke(serviceState) as Int
            dataNetWorkType = serviceStateClass.getDeclaredMethod("getDataNetworkType")
                .invoke(serviceState) as Int
            voiceNetWorkType = serviceStateClass.getDeclaredMethod("getVoiceNetworkType")
                .invoke(serviceState) as Int
            // 数据仅走 IWLAN 且语音不可用时视为无服务；其余按语音注册状态判断
            hasService =
                (dataRegState != ServiceState.STATE_IN_SERVICE || dataNetWorkType != TelephonyManager.NETWORK_TYPE_IWLAN ||
                        voiceRegState == ServiceState.STATE_IN_SERVICE && voiceNetWorkType != TelephonyManager.NETWORK_TYPE_IWLAN && voiceNetWorkType != TelephonyManager.NETWORK_TYPE_UNKNOWN) &&
                        when (voiceRegState) {
                            // Worked cases: with voice out of service and data in service on LTE,
                            // the first clause holds (data not on IWLAN) and this branch yields
                            // true; with data on IWLAN only and voice out of service, the first
                            // clause fails and the result is false; with voice powered off, the
                            // result is always false.
                            ServiceState.STATE_OUT_OF_SERVICE, ServiceState.STATE_EMERGENCY_ONLY ->
                                dataRegState == ServiceState.STATE_IN_SERVICE
                            else -> voiceRegState != ServiceState.STATE_POWER_OFF
                        }
        } catch (e: Exception) {
            LogUtils.e(TAG, "onServiceStateChanged", e)
        }
        LogUtils.d(
            TAG,
            "hasService $hasService dataRegState is $dataRegState dataNetWorkTyep $dataNetWorkType voiceRegState is $voiceRegState voiceNetWorkType $voiceNetWorkType"
        )
        // Reached both after a successful read and after a caught failure.
        LiveDataBus.get().with(serviceKey).postValue(SimServiceInfo(subId, hasService))
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
        super.onSignalStrengthsChanged(signalStrength)
        try {
            // SignalStrength.level is the platform's 0 to 4 bucket, which the row's icons map one
            // to one.
            val signalLevel = signalStrength.level
            LiveDataBus.get().with(signalKey).postValue(SimStrengthInfo(subId, signalLevel))
            LogUtils.d(TAG, "sim subid $subId onSignalStrengthsChanged: signalLevel $signalLevel")
        } catch (e: Exception) {
            LogUtils.e(TAG, "sim subid $subId onSignalStrengthsChanged error ", e)
        }
    }

    /**
     * Data classes, so two posts with the same subId and value compare equal.
     */
    data class SimStrengthInfo(val subId: Int, val level: Int)
    data class SimServiceInfo(val subId: Int, val hasService: Boolean)
    /**
     * Equality and hash are written out over both fields, the same as a data class would generate.
     */
    class SimContentInfo(
        private val subId: Int,
        private val telephonyDisplayInfo: TelephonyDisplayInfo
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SimContentInfo) return false

            if (subId != other.subId) return false
            if (telephonyDisplayInfo != other.telephonyDisplayInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = subId
            // Example: with subId 1 the result is 31 + the hash of the display info.
            result = 31 * result + telephonyDisplayInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "SimContentInfo(subId=$subId, telephonyDisplayInfo=$telephonyDisplayInfo)"
        }

    }

    companion object {
        const val TAG = "SimListener"
    }
}
