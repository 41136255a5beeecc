/*
 * Product entry whose basic info is a NormalProductInfo tag plus the inherited user-group content
 * id.
 */
package com.vivo.space.branotro.data.jsonparser

import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct

open class BranotroNormalProductInfo : BranotroUserClusterBaseOutProduct() {
    override fun getBasicInfo(): String {
        return "NormalProductInfo:$mUserGroupContentId"
    }

    override fun toString(): String {
        return "NormalProductInfo()${super.toString()}"
    }
}
