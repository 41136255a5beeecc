/*
 * List item that holds a package name, optional app entries and a download callback; each AppEntry
 * carries a package name, label, icon and installed state.
 */
package com.vivo.space.service.jsonparser.customservice

import android.graphics.drawable.Drawable
import com.vivo.space.service.customservice.download.DownloadCallback

class CtsLocateAppItem(
    var pkg: String?,
    var appList: ArrayList<AppEntry>? = null,
    var downloadCallBack: DownloadCallback? = null
) : CustomServiceItem() {

    class AppEntry(
        val pkgName:String?,
        val label:String?,
        val icon:Drawable?,
        val installed:Boolean,
    )
}
