/*
 * Holds one experience store record as Gson maps it from JSON, and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * ExperienceStoreCreator reads them back in that same order, so the two must change together.
 * Nullable numbers, the booleans, the employee info and the card list carry a leading 0/1 presence
 * flag, while strings and the tag list rely on the Parcel's own null handling. Nested EmployeeInfo
 * and BizCardElement objects write and rebuild their fields inline in this same stream through
 * their own parcel code.
 */
package com.vivo.space.service.centerpage.center

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Private fields such as organizationType, area, deviceType and hasActivity cannot be read from
 * outside, but they still go through Gson and the parcel round trip unchanged.
 */
data class ExperienceStore(
    @SerializedName("thirdOrganizationId")
    val thirdOrganizationId: Int?,
    /**
     * 第三方类型
     */
    @SerializedName("organizationType")
    private val organizationType: String?,
    /**
     * 距离当前位置
     */
    @SerializedName("distance")
    val distance: String?,
    /**
     * 详细地址
     */
    @SerializedName("detailAddress")
    val detailAddress: String?,
    /**
     * 体验店名
     */
    @SerializedName("name")
    val name: String?,
    /**
     * 经度
     */
    @SerializedName("longitude")
    val longitude: Double?,
    /**
     * 纬度
     */
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("virtualStoreId")
    private val virtualStoreId: Int?,
    /**
     * 营业时间
     */
    @SerializedName("businessTime")
    val businessTime: String?,
    /*省份*/
    @SerializedName("province")
    val province: String?,
    /*城市*/
    @SerializedName("city")
    val city: String?,
    /*区/县*/
    @SerializedName("area")
    private val area: String?,
    /*门店链接*/
    @SerializedName("link")
    val link: String?,
    /**
     * 电话
     */
    @SerializedName("phone")
    val phone: String?,
    /**
     * 门店标签
     */
    @SerializedName("serviceTagList")
    val serviceTagList: List<String?>?,
    /**
     * 是否专营店
     */
    @SerializedName("exclusiveStore")
    val exclusiveStore: Boolean?,
    /*员工信息*/
    @SerializedName("employeeInfo")
    val employeeInfo: EmployeeInfo?,
    /*名片item列表*/
    @SerializedName("bizCardElements")
    val bizCardElements: List<BizCardElement>?,
    /**
     * 门店头像地址
     */
    @SerializedName("headImgUrl")
    val headImgUrl: String?,
    /**
     * 设备类型
     */
    @SerializedName("deviceType")
    private val deviceType: String?,
    /*当前门店是否有体验活动*/
    @SerializedName("hasActivity")
    private val hasActivity: Boolean?,
    /*门店跳转类型*/
    @SerializedName("storeJumpType")
    val storeJumpType: Int?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcelable machinery
         * finds the creator; without it the field would stay hidden behind the companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExperienceStore> = ExperienceStoreCreator()
    }

    /**
     * The no-arg form sets thirdOrganizationId, virtualStoreId and storeJumpType to 0, both
     * coordinates to 0.0, exclusiveStore and hasActivity to false, and every other field to null.
     */
    constructor() : this(0, null, null, null, null, 0.0, 0.0, 0, null, null, null, null, null, null, null, false, null, null, null, null, false, 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as 0 alone for null, or as 1 followed by the value, so an id
        // of 42 becomes 1, 42; the reader checks the flag before it reads any value.
        if (thirdOrganizationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thirdOrganizationId)
        }
        parcel.writeString(organizationType)
        parcel.writeString(distance)
        parcel.writeString(detailAddress)
        parcel.writeString(name)
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (virtualStoreId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(virtualStoreId)
        }
        parcel.writeString(businessTime)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(link)
        parcel.writeString(phone)
        // There is no presence flag here, because writeStringList encodes null itself and
        // createStringArrayList in the creator decodes it.
        parcel.writeStringList(serviceTagList)
        if (exclusiveStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the flag: true gives 1, 1, false gives 1, 0,
            // and null gives just 0.
            parcel.writeInt(if (exclusiveStore) 1 else 0)
        }
        if (employeeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // EmployeeInfo writes its own fields straight into this parcel, so its layout sits in
            // the middle of this stream and must match what EmployeeInfo.CREATOR reads.
            employeeInfo.writeToParcel(parcel, flags)
        }
        // Null and empty lists stay distinct: null writes 0, an empty list writes 1, 0, and two
        // cards write 1, 2 followed by each card's fields in list order.
        if (bizCardElements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bizCardElements.size)
            val writeIterator = bizCardElements.iterator()
            while (writeIterator.hasNext()) {
                writeIterator.next().writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(headImgUrl)
        parcel.writeString(deviceType)
        if (hasActivity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasActivity) 1 else 0)
        }
        if (storeJumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storeJumpType)
        }
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values are read in exactly the order writeToParcel wrote them, with each flag consumed
     * before its value; reordering any line shifts every later field.
     */
    class ExperienceStoreCreator : Parcelable.Creator<ExperienceStore> {
        override fun createFromParcel(parcel: Parcel): ExperienceStore {
            val tempThirdOrganizationId = if (parcel.readInt() == 0) null else parcel.readInt()
            val tempOrganizationType = parcel.readString()
            val tempDistance = parcel.readString()
            val tempDetailAddress = parcel.readString()
            val tempName = parcel.readString()
            val tempLongitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val tempLatitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val tempVirtualStoreId = if (parcel.readInt() == 0) null else parcel.readInt()
            val tempBusinessTime = parcel.readString()
            val tempProvince = parcel.readString()
            val tempCity = parcel.readString()
            val tempArea = parcel.readString()
            val tempLink = parcel.readString()
            val tempPhone = parcel.readString()
            val tempServiceTagList = parcel.createStringArrayList()
            // The second int turns back into a Boolean, where any nonzero value means true.
            val tempExclusiveStore =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val tempEmployeeInfo = if (parcel.readInt() == 0) null else EmployeeInfo.CREATOR.createFromParcel(parcel)
            val tempBizCardElements = if (parcel.readInt() == 0) {
                null
            } else {
                // count is the size the writer stored, so the loop rebuilds that many cards, each
                // reading its own bytes from the shared parcel.
                val count = parcel.readInt()
                val rtn = ArrayList<BizCardElement>(count)
                var index = 0
                while (index != count) {
                    rtn.add(BizCardElement.CREATOR.createFromParcel(parcel))
                    index++
                }
                rtn
            }
            val tempHeadImgUrl = parcel.readString()
            val tempDeviceType = parcel.readString()
            val tempHasActivity =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val tempStoreJumpType = if (parcel.readInt() == 0) null else parcel.readInt()
            // Named arguments tie each temporary value to its field whatever the constructor's
            // parameter order.
            return ExperienceStore(
                thirdOrganizationId = tempThirdOrganizationId,
                organizationType = tempOrganizationType,
                distance = tempDistance,
                detailAddress = tempDetailAddress,
                name = tempName,
                longitude = tempLongitude,
                latitude = tempLatitude,
                virtualStoreId = tempVirtualStoreId,
                businessTime = tempBusinessTime,
                province = tempProvince,
                city = tempCity,
                area = tempArea,
                link = tempLink,
                phone = tempPhone,
                serviceTagList = tempServiceTagList,
                exclusiveStore = tempExclusiveStore,
                employeeInfo = tempEmployeeInfo,
                bizCardElements = tempBizCardElements,
                headImgUrl = tempHeadImgUrl,
                deviceType = tempDeviceType,
                hasActivity = tempHasActivity,
                storeJumpType = tempStoreJumpType
            )
        }

        /**
         * This supports reading arrays of this type from a parcel; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ExperienceStore?> {
            return arrayOfNulls(size)
        }
    }

}
