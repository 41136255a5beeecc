/*
 * Relabels the base item: getBasicInfo uses the "NormalProductInfo" prefix, and toString puts
 * "NormalProductInfo()" in front of the base text.
 */
package com.vivo.space.jsonparser.personalized

open class ClusterCommonInfoItem : BaseOutProduct() {
    override fun getBasicInfo(): String {
       return StringBuilder().apply {
            append("NormalProductInfo")
            append(":")
            append("$mUserGroupContentId")
        }.toString()
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("NormalProductInfo()")
            append(super.toString())
        }.toString()
    }
}
