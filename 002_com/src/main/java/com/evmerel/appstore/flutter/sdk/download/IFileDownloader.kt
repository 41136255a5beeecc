/*
 * Contract for downloading a URL into saveFile for a module, reporting a ResultInfo outcome.
 */
package com.evmerel.appstore.flutter.sdk.download

import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import java.io.File

interface IFileDownloader {
    fun download(
        moduleId: String,
        url: String,
        saveFile: File,
        methodGet: Boolean,
        listener: (ResultInfo) -> Unit
    )
}
