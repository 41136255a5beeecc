/*
 * Carries one live-stream comment from the server, with Gson filling each property from the JSON
 * key named in its SerializedName annotation, and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair that must handle the fields
 * in the same order and with the same encoding, so adding or reordering a property means changing
 * both. The reply fields sit beside the author's own fields and describe the user being answered.
 * hashCode is written out by hand over every property in declaration order.
 */
package com.vivo.space.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; a key
 * missing from the JSON keeps its default, such as memberLevel 1 or an empty string, while an
 * explicit JSON null can still leave a nullable property null.
 */
data class LiveCommentServerBean(
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("openId")
    val openId: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("userName")
    val userName: String? = "",
    @SerializedName("vivoId")
    val vivoId: String? = "",
    @SerializedName("phoneNum")
    val phoneNum: String? = "",
    @SerializedName("memberLevel")
    val memberLevel: Int = 1,
    @SerializedName("iconWithTextUrl")
    val iconWithTextUrl: String? = "",
    @SerializedName("deepLinkUrl")
    val deepLinkUrl: String? = "",
    @SerializedName("feIconWithTextUrl")
    val feIconWithTextUrl: String? = "",
    @SerializedName("bubbleCode")
    val bubbleCode: String? = "",
    @SerializedName("levelName")
    val levelName: String? = "",
    @SerializedName("userOfficial")
    val userOfficial: Int = 0,
    @SerializedName("replyOpenId")
    val replyOpenId: String? = "",
    @SerializedName("replyUserName")
    val replyUserName: String? = "",
    @SerializedName("replyPhoneNum")
    val replyPhoneNum: String? = "",
    @SerializedName("replyVivoId")
    val replyVivoId: String? = "",
    @SerializedName("replyUserOfficial")
    val replyUserOfficial: Int = 0,
    @SerializedName("minVersionFull")
    val minVersionFull: Int? = 0,
    @SerializedName("versionSpec")
    val versionSpec: List<Int>? = null,
    @SerializedName("designationIcon")
    val designationIcon: Int = 0,
    @SerializedName("designationName")
    val designationName: String? = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    // Strings and ints are written by position with no field tags, so the reader can only find
    // where a value starts by reading everything before it in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(id)
        parcel.writeString(openId)
        parcel.writeString(text)
        parcel.writeString(userName)
        parcel.writeString(vivoId)
        parcel.writeString(phoneNum)
        parcel.writeInt(memberLevel)
        parcel.writeString(iconWithTextUrl)
        parcel.writeString(deepLinkUrl)
        parcel.writeString(feIconWithTextUrl)
        parcel.writeString(bubbleCode)
        parcel.writeString(levelName)
        parcel.writeInt(userOfficial)
        parcel.writeString(replyOpenId)
        parcel.writeString(replyUserName)
        parcel.writeString(replyPhoneNum)
        parcel.writeString(replyVivoId)
        parcel.writeInt(replyUserOfficial)
        // nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (minVersionFull == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minVersionFull)
        }
        // A list is written as the flag, then its size, then each element; for [3, 1] the parcel
        // gets 1, 2, 3, 1, and for null just 0.
        if (versionSpec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionSpec.size)
            for (version in versionSpec) {
                parcel.writeInt(version)
            }
        }
        parcel.writeInt(designationIcon)
        parcel.writeString(designationName)
    }

    // Only part of the properties appear in the text; openId, vivoId, phoneNum, replyOpenId,
    // replyPhoneNum, replyVivoId and the two designation fields are left out.
    override fun toString(): String {
        return "LiveCommentServerBean(avatar=$avatar, id=$id,text=$text, userName=$userName, memberLevel=$memberLevel, iconWithTextUrl=$iconWithTextUrl," +
                "deepLinkUrl=$deepLinkUrl, feIconWithTextUrl=$feIconWithTextUrl, bubbleCode=$bubbleCode, levelName=$levelName, userOfficial=$userOfficial, " +
                "replyUserName=$replyUserName,replyUserOfficial=$replyUserOfficial, minVersionFull=$minVersionFull, versionSpec=$versionSpec))"
    }

    // Combines all 23 properties with the multiply-by-31 scheme and treats a null as 0, so objects
    // that are equal under the generated equals get the same hash.
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (vivoId?.hashCode() ?: 0)
        result = 31 * result + (phoneNum?.hashCode() ?: 0)
        result = 31 * result + memberLevel
        result = 31 * result + (iconWithTextUrl?.hashCode() ?: 0)
        result = 31 * result + (deepLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (feIconWithTextUrl?.hashCode() ?: 0)
        result = 31 * result + (bubbleCode?.hashCode() ?: 0)
        result = 31 * result + (levelName?.hashCode() ?: 0)
        result = 31 * result + userOfficial
        result = 31 * result + (replyOpenId?.hashCode() ?: 0)
        result = 31 * result + (replyUserName?.hashCode() ?: 0)
        result = 31 * result + (replyPhoneNum?.hashCode() ?: 0)
        result = 31 * result + (replyVivoId?.hashCode() ?: 0)
        result = 31 * result + replyUserOfficial
        result = 31 * result + (minVersionFull?.hashCode() ?: 0)
        result = 31 * result + (versionSpec?.hashCode() ?: 0)
        result = 31 * result + designationIcon
        result = 31 * result + (designationName?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<LiveCommentServerBean> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it; reading an int where a
         * string was written, or the reverse, shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): LiveCommentServerBean {
            val avatar = parcel.readString()
            val id = parcel.readString()
            val openId = parcel.readString()
            val text = parcel.readString()
            val userName = parcel.readString()
            val vivoId = parcel.readString()
            val phoneNum = parcel.readString()
            val memberLevel = parcel.readInt()
            val iconWithTextUrl = parcel.readString()
            val deepLinkUrl = parcel.readString()
            val feIconWithTextUrl = parcel.readString()
            val bubbleCode = parcel.readString()
            val levelName = parcel.readString()
            val userOfficial = parcel.readInt()
            val replyOpenId = parcel.readString()
            val replyUserName = parcel.readString()
            val replyPhoneNum = parcel.readString()
            val replyVivoId = parcel.readString()
            val replyUserOfficial = parcel.readInt()
            // The first int is the presence flag, and only when it is nonzero is the following int
            // read as the value.
            val minVersionFull = if (parcel.readInt() == 0) null else parcel.readInt()
            val versionSpec: ArrayList<Int>?
            if (parcel.readInt() == 0) {
                versionSpec = null
            } else {
                // The size written before the elements tells how many ints follow, and it also
                // presizes the list.
                val size = parcel.readInt()
                versionSpec = ArrayList(size)
                for (i in 0 until size) {
                    versionSpec.add(parcel.readInt())
                }
            }
            val designationIcon = parcel.readInt()
            val designationName = parcel.readString()
            return LiveCommentServerBean(
                avatar, id, openId, text, userName, vivoId, phoneNum, memberLevel,
                iconWithTextUrl, deepLinkUrl, feIconWithTextUrl, bubbleCode, levelName,
                userOfficial, replyOpenId, replyUserName, replyPhoneNum, replyVivoId,
                replyUserOfficial, minVersionFull, versionSpec, designationIcon, designationName
            )
        }

        /**
         * Parcel uses this to build arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<LiveCommentServerBean?> = arrayOfNulls(size)

    }
}
