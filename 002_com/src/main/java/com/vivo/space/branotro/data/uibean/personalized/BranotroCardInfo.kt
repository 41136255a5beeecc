/*
 * A card-type cluster product that keeps every base field and only relabels its basic-info and
 * debug strings.
 */
package com.vivo.space.branotro.data.uibean.personalized

class BranotroCardInfo : BranotroUserClusterBaseOutProduct() {

    override fun getBasicInfo(): String {
        return "BranotroCardtInfo:$mUserGroupContentId"
    }

    override fun toString(): String {
        return "BranotroCardtInfo()${super.toString()}"
    }
}
