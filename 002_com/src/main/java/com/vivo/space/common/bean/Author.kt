/*
 * Holds the profile of a user who authored content, filled by Gson from the JSON keys in the
 * SerializedName annotations and passed between Android components as a Parcelable (it is also
 * Serializable). writeToParcel writes every field in constructor order, and AuthorCreator reads
 * them back by position straight into the constructor. A Parcel has no field names, so the two
 * sequences must change together: adding, removing or reordering a field in only one of them
 * shifts every later read.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * cardStyle has no SerializedName annotation, so Gson maps it under its own property name.
 */
data class Author(
    @SerializedName("accountName")
    val accountName: String? = "",
    @SerializedName("designationName")
    var designationName: String? = "",
    @SerializedName("vivoNumber")
    val vivoNumber: String? = "",
    @SerializedName("signature")
    val signature: String? = "",
    @SerializedName("webpAvatar")
    val webpAvatar: String? = "",
    @SerializedName("avatar")
    var avatar: String? = "",
    @SerializedName("bbsName")
    var bbsName : String? = "",
    @SerializedName("openId")
    var openId : String? = "",
    @SerializedName("userType")
    var userType: Int? = 0,
    @SerializedName("shield")
    var shield: Boolean = false,
    @SerializedName("uid")
    var uid: String? = "",
    @SerializedName("designationTypeIcon")
    var designationTypeIcon: Int? = null,
    @SerializedName("memberLevelName")
    val memberLevelName: String? = "",
    @SerializedName("medalName")
    val medalName: String?= "",
    @SerializedName("medalIconUrl")
    val medalIconUrl: String?= "",
    @SerializedName("memberLevelIconUrl")
    val memberLevelIconUrl: String?= "",
    @SerializedName("memberLevelH5Url")
    val memberLevelH5Url: String?= "",
    @SerializedName("memberLevelDeepLinkUrl")
    val memberLevelDeepLinkUrl: String?= "",
    @SerializedName("myMedalWallLinkUrl")
    val myMedalWallLinkUrl: String?= "",
    @SerializedName("designationLink")
    val designationLink: LinkTypeDto? = null,
    @SerializedName("hideUserCenter")
    var hideUserCenter: Int? = null,
    var cardStyle: Int? = 0
) : Parcelable, Serializable {
        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which Android's Parcel framework
             * looks up to rebuild Author instances.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Author> = AuthorCreator()
        }

        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountName)
            parcel.writeString(designationName)
            parcel.writeString(vivoNumber)
            parcel.writeString(signature)
            parcel.writeString(webpAvatar)
            parcel.writeString(avatar)
            parcel.writeString(bbsName)
            parcel.writeString(openId)
            // For example, userType 3 is written as 1 then 3, while a null userType is written as
            // a single 0.
            userType?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            // shield is not nullable, so it needs no flag; it is stored as 1 or 0 and read back as
            // true for any value other than 0.
            parcel.writeInt(if (shield) 1 else 0)
            parcel.writeString(uid)
            designationTypeIcon?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(memberLevelName)
            parcel.writeString(medalName)
            parcel.writeString(medalIconUrl)
            parcel.writeString(memberLevelIconUrl)
            parcel.writeString(memberLevelH5Url)
            parcel.writeString(memberLevelDeepLinkUrl)
            parcel.writeString(myMedalWallLinkUrl)
            // Once the flag is written, the link object writes its own fields. The reader must
            // therefore rebuild it with LinkTypeDto.CREATOR at this same position.
            designationLink?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: kotlin.run {
                parcel.writeInt(0)
            }
            hideUserCenter?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            cardStyle?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
        }

        // 0 means the parcel carries no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

    class AuthorCreator : Parcelable.Creator<Author> {
        /**
         * Strings are read without flags because Parcel's readString returns null for a string
         * that was written as null.
         */
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 0 returns null without reading a second int, so the next field
                    // starts at the right place.
                    if(it == 0) null else parcel.readInt()
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().let {
                    if(it == 0) null else parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if(it == 0) null else {
                        // This reads exactly the fields that LinkTypeDto.writeToParcel wrote.
                        LinkTypeDto.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    if(it == 0) null else parcel.readInt()
                },
                parcel.readInt().let {
                    // cardStyle is the last value written and is read last.
                    if(it == 0) null else parcel.readInt()
                }
            )
        }

        /**
         * Fills the array with nulls; the framework fills in the slots later.
         */
        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
