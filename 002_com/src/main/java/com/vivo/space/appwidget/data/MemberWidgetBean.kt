/*
 * Carries the member widget's data parsed from JSON: login state, slogan type, scene image,
 * companion days, background link, two titles and three nested MemberEntryBean entries. Each
 * nullable Int, the Boolean and each nested entry is preceded in the Parcel by an Int presence
 * flag (0 for null, 1 otherwise), while Strings are written directly. The creator reads the values
 * back as constructor arguments, so the field order in writeToParcel, the creator and the
 * constructor must agree.
 */
package com.vivo.space.appwidget.data


import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 会员桌面组件数据
 */
data class MemberWidgetBean(
    @SerializedName("login") val login: Boolean?,
    @SerializedName("sloganType") val sloganType: Int?,
    @SerializedName("sceneImageUrl") val sceneImageUrl: String?,
    @SerializedName("companionDays") // 与我相伴天数
    val companionDays: Int?,
    @SerializedName("bgTargetUrl") val bgTargetUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("secondTitle") val secondTitle: String?,
    @SerializedName("memberCodeEntry") val memberCodeEntry: MemberEntryBean?,
    @SerializedName("xpEntry") val xpEntry: MemberEntryBean?,
    @SerializedName("benefitEntry") val benefitEntry: MemberEntryBean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * login = false writes 1, 0, while login = null writes only 0, so the reader can tell false
     * apart from absent.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (login == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if ((login == true)) 1 else 0)
        }
        if (sloganType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, sloganType = 3 writes 1 and then 3. The same flag-then-value pattern
            // holds for companionDays.
            dest.writeInt(sloganType!!)
        }
        dest.writeString(sceneImageUrl)
        if (companionDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(companionDays!!)
        }
        dest.writeString(bgTargetUrl)
        dest.writeString(title)
        dest.writeString(secondTitle)
        if (memberCodeEntry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the flag, the nested entry writes its own four strings, which the creator
            // reads back through MemberEntryBean.CREATOR.
            memberCodeEntry.writeToParcel(dest, flags)
        }
        if (xpEntry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            xpEntry.writeToParcel(dest, flags)
        }
        if (benefitEntry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            benefitEntry.writeToParcel(dest, flags)
        }
    }

    class MemberWidgetBeanCreator : Parcelable.Creator<MemberWidgetBean> {
        override fun createFromParcel(parcel: Parcel): MemberWidgetBean {
            return MemberWidgetBean(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MemberEntryBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MemberEntryBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) MemberEntryBean.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MemberWidgetBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MemberWidgetBean> = MemberWidgetBeanCreator()
    }
}
