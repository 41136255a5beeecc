/*
 * Insurance product entity holding a guarantee flag, a picture display type, and optional nested
 * extended-warranty and broken-screen entries of the same type.
 */
package com.vivo.space.jsonparser.personalized

 open class InsuranceInfo : BaseOutProduct() {
    /**
     * 服务保障类型
     */
    var insuranceFlag = 0

    /**
     * 服务宝模块是否按照图片进行展现的类型
     */
     var serviceInsurancePicType = 0

    //延长保修的信息
    var extendedInsurance: InsuranceInfo? = null

    //碎屏保的信息
    var brokenInsurance: InsuranceInfo? = null

    companion object {
        /**
         * These four values match the ones RecommendSwItem.isLegal accepts for its flag.
         */
        const val STATUS_ONE: Int = 1

        const val STATUS_TWO: Int = 2

        const val STATUS_FOUR: Int = 4

        const val STATUS_SIX: Int = 6

        //碎屏服务
        const val BROKEN_INSURANCE: Int = 100

        //延长保修
        const val EXTENDED_INSURANCE: Int = 200
    }
}
