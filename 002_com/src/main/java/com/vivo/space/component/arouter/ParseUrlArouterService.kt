/*
 * Declares an ARouter provider that handles a route URL and reports through its Boolean result
 * whether it did.
 */
package com.vivo.space.component.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ParseUrlArouterService : IProvider {
    /**
     * 解析路由地址
     */
    fun parseUrl(context: Context?, url: String?): Boolean
}
