/*
 * Pairs one of three TwsOperationType modes with optional detail text, and accepts any value,
 * including null detail.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class TwsOperationEntity(val operationInt: TwsOperationType, val operationDetail: String?): Entity(){
    enum class TwsOperationType {REDUCTION, TRANSPARENCY, CLOSE}
    override fun validate(): Boolean {
        return true
    }
}
