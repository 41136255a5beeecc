/*
 * Identifies a Wi-Fi network by name with an optional password and address, and validate rejects
 * only a null or empty name.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class WifiEntity(val wifiName: String?): Entity() {
    var wifiPassword: String? = null
    var wifiAddress: String? = null
    override fun validate(): Boolean {
        return wifiName!=null && wifiName.isNotEmpty()
    }
}
