/*
 * Stores one often-visited forum zone both as a row of the often_visit_zone table and as a
 * Parcelable. Room flattens ZoneListDto's fields into the row through @Embedded. writeToParcel and
 * OftenVisitZoneEntityCreator each code the parcel layout by hand, so they must keep the same
 * field order.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.parcelableCreator

@Keep
@Entity(tableName = "often_visit_zone")
@StabilityInferred(parameters = 0)
data class OftenVisitZoneEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0,
    @Embedded
    var zoneListDto: ZoneListDto? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(updateTime)
        // A presence flag comes before the dto: 0 means null, and 1 is followed by the dto's own
        // data, so the reader knows whether more bytes belong to this object.
        if (zoneListDto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zoneListDto?.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OftenVisitZoneEntity> = OftenVisitZoneEntityCreator()
    }

    class OftenVisitZoneEntityCreator : Parcelable.Creator<OftenVisitZoneEntity> {
        override fun createFromParcel(parcel: Parcel): OftenVisitZoneEntity {
            // Reads id, updateTime and then the flag, in the order they were written; any flag
            // other than 0 makes ZoneListDto's creator read the dto.
            return OftenVisitZoneEntity(
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcelableCreator<ZoneListDto>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OftenVisitZoneEntity?> {
            return arrayOfNulls(size)
        }
    }
}
