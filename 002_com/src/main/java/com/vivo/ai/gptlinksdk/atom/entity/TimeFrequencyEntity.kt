/*
 * Describes how often something repeats, and for weekly repetition on which weekdays.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class TimeFrequencyEntity(val frequency: FrequencyType):Entity() {
    enum class FrequencyType{
        ONCE, EVERY_DAY, EVERY_WEEK, EVERY_MONTH, EVERY_YEAR, WEEKDAYS, WEEKENDS, BIG_SMALL_WEEK, SMALL_BIG_WEEK
    }

    enum class WeekType{
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }
    /**
     * Starts empty, so callers must fill it after construction when the frequency is EVERY_WEEK.
     */
    var weeks: Array<WeekType> = emptyArray()

    override fun validate(): Boolean {
        // Only EVERY_WEEK needs weekdays, so EVERY_WEEK with no weeks fails while EVERY_DAY with
        // no weeks passes.
        return when(frequency) {
            FrequencyType.EVERY_WEEK -> {
                weeks.isNotEmpty()
            }
            else -> {
                true
            }
        }
    }
}
