/*
 * Holds a start and an end time of day as hour and minute integers.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class TimePointRangeEntity(
    var startHourInt:Int,
    var startMinuteInt:Int,
    var endHourInt:Int,
    var endMinuteInt:Int): Entity(){
    override fun validate(): Boolean {
        // The end must come strictly after the start: 9:30 to 9:45 passes, 9:30 to 9:30 fails, and
        // 22:00 to 06:00 fails.
        return startHourInt in 0..24 && startMinuteInt in 0..60 && endHourInt in 0..24
                && endMinuteInt in 0..60 && (startHourInt < endHourInt || (startHourInt == endHourInt &&
                startMinuteInt < endMinuteInt))
    }

}
