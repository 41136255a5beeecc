/*
 * Maps a time to one of four live phases using the end times in TopPhaseTimeConfig, storing the
 * result in a companion field shared by all callers. resetPhase returns that field to BEFORE_PIC.
 */
package com.vivo.space.jsonparser.data

enum class TopLiveTimePhase {
    BEFORE_PIC,
    BEFORE_VIDEO,
    ON_LIVE,
    AFTER_PIC;

    companion object {
        private var currentTimePhase = BEFORE_PIC

        @JvmStatic
        fun resetPhase(): TopLiveTimePhase {
            currentTimePhase = BEFORE_PIC
            return currentTimePhase
        }

        @JvmStatic
        fun currentPhase(time: Long, timeConfig: TopPhaseTimeConfig): TopLiveTimePhase {
            return resolve(time, timeConfig)
        }

        @JvmStatic
        fun resolve(time: Long, timeConfig: TopPhaseTimeConfig): TopLiveTimePhase {
            // When only afterPicEnd is set above 0, AFTER_PIC is returned at once and the stored
            // phase is left unchanged. Otherwise bounds are checked in order with a strict
            // less-than. Past every bound with onLiveEnd of 0 or less, the stored phase is
            // returned as it was.
            when {
                // beforePic、beforeVideo、onLive都未配置，只配置了afterPic
                timeConfig.beforePicEnd == 0L && timeConfig.beforeVideoEnd == 0L && timeConfig.onLiveEnd == 0L
                        && timeConfig.afterPicEnd > 0L -> return AFTER_PIC

                time < timeConfig.beforePicEnd -> currentTimePhase = BEFORE_PIC

                time < timeConfig.beforeVideoEnd -> currentTimePhase = BEFORE_VIDEO

                time < timeConfig.onLiveEnd -> currentTimePhase = ON_LIVE

                timeConfig.onLiveEnd > 0 -> currentTimePhase = AFTER_PIC
            }
            return currentTimePhase
        }

    }

}
