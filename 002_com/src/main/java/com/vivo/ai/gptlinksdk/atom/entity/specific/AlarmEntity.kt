/*
 * Describes an alarm by hour and minute, with an optional id, name and enabled flag set after
 * construction.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class AlarmEntity(
    val hour: Int, // 从0-24
    val minute: Int  // 从0-60
): Entity() {
    var alarmID: String? = null
    var name: String? = null // 闹钟的命名，可能为空
    var enabled: Boolean? = null // 闹钟开关是否打开
    /**
     * Negative values fail: hour -1 or minute -5 is rejected.
     */
    override fun validate(): Boolean {
        //合理性检查
        return 0 <= hour && hour < 25 && 0 <= minute && minute < 61
    }
}
