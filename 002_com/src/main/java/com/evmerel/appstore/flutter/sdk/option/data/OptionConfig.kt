/*
 * Holds the store backend configuration: a module list plus global download and enable switches.
 */
package com.evmerel.appstore.flutter.sdk.option.data

/** flutter 商店后端配置模块 */
data class OptionConfig(
    val moduleList: MutableList<OptionModule>,
    val downloadEnable: Boolean = true,
    val downloadInterval: Long = 0,
    val enable: Boolean = true,
) {
    companion object {
        /**
         * Leaves the defaults in place: downloads on, interval 0, enabled.
         */
        fun get(list: MutableList<OptionModule>) =
            OptionConfig(list)
    }
}
