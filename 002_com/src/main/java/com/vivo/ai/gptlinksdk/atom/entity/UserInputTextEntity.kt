/*
 * Holds a content string and a second value string.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class UserInputTextEntity(var content:String?, var value:String? = "") : Entity() {
    override fun validate(): Boolean {
        // Fails when content is null or empty, and never checks value.
        return content != null && content!!.isNotEmpty()
    }
}
