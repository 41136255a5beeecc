/*
 * Lists the entries of a more-settings menu as a Parcelable enum. Each value is written to the
 * parcel by its constant name and read back with valueOf.
 */
package com.vivo.space.live.fragment

import android.os.Parcel
import android.os.Parcelable

enum class MoreSettingItem : Parcelable {
    RAFFLE_RECORD,
    ZOOM_OUT,
    CLEAR_SCREEN,
    LIVE_SETTING,
    CLARIFY,
    FOLD_FULL,
    FOLD_SPLIT,;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<MoreSettingItem> {

        override fun createFromParcel(parcel: Parcel): MoreSettingItem {
            // A null string fails the !! check, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MoreSettingItem?> {
            return arrayOfNulls(size)
        }
    }
}
