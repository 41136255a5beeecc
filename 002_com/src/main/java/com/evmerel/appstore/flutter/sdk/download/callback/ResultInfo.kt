/*
 * Outcome codes for the download, unzip, move and update steps, each pairing a number with a
 * message; the resume and md5 failures use 51 and 52.
 */
package com.evmerel.appstore.flutter.sdk.download.callback

enum class ResultInfo(val code: Int, val message: String) {
    Success(1, "all is success"),
    Exception(2, "unknown exception"),

    ConditionNotSatisfy(3, "download condition not satisfy"),

    RequestFailed(4, "request occur error"),
    ResponseFailed(5, "response occur error"),

    ResumeDownloadFailed(51, "cannot resume download"),
    CheckMd5Failed(52, "check md5 failed"),

    UnzipFailed(6, "unzip failed"),
    MoveFailed(7, "move unzip file failed"),

    CheckUpdateFailed(8, "check update failed"),

    ConfigNotSatisfy(9, "config not satisfy"),

    ;

    /**
     * For example, Success gives code=1 ,message="all is success".
     */
    val info = "code=$code ,message=\"$message\""
}
