/*
 * Describes a region by optional province, city and district names, plus an optional numeric city
 * id.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class RegionEntity(val province: String?=null, val city: String?=null, val district: String?=null):Entity(){
    var cityId: Int? = null
    /**
     * Passes even when all three names are null.
     */
    override fun validate(): Boolean {
        return true
    }
}
