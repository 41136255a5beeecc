/*
 * Identifies a Bluetooth device by name with an optional address, and validate rejects a null or
 * empty name.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class BluetoothEntity(val name: String?): Entity() {
    var address: String? = null
    override fun validate(): Boolean {
        return name!=null && name.isNotEmpty()
    }
}
