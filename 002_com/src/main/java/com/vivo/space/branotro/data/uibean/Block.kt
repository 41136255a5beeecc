/*
 * Tile data with icon URLs, a name, a jump link and a local-device flag, passed between Android
 * components as a Parcelable; writeToParcel and BlockCreator, exposed as CREATOR, must keep the
 * same field order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

data class Block(
    val registerIconUrl: String,
    val unregisterIconUrl: String?,
    val unregisterIconUrlBlack: String?,
    val name: String,
    val jumpUrl: String,
    val isLocalDevice: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(registerIconUrl)
            writeString(unregisterIconUrl)
            writeString(unregisterIconUrlBlack)
            writeString(name)
            writeString(jumpUrl)
            // The Boolean is stored as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isLocalDevice) 1 else 0)
        }
    }

    class BlockCreator : Parcelable.Creator<Block> {
        override fun createFromParcel(source: Parcel?): Block {
            source!!
            // Reads run in write order, and the !! on the three non-null strings throws if one was
            // written as null.
            return Block(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Block?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Block> = BlockCreator()
    }
}
