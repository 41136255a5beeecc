/*
 * Maps a time to one of four live phases using the end times in LiveTimeStamps, remembering the
 * last result in a companion field shared by all callers. resetPhase returns that field to
 * BEFORE_PIC.
 */
package com.vivo.space.jsonparser.data

enum class MiddleLiveTimePhase {
    BEFORE_PIC, BEFORE_VIDEO, ON_LIVE, AFTER_PIC;

    companion object {
        private var currentTimePhase = BEFORE_PIC

        @JvmStatic
        fun resetPhase(): MiddleLiveTimePhase {
            currentTimePhase = BEFORE_PIC
            return currentTimePhase
        }

        @JvmStatic
        fun currentPhase(time: Long, timeStamps: LiveTimeStamps): MiddleLiveTimePhase {
            return resolve(time, timeStamps)
        }

        @JvmStatic
        fun resolve(time: Long, timeStamps: LiveTimeStamps): MiddleLiveTimePhase {
            // Bounds are checked in order with a strict less-than. Past every bound with onLiveEnd
            // of 0 or less, the previously stored phase is returned unchanged.
            if (time < timeStamps.beforePicEnd) {
                currentTimePhase = BEFORE_PIC
            } else if (time < timeStamps.beforeVideoEnd) {
                currentTimePhase = BEFORE_VIDEO
            } else if (time < timeStamps.onLiveEnd) {
                currentTimePhase = ON_LIVE
            } else if (timeStamps.onLiveEnd > 0) {
                currentTimePhase = AFTER_PIC
            }
            return currentTimePhase
        }

    }

}
