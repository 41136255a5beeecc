package com.vivo.space.live.view

import app.stats.VivoDataReportUtils
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.withContext

class LivePageCoverageCustomView {

    private suspend fun startDataReportTime() =
        withContext(n0_2.a()) {
            // 每30秒上报一次观看时长
            (0 until Int.MAX_VALUE).forEach {
                // Duration is taken before the wait, so each report leaves out the 30 seconds just
                // waited.
                var duration = System.currentTimeMillis() - lastTime
                LogUtils.verbose(TAG, "dataReportForLiveTimer duration:$duration")
                // This delay is where cancelling the caller stops the loop; otherwise it runs up
                // to Int.MAX_VALUE rounds.
                delay(30 * 1000)
                // A missing video id or live-times value is sent as an empty string; the event is
                // still reported.
                val videoId = roomInfo.videoId ?: ""
                val id = roomInfo.hostDetailInfo?.liveTimes ?: ""
                val map: HashMap<String, String> = HashMap()
                map.put("video_id", videoId)
                map.put("id", id)
                map.put("duration", duration.toString())
                map.put("page_code", "233")
                VivoDataReportUtils.reportImmediateEvent("00066|077", map)
            }
        }

    private suspend fun startDataReportTimeWithType() =
        withContext(n0_2.a()) {
            // 每30秒上报一次观看时长
            (0 until Int.MAX_VALUE).forEach {
                // Same timer as above, but elapsed time counts from lastTouchTime.
                var duration = System.currentTimeMillis() - lastTouchTime
                LogUtils.verbose(TAG, "dataReportForLiveTimer duration:$duration")
                delay(30 * 1000)
                val videoId = roomInfo.videoId ?: ""
                val id = roomInfo.hostDetailInfo?.liveTimes ?: ""
                val map: HashMap<String, String> = HashMap()
                map.put("video_id", videoId)
                map.put("id", id)
                map.put("duration", duration.toString())
                map.put("type", "1")
                VivoDataReportUtils.reportImmediateEvent("00265|077", map)

            }
        }

}
