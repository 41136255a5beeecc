/*
 * ARouter provider contract that parses a url string within a Context and reports the outcome as a
 * Boolean.
 */
package com.vivo.space.lib.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

@Deprecated("请重载SpaceOutRouterService中的openUrl方法")
public interface ParseUrlArouterService : IProvider {
    /**
     * 解析url
     */
    fun parseUrl(context: Context, uri: String): Boolean
}
