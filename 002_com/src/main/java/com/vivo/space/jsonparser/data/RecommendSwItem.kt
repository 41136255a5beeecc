/*
 * Recommendation entity that isLegal accepts only when mServiceInsuranceFlag is 1, 2, 4 or 6, so
 * the default 0 fails.
 */
package com.vivo.space.jsonparser.data

import com.vivo.space.forum.normalentity.RecommendBaseData

class RecommendSwItem : RecommendBaseData() {
    //服务保障类型：合法值为 1、2、4、6
    var mServiceInsuranceFlag: Int = 0

    //服务保障标签数量
    var mServiceInsuranceNum: Int = 0

    /**
     * Not read by isLegal.
     */
    var mStateCode: Int = 0
    /**
     * 数据是否合法
     */
    override fun isLegal(): Boolean {
        return (mServiceInsuranceFlag == 1) ||
                (mServiceInsuranceFlag == 2) ||
                (mServiceInsuranceFlag == 4) ||
                (mServiceInsuranceFlag == 6)
    }
}
