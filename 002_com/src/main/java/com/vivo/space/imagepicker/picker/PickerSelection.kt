/*
 * Carries the image picker's selection options between components as a Parcelable. The secondary
 * constructor fills every count, size and maximum duration with its widest value, so callers start
 * from an unrestricted configuration and narrow it through the mutable properties or the enable
 * methods. equals and hashCode cover all seventeen properties, and writeToParcel and
 * createFromParcel must keep the exact same field order, since a parcel carries no field names and
 * a mismatch shifts every later read. Because most properties are mutable and feed hashCode,
 * changing one after the object is used as a hash key changes its hash.
 */
package com.vivo.space.imagepicker.picker

import android.os.Parcel
import android.os.Parcelable
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import java.util.LinkedHashSet

/**
 * 选择信息带入结构体
 *
 * @property choose 选择数据池
 * @property capture 支持拍照模式
 * @property video 支持视频模式
 * @property maxSelect 个数
 * @property maxVideoSelect 个数
 * @property maxImageSelect 个数
 * @property maxImageFileSize 图片文件大小
 * @property maxVideoFileSize 视频文件大小
 * @property maxVideoDuration 视频时长
 * @property chooseMaxVideoDuration 视频时长
 * @property minVideoDuration 视频时长
 * @property restrictType 枚举类型
 * @property sourceType
 * @property isSinglePick 单个选择
 * @property isExclusive 独立选择
 * @property supportHeif heif 支持
 * @property supportLivePhoto 动态照片支持
 *
 */
data class PickerSelection(
    val choose: Set<String>,
    var capture: Boolean,
    var video: Boolean,
    var maxSelect: Int,
    var maxVideoSelect: Int,
    var maxImageSelect: Int,
    var maxImageFileSize: Long,
    var maxVideoFileSize: Long,
    var maxVideoDuration: Long,
    var chooseMaxVideoDuration: Long,
    var minVideoDuration: Long,
    var restrictType: RestrictType,
    var sourceType: String,
    var isSinglePick: Boolean,
    var isExclusive: Boolean,
    var supportHeif: Boolean,
    var supportLivePhoto: Boolean
) : Parcelable {

    /**
     * @param choose 选中集合
     */
    constructor(choose: Set<String>) : this(
        choose,
        true,
        false,
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        Long.MAX_VALUE,
        Long.MAX_VALUE,
        Long.MAX_VALUE,
        Long.MAX_VALUE,
        0,
        RestrictType.Image,
        "0",
        false,
        false,
        false,
        false
    )

    /**
     * Enable support heif 支持heif选择
     *
     */
    fun enableSupportHeif() {
        // Mutates this instance in place; since supportHeif feeds equals and hashCode, the object
        // no longer equals a copy taken before the call.
        supportHeif = true
    }

    /**
     * Enable support live photo 支持动态照片选择
     *
     */
    fun enableSupportLivePhoto() {
        // Sets only the live-photo flag; every other option keeps its value.
        supportLivePhoto = true
    }

    /**
     * Enable exclusive  独占
     *
     */
    fun enableExclusive() {
        // Sets isExclusive only; isSinglePick is a separate flag and is left as it is.
        isExclusive = true
    }

    /**
     * Hash code
     * 更新hash 值
     * @return
     */
    override fun hashCode(): Int {
        // These explicit overrides replace the data-class generated ones; the hash starts from the
        // set's hash, which by the Set contract ignores iteration order, then folds in each
        // property with multiplier 31, wrapping on Int overflow; it covers the same properties as
        // equals, so equal selections hash alike.
        var result = choose.hashCode()
        result = 31 * result + capture.hashCode()
        result = 31 * result + video.hashCode()
        result = 31 * result + maxSelect.hashCode()
        result = 31 * result + maxVideoSelect.hashCode()
        result = 31 * result + maxImageSelect.hashCode()
        result = 31 * result + maxImageFileSize.hashCode()
        result = 31 * result + maxVideoFileSize.hashCode()
        result = 31 * result + maxVideoDuration.hashCode()
        result = 31 * result + chooseMaxVideoDuration.hashCode()
        result = 31 * result + minVideoDuration.hashCode()
        result = 31 * result + restrictType.hashCode()
        result = 31 * result + sourceType.hashCode()
        result = 31 * result + isSinglePick.hashCode()
        result = 31 * result + isExclusive.hashCode()
        result = 31 * result + supportHeif.hashCode()
        result = 31 * result + supportLivePhoto.hashCode()
        return result
    }

    /**
     * To string
     *
     * @return
     */
    override fun toString(): String {
        // Lists every property in constructor order; choose prints through the set's own toString.
        return "PickerSelection(" +
                "choose=$choose, " +
                "capture=$capture, " +
                "video=$video, " +
                "maxSelect=$maxSelect, " +
                "maxVideoSelect=$maxVideoSelect, " +
                "maxImageSelect=$maxImageSelect, " +
                "maxImageFileSize=$maxImageFileSize, " +
                "maxVideoFileSize=$maxVideoFileSize, " +
                "maxVideoDuration=$maxVideoDuration, " +
                "chooseMaxVideoDuration=$chooseMaxVideoDuration, " +
                "minVideoDuration=$minVideoDuration, " +
                "restrictType=$restrictType, " +
                "sourceType=$sourceType, " +
                "isSinglePick=$isSinglePick, " +
                "isExclusive=$isExclusive, " +
                "supportHeif=$supportHeif, " +
                "supportLivePhoto=$supportLivePhoto" +
                ")"
    }

    /**
     * Describe contents
     *
     * @return
     */
    override fun describeContents(): Int {
        // Zero declares that no file descriptors are written into the parcel.
        return 0
    }

    /**
     * 重写Equals
     *
     * @param other
     * @return
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerSelection) return false
        // Set equality ignores order, so two selections holding the same paths in a different
        // order are equal.
        if (choose != other.choose) return false
        if (capture != other.capture) return false
        if (video != other.video) return false
        if (maxSelect != other.maxSelect) return false
        if (maxVideoSelect != other.maxVideoSelect) return false
        if (maxImageSelect != other.maxImageSelect) return false
        if (maxImageFileSize != other.maxImageFileSize) return false
        if (maxVideoFileSize != other.maxVideoFileSize) return false
        if (maxVideoDuration != other.maxVideoDuration) return false
        if (chooseMaxVideoDuration != other.chooseMaxVideoDuration) return false
        if (minVideoDuration != other.minVideoDuration) return false
        if (restrictType != other.restrictType) return false
        if (sourceType != other.sourceType) return false
        if (isSinglePick != other.isSinglePick) return false
        if (isExclusive != other.isExclusive) return false
        if (supportHeif != other.supportHeif) return false
        if (supportLivePhoto != other.supportLivePhoto) return false

        return true
    }

    /**
     * 写入在parcel 中
     *
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many strings follow; the strings are
        // written in the set's iteration order.
        parcel.writeInt(choose.size)
        choose.forEach {
            parcel.writeString(it)
        }
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(if (capture) 1 else 0)
        parcel.writeInt(if (video) 1 else 0)
        parcel.writeInt(maxSelect)
        parcel.writeInt(maxVideoSelect)
        parcel.writeInt(maxImageSelect)
        parcel.writeLong(maxImageFileSize)
        parcel.writeLong(maxVideoFileSize)
        parcel.writeLong(maxVideoDuration)
        parcel.writeLong(chooseMaxVideoDuration)
        parcel.writeLong(minVideoDuration)
        // RestrictType writes its own data at this position, and createFromParcel reads it back at
        // the same place through RestrictType.CREATOR.
        restrictType.writeToParcel(parcel, flags)
        parcel.writeString(sourceType)
        parcel.writeInt(if (isSinglePick) 1 else 0)
        parcel.writeInt(if (isExclusive) 1 else 0)
        parcel.writeInt(if (supportHeif) 1 else 0)
        parcel.writeInt(if (supportLivePhoto) 1 else 0)
    }

    /**
     * 重载Companion对象
     *
     * 重写对象创建器
     */
    companion object CREATOR : Parcelable.Creator<PickerSelection> {

        /**
         * Create from parcel
         *
         * @param parcel
         * @return
         */
        override fun createFromParcel(parcel: Parcel): PickerSelection {
            // Reads in exactly the order writeToParcel wrote: count, strings, two flags, three
            // ints, five longs, restriction, source type, then four flags.
            val size = parcel.readInt()
            // A LinkedHashSet sized to the count keeps the written order, so a round trip
            // preserves the set's iteration order.
            val choose = LinkedHashSet<String>(size)
            repeat(size) {
                // A null string in the parcel throws here instead of entering the set.
                choose.add(parcel.readString()!!)
            }
            // Any nonzero int reads as true, not only 1.
            val capture = parcel.readInt() != 0
            val video = parcel.readInt() != 0
            val maxSelect = parcel.readInt()
            val maxVideoSelect = parcel.readInt()
            val maxImageSelect = parcel.readInt()
            val maxImageFileSize = parcel.readLong()
            val maxVideoFileSize = parcel.readLong()
            val maxVideoDuration = parcel.readLong()
            val chooseMaxVideoDuration = parcel.readLong()
            val minVideoDuration = parcel.readLong()
            val imageRestrictType = RestrictType.CREATOR.createFromParcel(parcel)
            // A null source type in the parcel throws here.
            val sourceType = parcel.readString()!!
            val isSinglePick = parcel.readInt() != 0
            val isExclusive = parcel.readInt() != 0
            val supportHeif = parcel.readInt() != 0
            val supportLivePhoto = parcel.readInt() != 0
            // Arguments follow the primary constructor's order, with the restriction read from the
            // parcel filling restrictType.
            return PickerSelection(
                choose,
                capture,
                video,
                maxSelect,
                maxVideoSelect,
                maxImageSelect,
                maxImageFileSize,
                maxVideoFileSize,
                maxVideoDuration,
                chooseMaxVideoDuration,
                minVideoDuration,
                imageRestrictType,
                sourceType,
                isSinglePick,
                isExclusive,
                supportHeif,
                supportLivePhoto
            )
        }

        /**
         * 新数组
         *
         * @param size
         * @return
         */
        override fun newArray(size: Int): Array<PickerSelection?> {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            return arrayOfNulls(size)
        }

    }

}
