/*
 * Holds one electronic insurance service product, filled from JSON by Gson through the keys named
 * in @SerializedName, and carries it between Android components as a Parcelable. Data comes in
 * either from Gson or from CREATOR.createFromParcel, which rebuilds the object from exactly the
 * sequence of values that writeToParcel emits, so the two methods must stay in step field for
 * field and type for type. Nullable numbers and booleans travel as a presence int (1 or 0)
 * followed by the value, strings go through writeString, and the pay-info list is sent as a flag,
 * its size, then each element's own parcel form. Most properties are private and readable only
 * through plain getters, while equals, hashCode and toString cover every constructor property.
 */
package com.vivo.space.branotro.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 电子保险商品
 */
class BranotroServiceInfo(
    /**
     * 活动id
     */
    @SerializedName("activityId")
    private val activityId: Int?,

    /**
     * 套餐名
     */
    @SerializedName("name")
    private var name: String?,

    /**
     * 角标
     */
    @SerializedName("label")
    private val label: String?,

    /**
     * 活动结束时间
     */
    @SerializedName("activityEndTime")
    val activityEndTime: Long?,

    /**
     * 商品id
     */
    @SerializedName("serviceId")
    val serviceId: Int,

    /**
     * 商品名
     */
    @SerializedName("serviceName")
    private var serviceName: String?,

    /**
     * 拥有状态
     */
    @SerializedName("serviceState")
    val serviceState: Int?,

    /**
     * 保修服务期限
     */
    @SerializedName("servicePeriod")
    private var servicePeriod: Int?,

    /**
     * 保修服务期限单位
     */
    @SerializedName("servicePeriodUnit")
    private var servicePeriodUnit: String? = "",

    /**
     * 保修服务到期时间
     */
    @SerializedName("serviceDueTime")
    val serviceDueTime: Long? = null,

    /**
     * 激活期限
     */
    @SerializedName("acceptPeriod")
    private var acceptPeriod: Int? = null,

    /**
     * 激活期限单位
     */
    @SerializedName("acceptPeriodUnit")
    val acceptPeriodUnit: String? = null,

    /**
     * 激活失效时间
     */
    @SerializedName("acceptDueTime")
    private var acceptDueTime: Long? = null,

    /**
     * 购买描述文案
     */
    @SerializedName("purchaseDesc")
    private val purchaseDesc: String? = null,

    /**
     * 服务说明
     */
    @SerializedName("productIntro")
    private var productIntro: String? = null,

    /**
     * 商品描述
     */
    @SerializedName("productDetail")
    private val productDetail: String? = null,

    /**
     * 购买渠道
     */
    @SerializedName("channel")
    private var channel: String? = null,

    /**
     * 赠送节点
     */
    @SerializedName("donateNode")
    private val donateNode: Int? = null,

    /**
     * 销售价格
     */
    @SerializedName("salePrice")
    private var salePrice: String? = null,

    /**
     * 市场价格
     */
    @SerializedName("marketPrice")
    private val marketPrice: String? = null,

    /**
     * 是否促销活动
     */
    @SerializedName("isDiscount")
    private var isDiscount: Boolean? = null,

    /**
     * 多个付费方式
     */
    @SerializedName("payInfoList")
    val payInfoList: List<BranotroServicePayInfo>? = null,

    /**
     * 购买方式
     */
    @SerializedName("payType")
    private var payType: Int? = null,

    /**
     * 投保h5地址
     */
    @SerializedName("insureH5Url")
    val insureH5Url: String? = null,

    /**
     * 商品展示价
     */
    @SerializedName("maintainPrice")
    private var maintainPrice: String? = null,

    /**
     * 激活截止时间
     */
    @SerializedName("activeTime")
    val activeTime: String? = null,

    /**
     * 保修服务开始时间
     */
    @SerializedName("serviceBeginMonth")
    private var serviceBeginMonth: Int? = null,

    /**
     * 是否兑换了规格
     */
    @SerializedName("exchanged")
    private var exchanged: Boolean? = false,

    /**
     * 排序
     */
    @SerializedName("finalSort")
    private var finalSort: Int? = null,

    /**
     * 非本地商城购买链接
     */
    @SerializedName("nonLocalShopBuyUrl")
    private var nonLocalShopBuyUrl: String? = null,

    @SerializedName("statSource")
    private var statSource: String? = null,

    // 是否是多件套餐商品（默认按付费方式数量大于1判断）
    @SerializedName("isHaveMultipleService")
    val isHaveMultipleService: Boolean? = payInfoList?.size ?: 0 > 1

    ) : Parcelable {

    // Read-only accessors for private properties; the class declares no setters, so callers can
    // read these values but not replace them. Private properties without a getter, such as
    // activityId, label or marketPrice, reach other code only through the parcel, equals, hashCode
    // and toString.
    fun getServiceName(): String? = serviceName

    fun getServicePeriod(): Int? = servicePeriod

    fun getServicePeriodUnit(): String? = servicePeriodUnit

    fun getAcceptPeriod(): Int? = acceptPeriod

    fun getProductIntro(): String? = productIntro

    fun getSalePrice(): String? = salePrice

    fun getPayType(): Int? = payType

    fun getMaintainPrice(): String? = maintainPrice

    fun getServiceBeginMonth(): Int? = serviceBeginMonth

    // exchanged defaults to false when the constructor argument is left out, but it can still be
    // null, for example after a parcel carried a 0 presence flag for it.
    fun getExchanged(): Boolean? = exchanged

    fun getFinalSort(): Int? = finalSort

    fun getNonLocalShopBuyUrl(): String? = nonLocalShopBuyUrl

    fun getAcceptDueTime(): Long? = acceptDueTime

    // As the companion object, CREATOR is exposed as the static field Android looks up to unparcel
    // this type; it must read fields in the same order and with the same widths writeToParcel
    // wrote them.
    companion object CREATOR : Parcelable.Creator<BranotroServiceInfo> {
        /**
         * Kotlin evaluates arguments left to right, so each read takes the next value off the
         * parcel in constructor-parameter order; moving one argument shifts every later read. For
         * nullable fields, a leading int of 0 means null and anything else means a value follows:
         * activityId 7 arrives as 1 then 7, and null arrives as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): BranotroServiceInfo =
            BranotroServiceInfo(
                if (parcel.readInt() == 0) {
                    // Flag 0 means nothing else was written for this field, so nothing more is
                    // read for it.
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // activityEndTime was written with writeLong, so it must be read back with
                    // readLong to keep the following reads aligned.
                    parcel.readLong()
                },
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // serviceState; serviceId just above it is non-null and so was written bare,
                    // without a flag.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // servicePeriod, followed by its unit as a plain string.
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // serviceDueTime, a Long after its flag.
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // acceptPeriod, followed by acceptPeriodUnit as a plain string.
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // acceptDueTime, a Long; the next four strings are purchaseDesc, productIntro,
                    // productDetail and channel.
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // donateNode, followed by salePrice and marketPrice as strings.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Booleans are stored as ints; the writer uses 1 or 0, and here any nonzero
                    // value reads as true.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A flag of 1 with size 0 gives an empty list, which stays distinct from a
                    // flag of 0, which gives null.
                    val length = parcel.readInt()
                    // The list is created with the read size as its capacity, so filling it does
                    // not grow the backing array.
                    ArrayList<BranotroServicePayInfo>(length).apply {
                        var i = 0
                        // Reads exactly length elements; each call to the element creator must
                        // consume exactly the bytes that element's writeToParcel produced, or
                        // every later field is misread.
                        while (i != length) {
                            add(BranotroServicePayInfo.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // payType; the three strings after it are insureH5Url, maintainPrice and
                    // activeTime.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // serviceBeginMonth.
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // exchanged, decoded like isDiscount.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // finalSort; the next two strings are nonLocalShopBuyUrl and statSource.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // isHaveMultipleService is passed explicitly, so its default based on the size
                    // of payInfoList is not recomputed; the value sent is kept, and flag 0 gives
                    // null even when the list has several entries.
                    parcel.readInt() != 0
                },
            )

        /**
         * Required by Parcelable.Creator for unparcelling arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<BranotroServiceInfo?> = arrayOfNulls(size)
    }

    // 0 states that the parcel form contains no file descriptors.
    override fun describeContents(): Int = 0

    // Writes fields in the order createFromParcel reads them; add a new field at the same position
    // in both methods.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The let block ends with writeInt, which returns Unit and so is never null, so the
            // elvis writeInt(0) runs only when the field itself is null. activityId is a val, so
            // it is smart-cast to Int inside the block.
            activityId?.let {
                writeInt(1)
                writeInt(activityId)
            } ?: writeInt(0)
            // writeString needs no presence flag because a null string round-trips through
            // readString as null.
            writeString(name)
            writeString(label)
            activityEndTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            // serviceId is a non-null Int, so it is written with no flag, matching the bare
            // readInt on the other side.
            writeInt(serviceId)
            writeString(serviceName)
            serviceState?.let {
                writeInt(1)
                writeInt(serviceState)
            } ?: writeInt(0)
            servicePeriod?.let {
                writeInt(1)
                // servicePeriod is a var, so the compiler cannot smart-cast it inside the lambda;
                // the let has already checked it is not null, and !! reads it again as Int.
                writeInt(servicePeriod!!)
            } ?: writeInt(0)
            writeString(servicePeriodUnit)
            serviceDueTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            acceptPeriod?.let {
                writeInt(1)
                writeInt(acceptPeriod!!)
            } ?: writeInt(0)
            writeString(acceptPeriodUnit)
            acceptDueTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(purchaseDesc)
            writeString(productIntro)
            writeString(productDetail)
            writeString(channel)
            donateNode?.let {
                writeInt(1)
                writeInt(donateNode)
            } ?: writeInt(0)
            writeString(salePrice)
            writeString(marketPrice)
            isDiscount?.let {
                writeInt(1)
                // true becomes 1 and false becomes 0.
                writeInt(if (isDiscount!!) 1 else 0)
            } ?: writeInt(0)
            payInfoList?.let {
                writeInt(1)
                // The size goes before the elements so the reader knows how many to read.
                writeInt(payInfoList.size)
                // Each element writes itself with the same flags, in list order, which the reader
                // keeps.
                payInfoList.iterator().forEach { it.writeToParcel(this, flags) }
            } ?: writeInt(0)
            payType?.let {
                writeInt(1)
                writeInt(payType!!)
            } ?: writeInt(0)
            writeString(insureH5Url)
            writeString(maintainPrice)
            writeString(activeTime)
            serviceBeginMonth?.let {
                writeInt(1)
                writeInt(serviceBeginMonth!!)
            } ?: writeInt(0)
            exchanged?.let {
                writeInt(1)
                writeInt(if (exchanged!!) 1 else 0)
            } ?: writeInt(0)
            finalSort?.let {
                writeInt(1)
                writeInt(finalSort!!)
            } ?: writeInt(0)
            writeString(nonLocalShopBuyUrl)
            writeString(statSource)
            isHaveMultipleService?.let {
                writeInt(1)
                // isHaveMultipleService is a val, so the smart cast lets it be used as a Boolean
                // without !!.
                writeInt(if (isHaveMultipleService) 1 else 0)
            } ?: writeInt(0)
        }
    }

    // Includes every property, private ones too; payInfoList is shown through its own toString.
    override fun toString(): String {
        return "BranotroServiceInfo(activityId=$activityId, name=$name, label=$label, activityEndTime=$activityEndTime, serviceId=$serviceId, serviceName=$serviceName, serviceState=$serviceState, servicePeriod=$servicePeriod, servicePeriodUnit=$servicePeriodUnit, serviceDueTime=$serviceDueTime, acceptPeriod=$acceptPeriod, acceptPeriodUnit=$acceptPeriodUnit, acceptDueTime=$acceptDueTime, purchaseDesc=$purchaseDesc, productIntro=$productIntro, productDetail=$productDetail, channel=$channel, donateNode=$donateNode, salePrice=$salePrice, marketPrice=$marketPrice, isDiscount=$isDiscount, payInfoList=$payInfoList, payType=$payType, insureH5Url=$insureH5Url, maintainPrice=$maintainPrice, activeTime=$activeTime, serviceBeginMonth=$serviceBeginMonth, exchanged=$exchanged, finalSort=$finalSort, nonLocalShopBuyUrl=$nonLocalShopBuyUrl, statSource=$statSource, isHaveMultipleService=$isHaveMultipleService)"
    }

    // Compares every field, private ones included. payInfoList is compared element by element, so
    // the result also depends on how BranotroServicePayInfo defines equality.
    override fun equals(other: Any?): Boolean {
        // The same instance is always equal, so the field checks are skipped.
        if (this === other) return true
        // Kotlin classes are final by default, so this check accepts only instances of this exact
        // class.
        if (other !is BranotroServiceInfo) return false

        if (activityId != other.activityId) return false
        if (name != other.name) return false
        if (label != other.label) return false
        if (activityEndTime != other.activityEndTime) return false
        if (serviceId != other.serviceId) return false
        if (serviceName != other.serviceName) return false
        if (serviceState != other.serviceState) return false
        if (servicePeriod != other.servicePeriod) return false
        if (servicePeriodUnit != other.servicePeriodUnit) return false
        if (serviceDueTime != other.serviceDueTime) return false
        if (acceptPeriod != other.acceptPeriod) return false
        if (acceptPeriodUnit != other.acceptPeriodUnit) return false
        if (acceptDueTime != other.acceptDueTime) return false
        if (purchaseDesc != other.purchaseDesc) return false
        if (productIntro != other.productIntro) return false
        if (productDetail != other.productDetail) return false
        if (channel != other.channel) return false
        if (donateNode != other.donateNode) return false
        if (salePrice != other.salePrice) return false
        if (marketPrice != other.marketPrice) return false
        if (isDiscount != other.isDiscount) return false
        // List equality also depends on order: the same pay infos in a different order compare
        // unequal.
        if (payInfoList != other.payInfoList) return false
        if (payType != other.payType) return false
        if (insureH5Url != other.insureH5Url) return false
        if (maintainPrice != other.maintainPrice) return false
        if (activeTime != other.activeTime) return false
        if (serviceBeginMonth != other.serviceBeginMonth) return false
        if (exchanged != other.exchanged) return false
        if (finalSort != other.finalSort) return false
        if (nonLocalShopBuyUrl != other.nonLocalShopBuyUrl) return false
        if (statSource != other.statSource) return false
        if (isHaveMultipleService != other.isHaveMultipleService) return false

        // Reached only when all 32 properties match.
        return true
    }

    // Hashes the same properties equals compares, so equal objects always get equal hash codes.
    override fun hashCode(): Int {
        // The Kotlin hashCode extension on a nullable value gives 0 for null, the same as the ?: 0
        // used below.
        var result = activityId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (activityEndTime?.hashCode() ?: 0)
        // An Int hashes to itself, so serviceId is added directly. With activityId, name, label
        // and activityEndTime all null and serviceId 5, result is 5 at this point; each later step
        // multiplies by 31 and adds the next hash, wrapping on Int overflow.
        result = 31 * result + serviceId
        result = 31 * result + (serviceName?.hashCode() ?: 0)
        result = 31 * result + (serviceState?.hashCode() ?: 0)
        result = 31 * result + (servicePeriod?.hashCode() ?: 0)
        result = 31 * result + (servicePeriodUnit?.hashCode() ?: 0)
        result = 31 * result + (serviceDueTime?.hashCode() ?: 0)
        result = 31 * result + (acceptPeriod?.hashCode() ?: 0)
        result = 31 * result + (acceptPeriodUnit?.hashCode() ?: 0)
        result = 31 * result + (acceptDueTime?.hashCode() ?: 0)
        result = 31 * result + (purchaseDesc?.hashCode() ?: 0)
        result = 31 * result + (productIntro?.hashCode() ?: 0)
        result = 31 * result + (productDetail?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (donateNode?.hashCode() ?: 0)
        result = 31 * result + (salePrice?.hashCode() ?: 0)
        result = 31 * result + (marketPrice?.hashCode() ?: 0)
        result = 31 * result + (isDiscount?.hashCode() ?: 0)
        // The list hash combines element hashes in order, matching the order-sensitive list
        // equality.
        result = 31 * result + (payInfoList?.hashCode() ?: 0)
        result = 31 * result + (payType?.hashCode() ?: 0)
        result = 31 * result + (insureH5Url?.hashCode() ?: 0)
        result = 31 * result + (maintainPrice?.hashCode() ?: 0)
        result = 31 * result + (activeTime?.hashCode() ?: 0)
        result = 31 * result + (serviceBeginMonth?.hashCode() ?: 0)
        result = 31 * result + (exchanged?.hashCode() ?: 0)
        result = 31 * result + (finalSort?.hashCode() ?: 0)
        result = 31 * result + (nonLocalShopBuyUrl?.hashCode() ?: 0)
        result = 31 * result + (statSource?.hashCode() ?: 0)
        result = 31 * result + (isHaveMultipleService?.hashCode() ?: 0)
        return result
    }

}
