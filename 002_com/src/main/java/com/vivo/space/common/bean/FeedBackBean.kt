/*
 * Holds one feedback record that Gson fills from the JSON keys named in the annotations and that
 * can travel between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the twelve fields in the same order and with the same
 * types, because a Parcel carries no field names. A nested ProgressBean, which carries its own
 * SignBean items, is written into the same Parcel after a presence marker. Only status has a
 * getter and setter; the other fields are reached only through equals, hashCode and toString.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FeedBackBean(
    @SerializedName("status")
    private var status: Int,
    @SerializedName("feedbackModel")
    private var feedbackModel: String?,
    @SerializedName("frequencyText")
    private var frequencyText: String?,
    @SerializedName("feedbackType")
    private var feedbackType: Int,
    @SerializedName("feedbackTypeName")
    private val feedbackTypeName: String?,
    @SerializedName("phoneNum")
    private val phoneNum: String?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("logId")
    private val logId: String?,
    @SerializedName("feedbackLogType")
    private val feedbackLogType: String?,
    @SerializedName("feedbackTypeImei")
    private val feedbackTypeImei: String?,
    @SerializedName("androidVersion")
    private val androidVersion: String?,
    @SerializedName("currentProgress")
    private val currentProgress: ProgressBean?
) : Parcelable {
    /**
     * Empty instance: status -1, feedbackType 0, every string empty rather than null, and no
     * progress.
     */
    constructor() : this(
        -1, "", "", 0, "",
        "", "",
        "", "",
        "",
        "", null
    )

    fun getStatus(): Int {
        return status
    }

    /**
     * Changing status also changes hashCode and equals, so do not change it while the object is a
     * key in a hash-based collection.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the exact read order in createFromParcel; adding, removing or reordering
     * a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(feedbackModel)
        dest.writeString(frequencyText)
        dest.writeInt(feedbackType)
        dest.writeString(feedbackTypeName)
        dest.writeString(phoneNum)
        dest.writeString(email)
        dest.writeString(logId)
        dest.writeString(feedbackLogType)
        dest.writeString(feedbackTypeImei)
        dest.writeString(androidVersion)
        // A nullable nested object needs a marker: 1 followed by the ProgressBean fields, or a
        // single 0 when it is null, so the reader knows whether to read further.
        currentProgress?.apply {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, and a null
     * field adds 0. For example, status -1 with every other field hashing to 0 gives -(31^11),
     * which wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (feedbackModel?.hashCode() ?: 0)
        result = 31 * result + (frequencyText?.hashCode() ?: 0)
        result = 31 * result + feedbackType.hashCode()
        result = 31 * result + (feedbackTypeName?.hashCode() ?: 0)
        result = 31 * result + (phoneNum?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (logId?.hashCode() ?: 0)
        result = 31 * result + (feedbackLogType?.hashCode() ?: 0)
        result = 31 * result + (feedbackTypeImei?.hashCode() ?: 0)
        result = 31 * result + (androidVersion?.hashCode() ?: 0)
        result = 31 * result + (currentProgress?.hashCode() ?: 0)
        return result
    }

    /**
     * Two beans are equal only when all twelve fields match, and currentProgress is compared
     * through ProgressBean.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FeedBackBean) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (feedbackModel != other.feedbackModel) {
            return false
        }
        if (frequencyText != other.frequencyText) {
            return false
        }
        if (feedbackType != other.feedbackType) {
            return false
        }
        if (feedbackTypeName != other.feedbackTypeName) {
            return false
        }
        if (phoneNum != other.phoneNum) {
            return false
        }
        if (email != other.email) {
            return false
        }
        if (logId != other.logId) {
            return false
        }
        if (feedbackLogType != other.feedbackLogType) {
            return false
        }
        if (feedbackTypeImei != other.feedbackTypeImei) {
            return false
        }
        if (androidVersion != other.androidVersion) {
            return false
        }
        if (currentProgress != other.currentProgress) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "FeedBackBean(status=$status, feedBackModel=$feedbackModel, frequencyText=$frequencyText, feedBackType=$feedbackType, " +
                "feedBackTypeName=$feedbackTypeName, phoneNum=$phoneNum, email=$email, logId=$logId, logType=$feedbackLogType, " +
                "feedBackTypeImei=$feedbackTypeImei, androidVersion=$androidVersion, progressBean=$currentProgress)"
    }

    companion object CREATOR : Parcelable.Creator<FeedBackBean> {
        override fun createFromParcel(parcel: Parcel): FeedBackBean {
            // Reads the arguments in the order writeToParcel wrote them. The last argument reads
            // the presence marker and then either yields null or lets ProgressBean.CREATOR consume
            // the nested fields from this same Parcel.
            return FeedBackBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ProgressBean.CREATOR.createFromParcel(this) },
            )
        }

        override fun newArray(size: Int): Array<FeedBackBean?> {
            return arrayOfNulls(size)
        }
    }
}
