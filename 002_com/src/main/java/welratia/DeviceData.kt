/*
 * Describes one device in the user's device list as read from JSON: codes and identifiers, model
 * name and picture, login and online state, sharing data, warranty and care details, MAC and
 * serial number. Two fields have no serialized name: a local picture resource and a Bluetooth
 * connection flag.
 */
package welratia

import com.google.gson.annotations.SerializedName
import com.vivo.space.component.share.deviceshare.EwDeviceShareData

/**
 * Every field except deviceModelImg, modelName and defaultImgRes has a default, so the secondary
 * constructor needs only those three. Only modelCode, modelName and blueToothConnected are var.
 */
data class DeviceData(
    @SerializedName("deviceCode")
    val deviceCode: String = "",
    @SerializedName("deviceModelImg")
    val deviceModelImg: String?,
    @SerializedName("deviceImgOrigin")
    val deviceImgOrigin: Int = 0,    //设备图片，0：按钢印设备匹配图片，1：设备图片由商品域服务返回
    @SerializedName("deviceType")
    val deviceType: String = "",
    @SerializedName("emmcid")
    val emmcid: String = "",
    @SerializedName("verifyCode")
    val verifyCode: String = "",
    @SerializedName("imei")
    val imei: String = "",
    @SerializedName("localDeviceFlag")
    val localDeviceFlag: Boolean? = true,
    @SerializedName("loginTime")
    val loginTime: String = "",
    @SerializedName("modelCode")
    var modelCode: String = "",
    @SerializedName("modelName")
    var modelName: String?,
    @SerializedName("onlineFlag")
    val onlineFlag: Int = 1,
    @SerializedName("shareVO")
    val shareVO: EwDeviceShareData? = null,
    @SerializedName("warrantyCardAndCareVo")
    val warrantyCardAndCare: WarrantyCardAndCareVo? = null,
    val defaultImgRes: Int,     //本地资源图片(根据deviceCode匹配)，
    var blueToothConnected: Boolean = false,
    @SerializedName("mac")
    val mainMac : String = "",
    @SerializedName("sn")
    val deviceSn : String = ""
) {
    /** The card of a device known only from the page's launch extras: picture, name and local picture. */
    constructor(imageUrl: String?, name: String?, defaultRes: Int) :
        this(deviceModelImg = imageUrl, modelName = name, defaultImgRes = defaultRes)
}
