/*
 * Holds a parsed update-check response. Every field is nullable. Because retcode defaults to -1, a
 * response without it counts as failed in OptionConfigHelper.
 */
package com.evmerel.appstore.flutter.sdk.option.data

/**
 * CheckResult
 *
 * @Desc check update result data
 */
data class CheckResult(
  val data: Data?,
  val message: String? = "",
  val retcode: Int? = -1
) {
  data class Data(
    val downloadUrl: String? = "",
    val versionName: String? = "",
    val curState: CurState?,
    val versionCode: Int? = 0,
    val fileSize: Long? = 0L,
    val fileMd5: String? = "",
    val upgradeLevel: Int? = 0,
    val appPkgName: String? = "",
    val pkgName: String? = ""
  )

  data class CurState(
    val hasNewVersion: Boolean? = false,
    val state: Int? = 0
  )
}
