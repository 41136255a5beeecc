/*
 * Describes one module entry: its name, its owning package, and its enable and auto-notify flags.
 */
package com.evmerel.appstore.flutter.sdk.option.data

import com.evmerel.appstore.flutter.sdk.init.VFlutter

/** 对应 flutter 商店后端配置模块的实体类 */
data class OptionModule(
    val enable: Boolean = true,
    val autoNotify: Boolean = false,
    val moduleName: String = "",
    val packageName: String = ""
) {
    companion object {
        /**
         * packageName comes from the SDK context, or is empty if that context is null.
         */
        fun get(moduleId: String) =
            OptionModule(moduleName = moduleId, packageName = VFlutter.context?.packageName ?: "")
    }
}
