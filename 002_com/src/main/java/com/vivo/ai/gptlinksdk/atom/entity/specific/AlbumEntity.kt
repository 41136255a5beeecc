/*
 * Names an album, and validate fails when the name is null or empty.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class AlbumEntity(val name: String?): Entity() {
    override fun validate(): Boolean {
        return name!=null && name.isNotEmpty()
    }
}
