/*
 * Carries an on/off operation as a boolean, with an optional integer form set afterwards, and
 * always validates.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class SwitchOperationEntity(val operationBool:Boolean): Entity(){
    var operationInt: Int? = null
    override fun validate(): Boolean {
        return true
    }
}
