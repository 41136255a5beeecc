/*
 * Product subclass whose getBasicInfo and toString put the type name before the base values.
 */
package com.vivo.space.jsonparser.personalized

open class BranotroCardtInfo : BaseOutProduct() {
    /**
     * Type prefix plus mUserGroupContentId, for example "BranotroCardtInfo:12".
     */
    override fun getBasicInfo(): String {
        return "BranotroCardtInfo:" + mUserGroupContentId
    }

    override fun toString(): String {
        return "BranotroCardtInfo()" + super.toString()
    }
}
