/*
 * Models a vote with its options, counts and deadlines, parsed by Gson and passed on through
 * Parcel or Java serialization. writeToParcel and the Parcel constructor must handle fields in the
 * same order and with the same types, because a Parcel carries no field names. The CREATOR
 * companion sends createFromParcel to that constructor. The last three fields carry Expose flags
 * that turn off both Gson directions when Gson filters by Expose. They still travel through the
 * Parcel and count in the generated equals and hashCode.
 */
package com.vivo.space.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoteDto(
    @SerializedName("antispamStatus")
    var antispamStatus: Int = 1,

    @SerializedName("createDate")
    var createDate: String? = "",

    @SerializedName("updateDate")
    var updateDate: String? = "",

    @SerializedName("deadline")
    var deadline: Long = 0,

    @SerializedName("deadlineSeconds")
    var deadlineSeconds: Long = 0,

    @SerializedName("myVoted")
    var myVoted: Boolean = false,

    @SerializedName("options")
    var options: List<Option>? = emptyList(),

    @SerializedName("title")
    var title: String? = "",

    @SerializedName("totalNum")
    var totalNum: Long = 0,

    @SerializedName("totalPersonNum")
    var totalPersonNum: Long = 0,

    @SerializedName("type")
    var type: String? = "1",

    @SerializedName("voteId")
    var voteId: String? = "",

    @Expose(serialize = false, deserialize = false) var tid: String? = "",

    @Expose(serialize = false, deserialize = false) var openId: String? = "",

    @Expose(serialize = false, deserialize = false) var needAnim: Boolean = false,
) : Parcelable, Serializable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field on
     * one side only shifts every later read. Booleans come back from ints, and any nonzero value
     * means true.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        antispamStatus = parcel.readInt(),
        createDate = parcel.readString(),
        updateDate = parcel.readString(),
        deadline = parcel.readLong(),
        deadlineSeconds = parcel.readLong(),
        myVoted = parcel.readInt() != 0,
        // a leading 0 marks a null list, otherwise the size and the items follow
        options = if (parcel.readInt() == 0) null else {
            // The cast below does not check elements, so a null item read here stays in the list
            // typed as non-null Option.
            val size = parcel.readInt()
            val list = ArrayList<Option?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable<Option>(VoteDto::class.java.classLoader))
            }
            list as List<Option>
        },
        title = parcel.readString(),
        totalNum = parcel.readLong(),
        totalPersonNum = parcel.readLong(),
        type = parcel.readString(),
        voteId = parcel.readString(),
        tid = parcel.readString(),
        openId = parcel.readString(),
        needAnim = parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(antispamStatus)
        parcel.writeString(createDate)
        parcel.writeString(updateDate)
        parcel.writeLong(deadline)
        parcel.writeLong(deadlineSeconds)
        parcel.writeInt(if (myVoted) 1 else 0)

        // Writes 0 for a null list, or else 1, then the size, then each item. An empty list is
        // written as 1, 0, so it stays distinct from null after reading back.
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options?.size!!)
            for (data in options!!) {
                parcel.writeParcelable(data, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeLong(totalNum)
        parcel.writeLong(totalPersonNum)
        parcel.writeString(type)
        parcel.writeString(voteId)
        parcel.writeString(tid)
        parcel.writeString(openId)
        parcel.writeInt(if (needAnim) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VoteDto> {
        override fun createFromParcel(parcel: Parcel): VoteDto {
            return VoteDto(parcel)
        }

        override fun newArray(size: Int): Array<VoteDto?> {
            return arrayOfNulls(size)
        }
    }
}
