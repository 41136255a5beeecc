/*
 * Supplies device and advertising identifiers to the SDK, with empty-string defaults so a host can
 * override only what it has.
 */
package com.evmerel.appstore.flutter.sdk.init.config

interface IIdentifier {

    fun getGuid(): String = ""

    fun getImei(): String

    fun getSn(): String

    fun getVaid(): String

    /**
     * 是否限制设置
     *
     * true: 表示限制（比如广告ID）
     * false：表示不限制，可以使用
     */
    fun getGaidLimited(): Boolean = true

    fun getGaid(): String = ""

    /**
     * Overrides only the three abstract getters, so guid and gaid stay empty and gaid limited
     * stays true.
     */
    object Default : IIdentifier {
        override fun getImei(): String = ""

        override fun getSn(): String = ""

        override fun getVaid(): String = ""
    }
}
