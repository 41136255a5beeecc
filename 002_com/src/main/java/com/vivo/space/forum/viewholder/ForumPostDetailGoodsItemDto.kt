/*
 * Carries one goods entry of a forum post detail across Android Parcel boundaries. writeToParcel
 * writes seven strings and then three ints in a fixed order, and GoodsItemCreator reads them back
 * in that same order, so the two sequences must always change together. The platform looks up the
 * CREATOR field to rebuild instances.
 */
package com.vivo.space.forum.viewholder

import android.os.Parcel
import android.os.Parcelable

data class ForumPostDetailGoodsItemDto(
    val tid: String,
    val goodsImgUrl: String,
    val goodsName: String,
    val goodsPrice: String,
    val goodsUrl: String,
    val spuId: String,
    val skuId: String,
    val goodsPos: Int = 0,
    val goodsStyle: Int,
    val goodsItemType: Int = 1
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tid)
        parcel.writeString(goodsImgUrl)
        parcel.writeString(goodsName)
        parcel.writeString(goodsPrice)
        parcel.writeString(goodsUrl)
        parcel.writeString(spuId)
        parcel.writeString(skuId)
        // The ints follow the strings, and goodsPos and goodsItemType are written even when they
        // are still at their defaults of 0 and 1.
        parcel.writeInt(goodsPos)
        parcel.writeInt(goodsStyle)
        parcel.writeInt(goodsItemType)
    }


    class GoodsItemCreator : Parcelable.Creator<ForumPostDetailGoodsItemDto> {
        override fun createFromParcel(parcel: Parcel): ForumPostDetailGoodsItemDto {
            // A string that reads back as null becomes an empty string, so a round trip never
            // produces null fields.
            return ForumPostDetailGoodsItemDto(
                tid = parcel.readString() ?: "",
                goodsImgUrl = parcel.readString() ?: "",
                goodsName = parcel.readString() ?: "",
                goodsPrice = parcel.readString() ?: "",
                goodsUrl = parcel.readString() ?: "",
                spuId = parcel.readString() ?: "",
                skuId = parcel.readString() ?: "",
                goodsPos = parcel.readInt(),
                goodsStyle = parcel.readInt(),
                goodsItemType = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ForumPostDetailGoodsItemDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = GoodsItemCreator()
    }
}
