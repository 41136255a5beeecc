/*
 * Holds the paging and filter values for a secondary list request, which Gson serializes under the
 * annotated keys; specialId goes out under the key specialTabId. All fields are private, so other
 * code can only read them through equality, hashing and the string form.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 列表请求bean
 * @params lastId 上次请求列表最后一个元素id
 * @params id 贴子id
 */
class SecondaryListReqBean(
    @SerializedName("pageNum")
    private val pageNum: Int,
    @SerializedName("pageSize")
    private val pageSize: Int,
    @SerializedName("directTrans")
    private val directTrans: String?,
    @SerializedName("lastId")
    private val lastId: String?,
    @SerializedName("id")
    private val id: String?,
    @SerializedName("specialTabId")
    private val specialId: String?
) {
    override fun toString(): String {
    return "SecondaryListReqBean(directTrans=$directTrans, pageNum=$pageNum, pageSize=$pageSize, lastId=$lastId, id=$id, specialId=$specialId)"
    }


    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String returns 0 for null, so a null field adds nothing
        // and never throws. Each field is mixed in with the usual multiplier 31.
        var result = directTrans.hashCode()
        result = 31 * result + pageNum
        result = 31 * result + pageSize
        result = 31 * result + lastId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + specialId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryListReqBean) return false

        // Compares the same six fields that hashCode combines, so two equal requests always hash
        // alike.
        if (directTrans != other.directTrans) return false
        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        if (lastId != other.lastId) return false
        if (id != other.id) return false
        if (specialId != other.specialId) return false

        return true
    }


}
