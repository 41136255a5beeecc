/*
 * Names a device and its IoTDeviceType category, with an optional device id set after
 * construction.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class IoTDeviceEntity(
    val name: String?,
    val deviceType: IoTDeviceType
) : Entity() {
    var deviceID: String? = null

    enum class IoTDeviceType {
        AIR_CONDITIONER, DEHUMIDIFIER, ELECTRIC_FAN, AIR_PURIFIER, HUMIDIFIER, WATER_HEATER, CAMERA,
        LIGHT, SWITCH, SOCKET, CURTAIN
    }

    /**
     * Checks only the name, and deviceID may stay null.
     */
    override fun validate(): Boolean {
        return name!=null && name.isNotEmpty()
    }
}
