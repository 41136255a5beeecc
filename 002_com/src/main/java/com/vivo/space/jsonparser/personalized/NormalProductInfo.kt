/*
 * General product subclass whose getBasicInfo returns "NormalProductInfo:" followed by
 * mUserGroupContentId.
 */
package com.vivo.space.jsonparser.personalized

open class NormalProductInfo : BaseOutProduct() {
    override fun getBasicInfo(): String {
        return "NormalProductInfo:" + mUserGroupContentId
    }

    override fun toString(): String {
        return "NormalProductInfo()" + super.toString()
    }
}
