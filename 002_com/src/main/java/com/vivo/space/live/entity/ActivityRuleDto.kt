package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivityRuleDto(
    @SerializedName("title") val title : String,
    @SerializedName("rule") val rule : String
):Parcelable {
    /**
     * The no-argument constructor gives empty strings.
     */
    constructor() : this("","")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(rule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityRuleDto> {
        /**
         * Reads follow writeToParcel's order. The non-null assertions rely on both properties
         * being non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): ActivityRuleDto {
            return ActivityRuleDto(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ActivityRuleDto?> {
            return arrayOfNulls(size)
        }
    }
}
