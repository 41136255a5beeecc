/*
 * Holds the top-level service page data, which Gson fills from JSON through the SerializedName
 * keys, and lets it travel through an Android Parcel. Each of the six nullable sections is written
 * as an int flag (0 for null, 1 for present) followed by that section's own parcel form. The
 * Parcel constructor reads them back in the same fixed order: diagnosis, icon, repair,
 * rightsBanner, robot, store. CREATOR is the entry point used to rebuild instances.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 我的服务顶层数据
 */
data class CenterData(
    @SerializedName("diagnosis")
    val diagnosis: Diagnosis?,
    @SerializedName("icon")
    val icon: Icon?,
    @SerializedName("repair")
    val repair: Repair?,
    @SerializedName("rightsBanner")
    val rightsBanner: RightsBanner?,
    @SerializedName("robot")
    val robot: Robot?,
    @SerializedName("store")
    val store: Store?
) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before its own
     * section's bytes, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A flag of 0 yields null; any other value, such as 1, lets the nested CREATOR consume
            // that section's fields from the parcel.
            if (it == 0) null
            else Diagnosis.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else Icon.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else Repair.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else RightsBanner.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else Robot.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else Store.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reordering or removing any block here without the same change in the constructor shifts
     * every later read, so the following sections decode from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (diagnosis == null) {
            parcel.writeInt(0) // null 作为参数，写0表示为null
        } else {
            parcel.writeInt(1) // 非null 作为参数，写1表示非null
            diagnosis.writeToParcel(parcel, flags)
        }

        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }

        if (repair == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            repair.writeToParcel(parcel, flags)
        }

        if (rightsBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightsBanner.writeToParcel(parcel, flags)
        }

        if (robot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            robot.writeToParcel(parcel, flags)
        }

        if (store == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            store.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, where Parcelable lookup expects
         * it, instead of only on the companion object.
         */
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<CenterData> {
            override fun createFromParcel(source: Parcel): CenterData = CenterData(source)

            override fun newArray(size: Int): Array<CenterData?> = arrayOfNulls(size)
        }
    }
}
