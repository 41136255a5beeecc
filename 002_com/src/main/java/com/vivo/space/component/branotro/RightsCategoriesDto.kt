/*
 * Describes one rights category decoded by Gson, with optional nested lists of services and care
 * products, and passes it between Android components as a Parcelable. writeToParcel writes the
 * eight fields in constructor order, and CREATOR reads them back in that order into the
 * constructor. Each list element is written by its own type's writeToParcel and read by that
 * type's CREATOR. Those element types must read exactly what they write, or everything after them
 * in this parcel misaligns.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Either list may be null, empty, or contain null entries, and the parcel layout keeps all three
 * cases distinct.
 */
class RightsCategoriesDto(
    @SerializedName("type")
    val type: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("linkType")
    val linkType: Int?,
    @SerializedName("sort")
    private val sort: Int?,
    @SerializedName("services")
    val services: List<RightsCategoriesInfoDto?>?,
    @SerializedName("careSpuInfoDtoList")
    val careSpuInfoDtoList: List<CareSpuInfoDto?>?,
    @SerializedName("serviceCount")
    val serviceCount: Int?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RightsCategoriesDto> =
            object : Parcelable.Creator<RightsCategoriesDto> {
                override fun createFromParcel(source: Parcel): RightsCategoriesDto {
                    // Each list is read as a presence flag, then a count, then for each element
                    // another flag followed, if it is nonzero, by the element's own data through
                    // its CREATOR. For services = [a, null] the parcel holds 1, 2, 1, a's data, 0.
                    // An empty list holds 1, 0 and comes back as an empty ArrayList, not null. The
                    // arguments are evaluated left to right, which keeps these reads aligned with
                    // writeToParcel.
                    return RightsCategoriesDto(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<RightsCategoriesInfoDto?>(count)
                            .apply { repeat(count) { add(if (source.readInt() == 0) null else RightsCategoriesInfoDto.CREATOR.createFromParcel(source)) }}},
                        if (source.readInt() == 0) null else source.readInt().let { count -> ArrayList<CareSpuInfoDto?>(count)
                            .apply { repeat(count) { add(if (source.readInt() == 0) null else CareSpuInfoDto.CREATOR.createFromParcel(source)) }}},
                        if (source.readInt() == 0) null else source.readInt(),
                    )
                }
                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int): Array<RightsCategoriesDto?> = arrayOfNulls(size)
            }
    }

    /**
     * The services list prints under the label rightServices, and each element prints through its
     * own toString.
     */
    override fun toString(): String {
        return "RightsCategoriesDto(" +
                "type=$type, " +
                "name=$name, " +
                "linkUrl=$linkUrl, " +
                "linkType=$linkType, " +
                "sort=$sort, " +
                "rightServices=$services, " +
                "careSpuInfoDtoList=$careSpuInfoDtoList, " +
                "serviceCount=$serviceCount)"
    }

    /**
     * Zero, because no field holds a file descriptor, and the nested elements are written inline
     * rather than as separate parcelables.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int gets a flag, 0 for null and 1 for set, and the value follows only when
        // set. createFromParcel reads the same way.
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(name)
        dest.writeString(linkUrl)
        if (linkType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(linkType)
        }
        if (sort == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        // A null list writes a single 0. Otherwise the code writes 1, the size, and then for each
        // element either 0 for null or 1 followed by the element's own fields. The flags value
        // passes through to the elements unchanged.
        if (services == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(services.size)
            services.forEach { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }}
        }
        if (careSpuInfoDtoList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(careSpuInfoDtoList.size)
            careSpuInfoDtoList.forEach { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }}
        }
        if (serviceCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(serviceCount)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RightsCategoriesDto) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (linkUrl != other.linkUrl) return false
        if (linkType != other.linkType) return false
        if (sort != other.sort) return false
        // List equality checks the size and then each element in order with its equals. Two lists
        // holding the same items in a different order are therefore unequal.
        if (services != other.services) return false
        if (careSpuInfoDtoList != other.careSpuInfoDtoList) return false
        if (serviceCount != other.serviceCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0;
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (linkType?.hashCode() ?: 0)
        result = 31 * result + (sort?.hashCode() ?: 0)
        // A list's hashCode folds in its elements' hashCodes, which keeps it consistent with the
        // list comparison in equals.
        result = 31 * result + (services?.hashCode() ?: 0)
        result = 31 * result + (careSpuInfoDtoList?.hashCode() ?: 0)
        result = 31 * result + (serviceCount?.hashCode() ?: 0)
        return result
    }
}
