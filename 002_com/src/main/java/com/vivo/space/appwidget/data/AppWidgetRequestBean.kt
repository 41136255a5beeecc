/*
 * Carries a component type, a location switch with coordinate strings, an optional warranty filter
 * flag and three optional lists of filter records, with JSON keys bound through SerializedName. It
 * uses the same presence-flag parcel layout as AppWidgetBean. Nullable values go out as 1/0
 * followed by the value, and lists as flag, size and per-element markers. Each element parcels
 * itself through its own writeToParcel. writeToParcel and CREATOR.createFromParcel must stay in
 * step field for field, and equals and hashCode cover all eight fields.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only componentType and locationEnabled are non-null; every other field may be null and, except
 * componentType, each can be reassigned.
 */
class AppWidgetRequestBean(
    @SerializedName("componentType") private val componentType: String,
    @SerializedName("locationEnabled") var locationEnabled: Boolean,
    @SerializedName("longitude") var longitude: String?,
    @SerializedName("latitude") var latitude: String?,
    @SerializedName("filterWarranty") var filterWarranty: Boolean?,
    @SerializedName("exposedFilterInfos") var exposedFilterInfos: List<ExposedFilterInfosBean?>?,
    @SerializedName("clickedFilterInfos") var clickedFilterInfos: List<ClickedFilterInfosBean?>?,
    @SerializedName("historyClickedFilterInfos") var historyClickedFilterInfos: List<HistoryClickedFilterInfosBean?>?
) : Parcelable {

    /**
     * Non-null fields hash directly, and nullable ones add 0 when null. Because most fields are
     * var, reassigning one after the bean is stored in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = componentType.hashCode()
        result = 31 * result + locationEnabled.hashCode()
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (filterWarranty?.hashCode() ?: 0)
        result = 31 * result + (exposedFilterInfos?.hashCode() ?: 0)
        result = 31 * result + (clickedFilterInfos?.hashCode() ?: 0)
        result = 31 * result + (historyClickedFilterInfos?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("AppWidgetRequestBean(")
        builder.append("componentType=").append(componentType)
        builder.append(", locationEnabled=").append(locationEnabled)
        builder.append(", longitude=").append(longitude)
        builder.append(", latitude=").append(latitude)
        builder.append(", filterWarranty=").append(filterWarranty)
        builder.append(", exposedFilterInfos=").append(exposedFilterInfos)
        builder.append(", clickedFilterInfos=").append(clickedFilterInfos)
        builder.append(", historyClickedFilterInfos=").append(historyClickedFilterInfos)
        builder.append(")")
        return builder.toString()
    }

    /**
     * Lists compare by size and then by element in order, so two requests holding the same filter
     * records in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppWidgetRequestBean) return false

        if (componentType != other.componentType) return false
        if (locationEnabled != other.locationEnabled) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (filterWarranty != other.filterWarranty) return false
        if (exposedFilterInfos != other.exposedFilterInfos) return false
        if (clickedFilterInfos != other.clickedFilterInfos) return false
        if (historyClickedFilterInfos != other.historyClickedFilterInfos) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * componentType is written with no presence flag because its type is non-null; the reader
     * applies !! to this slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentType)
        // locationEnabled is non-null, so it takes one int with no flag: true writes 1 and false
        // writes 0.
        out.writeInt(if (locationEnabled) 1 else 0)
        // Parcel.writeString accepts null itself, so the coordinate strings need no separate flag.
        out.writeString(longitude)
        out.writeString(latitude)
        filterWarranty?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        // All three lists share one layout and are written in this order. A null list writes only
        // 0. An empty list writes 1, 0 and reads back as an empty list, not null.
        exposedFilterInfos?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (bean in it) {
                if (bean == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // The element writes its fields inline into the same parcel, so the reader
                    // must call that element type's createFromParcel at exactly this point.
                    bean.writeToParcel(out, flags)
                }
            }
        } ?: out.writeInt(0)
        clickedFilterInfos?.let {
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
        historyClickedFilterInfos?.let {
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
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetRequestBean> {
        override fun createFromParcel(parcel: Parcel): AppWidgetRequestBean {
            return AppWidgetRequestBean(
                parcel.readString()!!,
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it==0) null else parcel.readInt()!=0
                },
                parcel.readInt().let {
                    // The list readers run in the same order as the writes: exposed first, then
                    // clicked, then history.
                    if (it==0) null else mutableListOf<ExposedFilterInfosBean?>().apply {
                        repeat(parcel.readInt()) {
                            add(if (parcel.readInt()==0) null else ExposedFilterInfosBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let {
                    if (it==0) null else mutableListOf<ClickedFilterInfosBean?>().apply {
                        repeat(parcel.readInt()) {
                            add(if (parcel.readInt()==0) null else ClickedFilterInfosBean.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let {
                    if (it==0) null else mutableListOf<HistoryClickedFilterInfosBean?>().apply {
                        repeat(parcel.readInt()) {
                            add(if (parcel.readInt()==0) null else HistoryClickedFilterInfosBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * Parcelable's array factory; every slot starts as null.
         */
        override fun newArray(size: Int): Array<AppWidgetRequestBean?> {
            return arrayOfNulls(size)
        }
    }
}
