/*
 * Holds widget content data whose fields map to JSON keys through Gson's SerializedName
 * annotations, and carries that data across an Android Parcel. writeToParcel and the CREATOR
 * companion must agree field for field on order. Each nullable field goes out as a 1/0 presence
 * int, followed by its value only when present, and the reader consumes exactly that sequence.
 * equals and hashCode cover every constructor field, so two beans with equal fields compare equal
 * and hash alike.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * contentList and memberIconWithTextUrl are var, so they can be replaced after construction; the
 * remaining fields are read-only, and all but canClear are private, reachable only through this
 * class's own methods.
 */
class AppWidgetBean(
    @SerializedName("componentType") private val componentType: String?,
    @SerializedName("contentList") var contentList: List<CardBean?>?,
    @SerializedName("groupName") private val groupName: String?,
    @SerializedName("memberLevel") private val memberLevel: Int?,
    @SerializedName("memberIconWithTextUrl") var memberIconWithTextUrl: String?,
    @SerializedName("userGroupId") private val userGroupId: Int?,
    @SerializedName("canClear") val canClear: Boolean?,
    @SerializedName("requestCode") private val requestCode: String?
) : Parcelable {

    /**
     * Prints every field in constructor order; contentList prints through the list's own toString,
     * so each element's text comes from CardBean's toString.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("AppWidgetBean(")
        builder.append("componentType=").append(componentType)
        builder.append(", contentList=").append(contentList)
        builder.append(", groupName=").append(groupName)
        builder.append(", memberLevel=").append(memberLevel)
        builder.append(", memberIconWithTextUrl=").append(memberIconWithTextUrl)
        builder.append(", userGroupId=").append(userGroupId)
        builder.append(", canClear=").append(canClear)
        builder.append(", requestCode=").append(requestCode)
        builder.append(")")
        return builder.toString()
    }

    /**
     * contentList uses List equality, which checks size and then each element in order with that
     * element's equals, with a null element matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppWidgetBean) return false

        if (componentType != other.componentType) return false
        if (contentList != other.contentList) return false
        if (groupName != other.groupName) return false
        if (memberLevel != other.memberLevel) return false
        if (memberIconWithTextUrl != other.memberIconWithTextUrl) return false
        if (userGroupId != other.userGroupId) return false
        if (canClear != other.canClear) return false
        if (requestCode != other.requestCode) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable String hashCode extension yields 0 for null, the same value the ?: 0
        // fallbacks give the other fields, so hashCode stays consistent with equals.
        var result = componentType.hashCode()
        result = 31 * result + (contentList?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (memberLevel?.hashCode() ?: 0)
        result = 31 * result + (memberIconWithTextUrl?.hashCode() ?: 0)
        result = 31 * result + (userGroupId?.hashCode() ?: 0)
        result = 31 * result + (canClear?.hashCode() ?: 0)
        result = 31 * result + (requestCode?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads fields back in this exact order, so adding, removing or reordering a
     * field here needs the same change there, or every later read shifts onto the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentType)
        // The list layout is flag 1, then the size, then a 1/0 marker per element, with the
        // element's own fields after each 1; a null list writes a single 0. Example: [a, null]
        // gives 1, 2, 1, a's fields, 0.
        contentList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (bean in it) {
                if (bean == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    bean.writeToParcel(out, flags)
                }
            }
        } ?: out.writeInt(0)
        out.writeString(groupName)
        // A nullable Int is written as a presence flag and then the value: memberLevel 5 writes 1,
        // 5, while null writes only 0, so a real 0 stays distinct from null.
        memberLevel?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(memberIconWithTextUrl)
        userGroupId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // A nullable Boolean takes two ints when present: false writes 1, 0 and true writes 1, 1,
        // while null writes 0.
        canClear?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeString(requestCode)
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetBean> {
        override fun createFromParcel(parcel: Parcel): AppWidgetBean {
            return AppWidgetBean(
                parcel.readString(),
                parcel.readInt().let {
                    // A 0 flag restores a null list; otherwise the next int is the element count,
                    // and each element is read only after its own nonzero marker.
                    if (it==0) null else mutableListOf<CardBean?>().apply {
                        repeat(parcel.readInt()) {
                            add(if (parcel.readInt()==0) null else CardBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it==0) null else parcel.readInt()
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it==0) null else parcel.readInt()
                },
                parcel.readInt().let {
                    // Any nonzero second int reads back as true.
                    if (it==0) null else parcel.readInt()!=0
                },
                parcel.readString()
            )
        }

        /**
         * Parcelable's array factory; every slot starts as null.
         */
        override fun newArray(size: Int): Array<AppWidgetBean?> {
            return arrayOfNulls(size)
        }
    }
}
