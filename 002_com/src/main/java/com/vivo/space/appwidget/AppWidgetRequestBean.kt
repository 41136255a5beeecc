/*
 * Describes a widget request sent as JSON through Gson: a component type, location settings and
 * coordinates, a warranty filter flag, and four lists of exposed and clicked filter info, split
 * into history and current. It is also a Parcelable, so writeToParcel and the Parcel constructor
 * share one fixed field order: componentType, locationEnabled, longitude, latitude,
 * filterWarranty, then the history exposed, history clicked, exposed and clicked lists. Adding or
 * moving a field means changing both methods at the same place in that sequence.
 */
package com.vivo.space.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppWidgetRequestBean(
    @SerializedName("componentType")
    var componentType: String,
    @SerializedName("locationEnabled")
    var locationEnabled: Boolean = false,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("latitude")
    var latitude: String ?= null,
    @SerializedName("filterWarranty")
    var filterWarranty: Boolean ?= null,
    @SerializedName("historyExposedFilterInfos")
    var historyExposedFilterInfos: List<ExposedFilterInfosBean>? = null,
    @SerializedName("historyClickedFilterInfos")
    var historyClickedFilterInfos: List<ClickedFilterInfosBean>? = null,
    @SerializedName("exposedFilterInfos")
    var exposedFilterInfos: List<ExposedFilterInfosBean>? = null,
    @SerializedName("clickedFilterInfos")
    var clickedFilterInfos: List<ClickedFilterInfosBean>? = null
) : Parcelable {
    /**
     * componentType is non-null and is always written first, so readString() here yields a value
     * for parcels written by this class.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt() != 0,
            if(parcel.readInt() == 0) null else parcel.createTypedArrayList(ExposedFilterInfosBean.CREATOR),
            if(parcel.readInt() == 0) null else parcel.createTypedArrayList(ClickedFilterInfosBean.CREATOR),
    if(parcel.readInt() == 0) null else parcel.createTypedArrayList(ExposedFilterInfosBean.CREATOR),
    if(parcel.readInt() == 0) null else parcel.createTypedArrayList(ClickedFilterInfosBean.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(componentType)
        // locationEnabled is non-null, so it takes a single int with no presence marker, unlike
        // filterWarranty below.
        parcel.writeInt(if(locationEnabled) 1 else 0)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        // Example: filterWarranty = true writes 1 then 1, while null writes a lone 0 and the
        // reader skips the second read.
        if(filterWarranty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (filterWarranty!!) 1 else 0)
        }

        // Each list is written as a marker, then a count, then every element through
        // writeTypedObject, which matches createTypedArrayList in the constructor. An empty list
        // writes 1 then 0 and comes back empty rather than null.
        if(historyExposedFilterInfos == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(historyExposedFilterInfos!!.size)
            for (bean in historyExposedFilterInfos!!) {
                parcel.writeTypedObject(bean, flags)
            }
        }
        if(historyClickedFilterInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(historyClickedFilterInfos!!.size)
            for (bean in historyClickedFilterInfos!!) {
                parcel.writeTypedObject(bean, flags)
            }
        }
        if(exposedFilterInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exposedFilterInfos!!.size)
            for (bean in exposedFilterInfos!!) {
                parcel.writeTypedObject(bean, flags)
            }
        }
        // This last list ends the parcel layout, so anything added after it must also be read
        // after clickedFilterInfos in the constructor.
        if(clickedFilterInfos == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clickedFilterInfos!!.size)
            for (bean in clickedFilterInfos!!) {
                parcel.writeTypedObject(bean, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetRequestBean> {
        override fun createFromParcel(parcel: Parcel): AppWidgetRequestBean {
            return AppWidgetRequestBean(parcel)
        }

        override fun newArray(size: Int): Array<AppWidgetRequestBean?> {
            return arrayOfNulls(size)
        }
    }


}
