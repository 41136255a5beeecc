/*
 * Checks made before a module download. The reason of each check describes the failure it stands
 * for, except AllConditionSatisfy, whose reason reports success.
 */
package com.evmerel.appstore.flutter.sdk.download.condition

import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.module.config.GlobalConfig
import kotlin.math.abs

abstract class DownloadCondition(
    val reason: String
) : IDownloadCondition {
    override fun toString(): String = reason

    object DownloadEnable : DownloadCondition("Download switch is not Enable") {
        override fun isSatisfy(): Boolean {
            return GlobalConfig.isDownloadEnable()
        }
    }

    /**
     * The reason is built at construction, so it shows the URL as it was then, before trimming.
     */
    class UrlValid(private val moduleInfo: ModuleInfo) : DownloadCondition("Url is invalid, ${moduleInfo.getDownloadUrl()}") {
        override fun isSatisfy(): Boolean {
            return moduleInfo.getDownloadUrl().trim().isNotEmpty()
        }
    }

    class NotDownloading(private val moduleInfo: ModuleInfo) : DownloadCondition("not in Downloading") {
        override fun isSatisfy(): Boolean {
            return moduleInfo.isDownloading().not()
        }
    }

    class Frequency(private val moduleInfo: ModuleInfo) : DownloadCondition("interval not Satisfy") {
        /**
         * Download frequency limit. (unit = second)
         */
        override fun isSatisfy(): Boolean {
            // With an interval of 60 the limit is 60000 ms. A download 30 s ago fails, and one 61
            // s ago passes. Exactly 60000 fails because the test is strict, and abs treats a
            // future timestamp by its distance.
            return abs(System.currentTimeMillis() - moduleInfo.lastDownloadTime()) > GlobalConfig.downloadInterval() * 1000L
        }
    }

    object AllConditionSatisfy : DownloadCondition("All Download Condition is Satisfy") {
        override fun isSatisfy(): Boolean {
            return true
        }
    }
}
