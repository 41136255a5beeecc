/*
 * Registers a router service under its route path that passes URL handling to SpaceCommonUtil.
 * openUrl sets cookies, resolveUrl adds app info to the URL, and init does nothing.
 */
package com.vivo.space.utils

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.lib.arouter.WebUtilRouterService
import com.vivo.space.phonemanual.ui.ManualWebActivity

@Route(path = "/app/webview_util_service")
class WebUtilRouterServiceImpl : WebUtilRouterService {
    override fun openUrl(context: ManualWebActivity?, url: String?) {
        SpaceCommonUtil.setCookies(context, url, "", "", "")
    }

    override fun resolveUrl(context: ManualWebActivity?, url: String): String {
        return SpaceCommonUtil.appendAppInfo(context, url)
    }

    override fun init(context: Context) {}
}
