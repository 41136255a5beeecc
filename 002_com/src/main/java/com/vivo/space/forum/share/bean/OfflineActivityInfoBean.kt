/*
 * Holds the offline gathering a user is editing and passes it between Android components as a
 * Parcelable. It also turns the data into the request body sent to the server. The Parcel
 * constructor must read fields in exactly the order that writeToParcel writes them. The nullable
 * contact and audit status are each preceded by an int flag, 0 for null or 1 for present. Adding
 * or reordering a field therefore needs the same change in both places.
 */
package com.vivo.space.forum.share.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.vivo.space.forum.R
import com.vivo.space.forum.contact.SelContactBean
import app.dimen.ResourceUtils

// 用户编辑的离线聚会信息
data class OfflineActivityInfoBean(
    var topic: String = "",
    var province: String = "",
    var city: String = "",
    var activityDate: Long = 0,
    var deadlineDate: Long = 0,
    var coverImageUri: Uri? = null, // 封面图uri
    var coverImageId: String? = null, // 封面图id
    var coverImageUrl: String = "", // 封面图url
    var content: String = ResourceUtils.getString2(R.string.space_forum_offline_activity_default_content), // 默认值
    var contact: SelContactBean? = null,
    private var authorOpenId: String = "", // 发起人openId
    private var auditStatus: Int? = null // 审核状态, 1: 已通过, 2: 未通过
) : Parcelable {
    /**
     * Reads back values in writeToParcel order; a null string becomes "", but coverImageId stays
     * nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(OfflineActivityInfoBean::class.java.classLoader),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        if (parcel.readInt() == 0) {
            null
        } else {
            // The contact's fields sit inline in this same parcel, right after flag 1, so this
            // relies on SelContactBean writing and reading in matching order.
            SelContactBean.CREATOR.createFromParcel(parcel)
        },
        parcel.readString() ?: "",
        if (parcel.readInt() == 0) {
            null
        } else {
            // The second int exists only when the flag was 1; reading it unconditionally would
            // shift every later read.
            parcel.readInt()
        }
    ) {
    }

    // 是否有任何内容不同于默认值
    fun isNotEmpty(): Boolean {
        // content counts only when it differs from the default text; contact and auditStatus are
        // not checked, so a draft with only a contact chosen reports false.
        return (topic.isNotEmpty()
                || province.isNotEmpty()
                || city.isNotEmpty()
                || activityDate > 0
                || deadlineDate > 0
                || coverImageUri != null
                || !coverImageId.isNullOrEmpty()
                || coverImageUrl.isNotEmpty()
                || content != ResourceUtils.getString2(R.string.space_forum_offline_activity_default_content)
                )
    }

    fun isAuditPassed(): Boolean {
        // Null yields false; only status 1 yields true.
        return auditStatus?.equals(1) == true
    }

    // 待审核 或 已通过
    fun isAuditNotRejected(): Boolean {
        // Null yields false; any status other than 2 yields true, for example a pending value.
        return auditStatus != null && auditStatus != 2
    }

    // 判断参数是否完整
    fun isComplete(): Boolean {
        // The cover may be a local uri not yet uploaded or an existing url; contact is not
        // required.
        return (topic.isNotEmpty()
                && province.isNotEmpty()
                && city.isNotEmpty()
                && activityDate > 0
                && deadlineDate > 0
                && (coverImageUri != null || coverImageUrl.isNotEmpty())
                && content.isNotEmpty())
    }

    fun toRequestBean(): OfflineActivityRequestBean {
        // Integer division by 1000 drops the remainder, e.g. 1700000000123 becomes 1700000000. A
        // missing image id or contact is sent as "".
        return OfflineActivityRequestBean(
            theme = topic,
            province = province,
            city = city,
            activityDate = activityDate / 1000,
            signUpDeadline = deadlineDate / 1000,
            bannerImageId = coverImageId ?: "",
            text = content,
            contactOpenId = contact?.userId ?: ""
        )
    }

    companion object CREATOR : Parcelable.Creator<OfflineActivityInfoBean> {
        override fun createFromParcel(parcel: Parcel): OfflineActivityInfoBean {
            return OfflineActivityInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<OfflineActivityInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeLong(activityDate)
        parcel.writeLong(deadlineDate)
        parcel.writeParcelable(coverImageUri, flags)
        parcel.writeString(coverImageId)
        parcel.writeString(coverImageUrl)
        parcel.writeString(content)
        // Writes the presence flag first so the reader knows whether contact fields follow.
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact?.writeToParcel(parcel, flags)
        }
        parcel.writeString(authorOpenId)
        // Same flag-then-value scheme as contact, mirrored by the reader at the end of the Parcel
        // constructor.
        if (auditStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            auditStatus?.let { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
