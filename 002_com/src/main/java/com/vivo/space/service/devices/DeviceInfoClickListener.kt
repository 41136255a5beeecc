/*
 * Click handler for a device info card: it captures the delegate, view holder, card data and flags
 * when built, and forwards every click to DeviceInfoCardDelegate.clickOnlineDevice.
 */
package com.vivo.space.service.devices

import android.view.View
import welratia.DeviceData
import kotlin.jvm.internal.Ref

class DeviceInfoClickListener(
        @JvmField val delegate: DeviceInfoCardDelegate,
        @JvmField val holder: DeviceInfoCardDelegate.ViewHolder,
        @JvmField val card: DeviceData,
        @JvmField val expandedRef: Ref.BooleanRef,
        @JvmField val showExpand: Boolean,
        @JvmField val showAll: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        DeviceInfoCardDelegate.clickOnlineDevice(delegate, holder, card, expandedRef, showExpand, showAll)
    }
}
