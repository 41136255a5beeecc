/*
 * Holds one rights or service category entry, with its name, status, link, prices, labels and
 * child service items, under the JSON keys named in SerializedName, and lets it travel inside an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel form one wire format, so they must
 * handle the fields in the same order. Each nullable Int is written as a 0/1 presence flag
 * followed by its value only when present. Prices go through Serializable, and the child list
 * writes a flag, a size, then a flag per item. equals, hashCode and toString are written by hand
 * over all 18 properties, including the private serviceCode and source.
 */
package com.vivo.space.component.branotro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every property is nullable. serviceCode and source are private, so outside this class they show
 * up only through toString, equals, hashCode and the parcel data.
 */
data class RightsCategoriesInfoDto(
    @SerializedName("serviceCode")
    private val serviceCode: String?,
    @SerializedName("serviceName")
    val serviceName: String?,
    /**服务标识*/
    @SerializedName("serviceIconUrl")
    val serviceIconUrl: String?,
    /**购买说明*/
    @SerializedName("buyDesc")
    val buyDesc: String?,
    /**次服务定义描述*/
    @SerializedName("serviceDesc")
    val serviceDesc: String?,
    /**服务状态*/
    @SerializedName("statusCode")
    val statusCode: Int?,
    /**状态描述*/
    @SerializedName("statusDesc")
    val statusDesc: String?,
    /**状态详情*/
    @SerializedName("statusDetail")
    val statusDetail: String?,
    /**点击跳转地址*/
    @SerializedName("linkUrl")
    val linkUrl: String?,
    /**跳转类型*/
    @SerializedName("linkType")
    val linkType: Int?,
    /**权益来源*/
    @SerializedName("source")
    private val source: Int?,
    /**售价*/
    @SerializedName("salePrice")
    val salePrice: BigDecimal?,
    /**市场价*/
    @SerializedName("marketPrice")
    val marketPrice: BigDecimal?,
    /**最终价格*/
    @SerializedName("finalPrice")
    val finalPrice: BigDecimal?,
    /**子服务项*/
    @SerializedName("childServices")
    val childServices: List<ChildCareSpuDto?>?,

    /**其他补充描述*/
    @SerializedName("otherDesc")
    val otherDesc: String?,
    /**
     * 标签类型
     */
    @SerializedName("labelType")
    val labelType: Int?,

    /**
     * 生效的会员等级
     */
    @SerializedName("memberLevel")
    val memberLevel: Int?
) : Parcelable {
    /**
     * Replaces the generated data-class text but keeps the same shape, listing every property in
     * constructor order, including the private ones.
     */
    override fun toString(): String {
        return "RightsCategoriesInfoDto(serviceCode=$serviceCode, serviceName=$serviceName, serviceIconUrl=$serviceIconUrl, buyDesc=$buyDesc," +
                " serviceDesc=$serviceDesc, statusCode=$statusCode, statusDesc=$statusDesc, statusDetail=$statusDetail, linkUrl=$linkUrl, linkType=$linkType," +
                " source=$source, salePrice=$salePrice, marketPrice=$marketPrice, finalPrice=$finalPrice, childServices=$childServices," +
                " otherDesc=$otherDesc, labelType=$labelType, memberLevel=$memberLevel)"
    }

    /**
     * The write order here is the read order in createFromParcel, and both are also constructor
     * order. A new field must be added at the same position in both places, or every later read
     * gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceCode)
        parcel.writeString(serviceName)
        parcel.writeString(serviceIconUrl)
        parcel.writeString(buyDesc)
        parcel.writeString(serviceDesc)
        // For example, a null statusCode writes just 0, while statusCode 3 writes 1 then 3. The
        // reader takes the value only after a nonzero flag.
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        parcel.writeString(statusDesc)
        parcel.writeString(statusDetail)
        parcel.writeString(linkUrl)
        if (linkType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(linkType)
        }
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(source)
        }
        // The prices get no presence flag of their own. They rely on Parcel's Serializable
        // encoding, and the read side casts each result to BigDecimal?.
        parcel.writeSerializable(salePrice)
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(finalPrice)
        // The list is written as a flag, then the size, then each element's flag and its own
        // parcel data. For example, [a, null] writes 1, 2, 1, the fields of a, then 0.
        if (childServices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childServices.size)
            for (i in childServices) {
                if (i == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Hands the same parcel to ChildCareSpuDto, whose CREATOR must consume exactly
                    // what this writes, or the fields after the list will be misread.
                    i.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(otherDesc)
        if (labelType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labelType)
        }
        if (memberLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberLevel)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same 18 properties that hashCode uses, so equal objects hash alike.
     * childServices is compared element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RightsCategoriesInfoDto) return false

        if (serviceCode != other.serviceCode) return false
        if (serviceName != other.serviceName) return false
        if (serviceIconUrl != other.serviceIconUrl) return false
        if (buyDesc != other.buyDesc) return false
        if (serviceDesc != other.serviceDesc) return false
        if (statusCode != other.statusCode) return false
        if (statusDesc != other.statusDesc) return false
        if (statusDetail != other.statusDetail) return false
        if (linkUrl != other.linkUrl) return false
        if (linkType != other.linkType) return false
        if (source != other.source) return false
        if (salePrice != other.salePrice) return false
        if (marketPrice != other.marketPrice) return false
        if (finalPrice != other.finalPrice) return false
        if (childServices != other.childServices) return false
        if (otherDesc != other.otherDesc) return false
        if (labelType != other.labelType) return false
        if (memberLevel != other.memberLevel) return false

        return true
    }

    /**
     * Folds each property into a running value with multiplier 31 and counts null as 0. labelType
     * and memberLevel add their Int value directly, which is the same as Int.hashCode.
     */
    override fun hashCode(): Int {
        var result = serviceCode?.hashCode() ?: 0
        result = 31 * result + (serviceName?.hashCode() ?: 0)
        result = 31 * result + (serviceIconUrl?.hashCode() ?: 0)
        result = 31 * result + (buyDesc?.hashCode() ?: 0)
        result = 31 * result + (serviceDesc?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (statusDesc?.hashCode() ?: 0)
        result = 31 * result + (statusDetail?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (linkType?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (salePrice?.hashCode() ?: 0)
        result = 31 * result + (marketPrice?.hashCode() ?: 0)
        result = 31 * result + (finalPrice?.hashCode() ?: 0)
        result = 31 * result + (childServices?.hashCode() ?: 0)
        result = 31 * result + (otherDesc?.hashCode() ?: 0)
        result = 31 * result + (labelType ?: 0)
        result = 31 * result + (memberLevel ?: 0)
        return result
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<RightsCategoriesInfoDto> {
        override fun createFromParcel(parcel: Parcel): RightsCategoriesInfoDto {
            // The arguments are positional and follow constructor order. Each run block reads a
            // presence flag and reads the Int that follows only when the flag is nonzero.
            return RightsCategoriesInfoDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() },
                run { if (parcel.readInt() == 0) null else parcel.readInt() },
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null
                else {
                    // len is the size written by writeToParcel, and the ArrayList is pre-sized to
                    // it.
                    val len = parcel.readInt()
                    ArrayList<ChildCareSpuDto?>(len).apply {
                        for (i in 0 until len) {
                            // A 0 flag adds a null entry instead of skipping it, so the rebuilt
                            // list keeps the size and positions that were written.
                            val v = if (parcel.readInt() == 0) null else ChildCareSpuDto.CREATOR.createFromParcel(parcel)
                            add(v)
                        }
                    }
                },
                parcel.readString(),
                run { if (parcel.readInt() == 0) null else parcel.readInt() },
                run { if (parcel.readInt() == 0) null else parcel.readInt() }
            )
        }

        /**
         * Returns an array of the requested size with every slot set to null, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<RightsCategoriesInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
