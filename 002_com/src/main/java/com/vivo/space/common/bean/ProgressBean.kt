/*
 * One progress step, holding status values, titles, a creation date, a currentProgress flag and an
 * optional list of SignBean tags. Gson reads it, and FeedBackBean embeds it in its own Parcel
 * data. writeToParcel and createFromParcel share one fixed field order, and the sign list is
 * flattened into the same Parcel rather than written as a separate object.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProgressBean(
    @SerializedName("status")
    private var status: Int,
    @SerializedName("statusDesc")
    private var statusDesc: String?,
    @SerializedName("firstTitle")
    private var firstTitle: String?,
    @SerializedName("secondTitle")
    private var secondTitle: Int,
    @SerializedName("createDate")
    private val createDate: String?,
    @SerializedName("currentProgress")
    private val currentProgress: Boolean,
    @SerializedName("signs")
    private val signs: List<SignBean>?
) : Parcelable {

    /**
     * Empty instance: status -1, secondTitle 0, empty strings, currentProgress false and null
     * signs.
     */
    constructor() : this(
        -1, "", "", 0, "",
        false, null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(statusDesc)
        dest.writeString(firstTitle)
        dest.writeInt(secondTitle)
        dest.writeString(createDate)
        // The Boolean is written as an Int, and the reader treats any nonzero value as true.
        dest.writeInt(if (currentProgress) 1 else 0)
        // The list is flattened as a presence flag, a count, then each SignBean's own fields. For
        // two signs the data is 1, 2, type, typeText, type, typeText; a null list writes only 0.
        signs?.apply {
            dest.writeInt(1)
            dest.writeInt(size)
            this.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (statusDesc?.hashCode() ?: 0)
        result = 31 * result + (firstTitle?.hashCode() ?: 0)
        result = 31 * result + secondTitle.hashCode()
        result = 31 * result + (createDate?.hashCode() ?: 0)
        result = 31 * result + currentProgress.hashCode()
        result = 31 * result + (signs?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressBean) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (statusDesc != other.statusDesc) {
            return false
        }
        if (firstTitle != other.firstTitle) {
            return false
        }
        if (secondTitle != other.secondTitle) {
            return false
        }
        if (createDate != other.createDate) {
            return false
        }
        if (currentProgress != other.currentProgress) {
            return false
        }
        // List equality compares elements in order through SignBean.equals, and an empty list is
        // not equal to null.
        if (signs != other.signs) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ProgressBean(status=$status, statusDesc=$statusDesc, firstTitle=$firstTitle, secondTitle=$secondTitle, " +
                "createDate=$createDate, currentProgress=$currentProgress, signs=$signs)"
    }

    companion object CREATOR : Parcelable.Creator<ProgressBean> {
        override fun createFromParcel(parcel: Parcel): ProgressBean {
            return ProgressBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.run {
                    // A 0 flag yields null, while a 1 flag with count 0 yields an empty list, so
                    // null and empty stay distinct through the round trip.
                    if (readInt() == 0) {
                        null
                    } else {
                        // Each SignBean reads exactly its two values from this same Parcel, so the
                        // count alone is enough to find where the list ends.
                        val count = readInt()
                        val list = ArrayList<SignBean>(count)
                        repeat(count) {
                            list.add(SignBean.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<ProgressBean?> {
            return arrayOfNulls(size)
        }
    }
}
