/*
 * Identifies an app by a name plus an optional package name, and validate checks only that the
 * name is non-empty.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class AppSelectorEntity(val name: String?): Entity() {
    var packageName: String? = null
    override fun validate(): Boolean {
        return name!=null && name.isNotEmpty()
    }
}
