/*
 * Exposes URL handling as an ARouter service at /app/parse_url; each URL is logged, then passed to
 * CommonStartHelper.parseUrl2 with false, and that result is returned.
 */
package com.vivo.space.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.utils.CommonStartHelper
import logging.LogHelper

@Route(path = "/app/parse_url")
class ParseUrlServiceImpl : com.vivo.space.lib.arouter.ParseUrlArouterService {
    override fun init(context: Context) {

    }

    override fun parseUrl(context: Context, url: String): Boolean {
        LogHelper.logValue("parseUrl url=", url, "ParseUrlServiceImpl")
        return CommonStartHelper.parseUrl2(context, url, false)
    }
}
