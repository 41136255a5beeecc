/*
 * Insurance product entry adding an image list plus flag, state-code and count fields, all -1
 * until set; toString prints only those three numbers.
 */
package com.vivo.space.jsonparser.data

/**
 * 保险信息实体
 */
open class InsuranceInfo : BaseOutProduct() {
  var mImageList: ArrayList<ImageItem> = ArrayList()

  /**
   * Being an inner class, an ImageItem can only be created through an enclosing InsuranceInfo
   * instance.
   */
  inner class ImageItem {
    var imageType = -1
    var imageUrl: String = ""
  }

  companion object {
    const val STATUS_ONE = 1
    const val STATUS_TWO = 2
    const val STATUS_THREE = 3
    const val STATUS_FOUR = 4
    const val STATUS_FIVE = 5
    const val STATUS_SIX = 6
    const val STATUS_SEVEN = 7

    /**
     * Value 1 here equals STATUS_ONE.
     */
    const val STATUS_REJEST = 1
    const val STATUS_UNREJEST = 0
  }

  //服务保险标记
  var mServiceInsuranceFlag = -1

  //状态码
  var mStateCode = -1

  //服务保险次数
  var mServiceInsuranceNum = -1

  override fun toString(): String {
    return "OutProductInfo(mServiceInsuranceFlag=$mServiceInsuranceFlag" +
        ", mStateCode=$mStateCode" +
        ", mServiceInsuranceNum=$mServiceInsuranceNum)"
  }
}
