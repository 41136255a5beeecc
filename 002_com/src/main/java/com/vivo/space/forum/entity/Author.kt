/*
 * Holds one forum author's profile fields, filled by Gson and passed between Android components as
 * a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in exactly that order. Adding, removing or reordering a field therefore means
 * changing both sides together. The CREATOR companion hands each incoming Parcel to that
 * constructor.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.LinkTypeDto

data class Author(
    val age: Int?,
    val avatar: String?,
    val bbsName: String?,
    val designationName: String?,
    val designationTypeIcon: Int?,
    val officialSign: String?,
    val openId: String?,
    val sex: Int?,
    val signature: String?,
    val uid: String?,
    val userType: Int?,
    val memberLevelName: String?,
    val medalName: String?,
    val medalIconUrl: String?,
    val memberLevelIconUrl: String?,
    val memberLevelH5Url: String?,
    val memberLevelDeepLinkUrl: String?,
    val myMedalWallLinkUrl: String?,
    val designationLink: LinkTypeDto?,
    @SerializedName("hideUserCenter")
    val hideUserCenter: Int?
) : Parcelable {
    // Nullable ints are stored as a presence flag (0 = null) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LinkTypeDto::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Each write here pairs with one read in the Parcel constructor above. If the two sequences
     * drift apart, every later read gets the wrong slot. For example, a missing flag for age would
     * make avatar read the age value's slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        parcel.writeString(avatar)
        parcel.writeString(bbsName)
        parcel.writeString(designationName)
        if (designationTypeIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(designationTypeIcon)
        }
        parcel.writeString(officialSign)
        parcel.writeString(openId)
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        parcel.writeString(signature)
        parcel.writeString(uid)
        if (userType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userType)
        }
        parcel.writeString(memberLevelName)
        parcel.writeString(medalName)
        parcel.writeString(medalIconUrl)
        parcel.writeString(memberLevelIconUrl)
        parcel.writeString(memberLevelH5Url)
        parcel.writeString(memberLevelDeepLinkUrl)
        parcel.writeString(myMedalWallLinkUrl)
        // writeParcelable also records the object's class, so the constructor's readParcelable can
        // rebuild it using LinkTypeDto's class loader. A null designationLink round-trips as null.
        parcel.writeParcelable(designationLink, flags)
        if (hideUserCenter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hideUserCenter)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android framework
     * looks up to unmarshal Author instances.
     */
    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(parcel)
        }

        /**
         * Returns an all-null array, which the framework then fills element by element.
         */
        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }


}
