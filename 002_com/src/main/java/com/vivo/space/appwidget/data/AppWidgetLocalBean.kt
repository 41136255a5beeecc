/*
 * Holds a nullable list of CardBean entries, read from the JSON key refreshFilterInfos, and
 * flattens it to a Parcel by hand. writeToParcel and Creator.createFromParcel must stay mirror
 * images: a presence flag for the list, then its count, then a presence flag per element followed
 * by CardBean's own encoding.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class AppWidgetLocalBean(
    @SerializedName("refreshFilterInfos")
    var refreshFilterInfos: List<CardBean?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, the list [A, null] writes 1, 2, 1, then A's fields, then 0. A null list writes
     * only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (refreshFilterInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(refreshFilterInfos!!.size)
            val iterator: Iterator<*> = refreshFilterInfos!!.iterator()

            while (iterator.hasNext()) {
                val bean = iterator.next() as CardBean?
                if (bean == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    bean.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<AppWidgetLocalBean> {
        /**
         * A null list comes back as null rather than empty, and null elements are restored at
         * their original positions.
         */
        override fun createFromParcel(source: Parcel): AppWidgetLocalBean {
            val hasList = source.readInt()
            var list: ArrayList<CardBean?>? = null
            if (hasList != 0) {
                val count = source.readInt()
                list = ArrayList(count)
                var index = 0

                while (index < count) {
                    val bean: CardBean?
                    if (source.readInt() == 0) {
                        bean = null
                    } else {
                        bean = CardBean.CREATOR.createFromParcel(source)
                    }

                    list.add(bean)
                    ++index
                }
            }

            return AppWidgetLocalBean(list)
        }

        override fun newArray(size: Int): Array<AppWidgetLocalBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppWidgetLocalBean> = Creator()
    }
}
