/*
 * Identifies a contact by name with an optional phone number that validate ignores, and fails on a
 * null or empty name.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class ContactEntity(val name: String?): Entity() {
    var phoneNumber: String? = null

    override fun validate(): Boolean {
        return name !=null && name.isNotEmpty()
    }
}
