/*
 * Holds the state of one AI welcome bubble. AiLlmWelcomeDelegate reads serveQuestion and both
 * flags, and it clears isHideSoftKeyboard after the first bind.
 */
package com.vivo.space.service.customservice.aillm

import com.vivo.space.service.jsonparser.customservice.CustomServiceItem

class AiLlmWelcomeItem @JvmOverloads constructor(
    // 是否是从快捷入口机器人入口过来的
    var isFromQuickMenu: Boolean = false,
    // 本地模拟的用户发送的消息，仅仅用于展示内容
    var userQuestion: String? = "",
    // 本地兜底话术展示的内容
    var serveAnswer: String? = "",
    // 发送给后台的问题内容
    var serveQuestion: String? = "",
    var isHideSoftKeyboard: Boolean = false
) : CustomServiceItem() {
}
