/*
 * Gson-mapped page of Content items with paging metadata and a directTrans string, compared by
 * value over all six fields.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Content

class VPickPageDto {
    /**
     * hasNext, pageNum, pageSize and total are private with no accessors, so outside code reads
     * only list and directTrans.
     */
    @SerializedName("hasNext")
    private var hasNext: Boolean? = null

    @SerializedName("list")
    var list: List<Content>? = null

    @SerializedName("pageNum")
    private var pageNum: Int? = null

    @SerializedName("pageSize")
    private var pageSize: Int? = null

    @SerializedName("total")
    private var total: Int? = null

    /**
     * Shares its name with VPickRequestBean.directTrans, a String that request carries alongside
     * pageNum and pageSize.
     */
    @SerializedName("directTrans")
    var directTrans: String? = null

    /**
     * list is compared with List equality, element by element through Content.equals, and two null
     * lists count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPickPageDto) return false

        if (hasNext != other.hasNext) return false
        if (list != other.list) return false
        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        if (total != other.total) return false
        if (directTrans != other.directTrans) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasNext?.hashCode() ?: 0
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (pageNum?.hashCode() ?: 0)
        result = 31 * result + (pageSize?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (directTrans?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPickPageDto(hasNext=$hasNext, list=$list, pageNum=$pageNum, pageSize=$pageSize, total=$total, directTrans=$directTrans)"
    }


}
