package com.vivo.space.fenlalin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.ServiceState
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.vivo.space.lib.utils.LogUtils

/**
 * Reads what the network check shows for one SIM slot: the carrier, the number, the signal level
 * and whether the card has service. The code of the result is the slot, its subCode the
 * subscription id the slot's listeners are bound to.
 */
object SimInfoUtils {
    private const val TAG = "SimInfoUtils"

    /**
     * Null when the slot holds no active subscription or the phone state can't be read (the
     * caller checks READ_PHONE_STATE first).
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getSimInfo(slotIndex: Int, context: Context): FaultResult? {
        return try {
            val info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slotIndex)
                ?: return null
            val result = FaultResult(slotIndex, info.subscriptionId)
            result.name = info.carrierName?.toString()
            result.title = info.number
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val telephony = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .createForSubscriptionId(info.subscriptionId)
                result.level = telephony.signalStrength?.level ?: 0
                result.isHasService = telephony.serviceState?.state == ServiceState.STATE_IN_SERVICE
            }
            result
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "getSimInfo slot=$slotIndex error", e)
            null
        }
    }
}
