/*
 * Holds one server response for the secondary list as three optional parts that Gson fills from
 * the annotated keys. A part missing from the JSON stays null, and equality and hashing cover all
 * three parts.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class SecondaryServerBean {
    /**
     * Gson sets these val fields by reflection, so the null initializers are only the values left
     * when a key is absent.
     */
    @SerializedName("recommendUserVo")
    val recommendUserVo: RecommendUserVo? = null

    @SerializedName("uniteContentDtoList")
    val uniteContentDtoList: SecondaryListDataBean? = null

    @SerializedName("crossListDtos")
    val crossListDtos: List<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean>? = null

    override fun toString(): String {
        return "SecondaryServerBean(recommendUserVo=$recommendUserVo, uniteContentDtoList=$uniteContentDtoList, crossListDtos=$crossListDtos)"
    }


    override fun hashCode(): Int {
        // A null part hashes as 0, so a response with all three parts missing hashes to 0.
        var result = recommendUserVo?.hashCode() ?: 0
        result = 31 * result + (uniteContentDtoList?.hashCode() ?: 0)
        result = 31 * result + (crossListDtos?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryServerBean) return false

        if (recommendUserVo != other.recommendUserVo) return false
        if (uniteContentDtoList != other.uniteContentDtoList) return false
        if (crossListDtos != other.crossListDtos) return false

        return true
    }


}
