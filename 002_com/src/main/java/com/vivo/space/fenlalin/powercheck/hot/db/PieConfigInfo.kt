package com.vivo.space.fenlalin.powercheck.hot.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "pie_config_info")
data class PieConfigInfo(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "config_type") var configType: String? = "",
    @ColumnInfo(name = "config_key") var configKey: String? = "",
    @ColumnInfo(name = "config_value") var configValue: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PieConfigInfo> = object : Parcelable.Creator<PieConfigInfo> {
            // Fields are read in the order writeToParcel writes them: id, then type, key and
            // value. Changing one order without the other misreads the parcel.
            override fun createFromParcel(parcel: Parcel): PieConfigInfo {
                return PieConfigInfo(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PieConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "PieConfigInfo{" +
                "id=" + id +
                ", configType=" + configType +
                ", configKey=" + configKey +
                ", configValue=" + configValue +
                "}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(configType)
        parcel.writeString(configKey)
        parcel.writeString(configValue)
    }
}
