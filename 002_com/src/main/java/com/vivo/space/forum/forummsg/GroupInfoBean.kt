package com.vivo.space.forum.forummsg

import com.google.gson.annotations.SerializedName

/**
 * The card of a group chat (/api/im/client/group/cardInfo): the group, its owner and where the
 * current user stands with it. joined and applyStatus change when the user joins or applies.
 */
data class GroupInfoBean(
    @SerializedName("groupId")
    val groupId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("memberNum")
    val memberNum: Int? = null,
    @SerializedName("groupOwner")
    val groupOwner: GroupOwner? = null,
    /** false once the group is closed. */
    @SerializedName("groupStatus")
    val groupStatus: Boolean? = null,
    /** Whether joining needs the owner's approval. */
    @SerializedName("joinCheck")
    val joinCheck: Boolean? = null,
    @SerializedName("joined")
    var joined: Boolean? = null,
    /** Whether the user has applied and waits for approval. */
    @SerializedName("applyStatus")
    var applyStatus: Boolean? = null
) {
    /**
     * designationTypeIcon: 1 is the official badge, 2 the gold star.
     */
    data class GroupOwner(
        @SerializedName("openId")
        val openId: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("avatar")
        val avatar: String? = null,
        @SerializedName("designationTypeIcon")
        val designationTypeIcon: Int? = null
    )
}
