/*
 * Parcels a post's tid together with its list of ForumSkuVo items. The list is written as a count
 * followed by each element. The creator reads the count first and then that many elements, so a
 * list of 3 is written as the int 3 followed by three parcelables.
 */
package com.vivo.space.forum.viewholder

import android.os.Parcel
import android.os.Parcelable
import com.vivo.space.common.bean.ForumSkuVo

data class ForumPostDetailGoodsListItemDto(
    val tid: String,
    val skuVoList: List<ForumSkuVo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tid)
        parcel.writeInt(skuVoList.size)
        skuVoList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }


    class GoodsListItemCreator : Parcelable.Creator<ForumPostDetailGoodsListItemDto> {
        override fun createFromParcel(parcel: Parcel): ForumPostDetailGoodsListItemDto {
            val tid = parcel.readString() ?: ""
            val skuVoList = mutableListOf<ForumSkuVo>()
            // The count drives the loop, so zero yields an empty list; each element is read with
            // this class's class loader.
            val skuCount = parcel.readInt()
            for (index in 0 until skuCount) {
                skuVoList.add(parcel.readParcelable<ForumSkuVo>(ForumPostDetailGoodsListItemDto::class.java.classLoader)!!)
            }
            return ForumPostDetailGoodsListItemDto(tid, skuVoList)
        }

        override fun newArray(size: Int): Array<ForumPostDetailGoodsListItemDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = GoodsListItemCreator()
    }

}
