/*
 * A single test that reports whether a download condition holds.
 */
package com.evmerel.appstore.flutter.sdk.download.condition

interface IDownloadCondition {
    fun isSatisfy(): Boolean
}
