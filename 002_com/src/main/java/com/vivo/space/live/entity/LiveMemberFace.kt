/*
 * Describes one member emoji face that is either bundled in the app assets or fetched from the
 * network, and maps it to the code placed in text and to image locations that can be loaded.
 * isNetFace decides every mapping: network faces use faceId and the resource strings as given, and
 * bundled ones get a wrapped code and asset file URLs. Parcel support writes the six fields in
 * order, and the secondary constructor reads them back in that same order.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveMemberFace(
        @SerializedName("id") val faceId: String? = "",
        @SerializedName("memberLevel") val memberLevel: Int = 1,
        @SerializedName("faceName")private val faceName: String? = "",
        @SerializedName("faceRes")private val faceRes: String? = "",
        @SerializedName("faceStaticRes")private val faceStaticRes: String? = "",
        @SerializedName("isNetFace")private val isNetFace: Boolean = false,
) : Parcelable {

    /**
     * For a bundled face with faceId 12 this gives [memberFace:12], while a network face returns
     * faceId unchanged.
     */
    fun getFaceCode(): String? {
        return when (isNetFace) {
            true -> {
                faceId
            }
            false -> {
                "[memberFace:${faceId}]"
            }
        }
    }

    fun getFaceRes() : String?{
        return when(isNetFace){
            true ->{faceRes}
            false ->{ "file:///android_asset/live_member_face/$faceRes" }
        }
    }

    fun getFaceStaticRes() : String?{
        return when(isNetFace){
            true ->{faceStaticRes}
            false ->{ "file:///android_asset/live_member_face/$faceStaticRes" }
        }
    }

    override fun toString(): String {
        return "LiveMemberFace(faceCode='${getFaceCode()}', memberLevel=$memberLevel, faceName='$faceName', faceRes='$faceRes', isNetFace = '$isNetFace')"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(faceId)
        dest.writeInt(memberLevel)
        dest.writeString(faceName)
        dest.writeString(faceRes)
        dest.writeString(faceStaticRes)
        // The Boolean is written as 1 or 0, and the constructor turns any nonzero int back into
        // true.
        dest.writeInt(if (isNetFace) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LiveMemberFace> {
        override fun createFromParcel(parcel: Parcel): LiveMemberFace =
                LiveMemberFace(parcel)

        override fun newArray(size: Int): Array<LiveMemberFace?> = arrayOfNulls(size)
    }

    /**
     * The argument order here must match the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
    )
}
