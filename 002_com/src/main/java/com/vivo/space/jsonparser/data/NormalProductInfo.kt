/*
 * Ordinary content entry with the same three -1-initialised fields and toString as InsuranceInfo,
 * but no image list.
 */
package com.vivo.space.jsonparser.data

/**
 * 普通内容
 */
open class NormalProductInfo : BaseOutProduct() {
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
