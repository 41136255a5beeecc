/*
 * Defines a Room row in forum_userinfo_table, keyed by openId, with hand-written equality,
 * hashing, text form and Parcel transfer. Equality and hashing both use all eleven constructor
 * properties, so two objects for the same openId differ if any other field differs. writeToParcel
 * and UserInfoCreator.createFromParcel must handle the same fields in the same order.
 * designationTypeIcon travels as a presence flag followed by its value. CREATOR hands the creator
 * to the Android framework.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * openId is the primary key, so two rows cannot share it; the nullable String columns default to
 * empty strings, not null.
 */
@Entity(tableName = "forum_userinfo_table")
class UserInfo constructor(
    @PrimaryKey
    val openId: String = "",
    @ColumnInfo(name="avatar")
    var avatar: String? = "",
    @ColumnInfo(name="nickName")
    var nickName: String? = "",
    @ColumnInfo(name="userType")
    var userType: Int = 0,
    @ColumnInfo(name="withDrawAccount")
    var withDrawAccount: Int = 0,
    @ColumnInfo(name="designationName")
    var designationName: String? = "",
    @ColumnInfo(name="designationTypeIcon")
    var designationTypeIcon: Int? = 0,
    @ColumnInfo(name="reserved_field1")
    val reservedField1: Int = 0,
    @ColumnInfo(name="reserved_field2")
    val reservedField2: Int = 0,
    @ColumnInfo(name="reserved_field3")
    val reservedField3: String = "",
    @ColumnInfo(name="reserved_field4")
    val reservedField4: String = ""
): Parcelable {

    override fun hashCode(): Int {
        // Folds each field in with the multiplier 31, with a null field adding 0; it must stay in
        // step with equals, which checks the same fields.
        var result = openId.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + userType.hashCode()
        result = 31 * result + withDrawAccount.hashCode()
        result = 31 * result + (designationName?.hashCode() ?: 0)
        result = 31 * result + (designationTypeIcon?.hashCode() ?: 0)
        result = 31 * result + reservedField1.hashCode()
        result = 31 * result + reservedField2.hashCode()
        result = 31 * result + reservedField3.hashCode()
        result = 31 * result + reservedField4.hashCode()
        return result
    }

    /**
     * nickName is printed under the label nickname.
     */
    override fun toString(): String {
        return "UserInfo(" +
                "openId=$openId" +
                ", avatar=$avatar" +
                ", nickname=$nickName" +
                ", userType=$userType" +
                ", withDrawAccount=$withDrawAccount" +
                ", designationName=$designationName" +
                ", designationTypeIcon=$designationTypeIcon" +
                ", reservedField1=$reservedField1" +
                ", reservedField2=$reservedField2" +
                ", reservedField3=$reservedField3" +
                ", reservedField4=$reservedField4" +
                ")"
    }

    /**
     * Returns 0 because the object holds only strings and ints, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The write order here is the read order in createFromParcel; moving a field on one side
        // only shifts every later field out of place.
        writeString(openId)
        writeString(avatar)
        writeString(nickName)
        writeInt(userType)
        writeInt(withDrawAccount)
        writeString(designationName)
        // A non-null icon is written as 1 and then the value, a null one as a single 0; for
        // example, icon 5 writes 1, 5 and null writes just 0.
        designationTypeIcon?.let {
            writeInt(1)
            writeInt(it)
        }?:run{
            writeInt(0)
        }
        writeInt(reservedField1)
        writeInt(reservedField2)
        writeString(reservedField3)
        writeString(reservedField4)
    }

    /**
     * Compares the same eleven fields as hashCode; nullable fields use Kotlin ==, so two nulls
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false
        if (openId != other.openId) return false
        if (avatar != other.avatar) return false
        if (nickName != other.nickName) return false
        if (userType != other.userType) return false
        if (withDrawAccount != other.withDrawAccount) return false
        if (designationName != other.designationName) return false
        if (designationTypeIcon != other.designationTypeIcon) return false
        if (reservedField1 != other.reservedField1) return false
        if (reservedField2 != other.reservedField2) return false
        if (reservedField3 != other.reservedField3) return false
        if (reservedField4 != other.reservedField4) return false
        return true
    }

    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Reads in the order writeToParcel wrote; openId and the last two reserved strings are
            // asserted non-null, so a null there throws NullPointerException.
            return UserInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A 0 flag means the icon was null and no value follows.
                    null
                } else {
                    // Any other flag means the next int is the icon value.
                    parcel.readInt()
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls<UserInfo>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()
    }
}
