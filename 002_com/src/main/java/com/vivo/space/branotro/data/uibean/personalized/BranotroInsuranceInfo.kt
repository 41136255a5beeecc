/*
 * A service-plan product that adds a status flag, a picture type, and optional nested
 * broken-screen and extended insurance entries.
 */
package com.vivo.space.branotro.data.uibean.personalized

/**
 * 服务宝
 * */
class BranotroInsuranceInfo: BranotroUserClusterBaseOutProduct() {
    //1-动销购买 2-动销续费 4-延保中 6-动销延保
    var insuranceFlag = 0
    var serviceInsurancePicType = 0
    /**
     * Nested entries use this same class, so each one carries its own flag and picture type; null
     * means the entry is absent.
     */
    var brokenInsurance: BranotroInsuranceInfo? = null
    var extendedInsurance: BranotroInsuranceInfo? = null


    companion object {
        /**
         * 当前仅支持四种：
         * 动销购买
         * */
        const val STATUS_ONE = 1
        /**
         * 动销续费
         * */
        const val STATUS_TWO = 2
        /**
         * 延保中
         * */
        const val STATUS_FOUR = 4
        /**
         * 动销延保
         * */
        const val STATUS_SIX = 6

        /**
         * 延保宝
         */
        const val EXTENDED_INSURANCE = 200

        /**
         * 碎屏保
         */
        const val BROKEN_INSURANCE = 100
    }



}
