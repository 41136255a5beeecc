/*
 * ARouter provider contract that opens or resolves a url for a ManualWebActivity that may be null.
 */
package com.vivo.space.lib.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.vivo.space.phonemanual.ui.ManualWebActivity

public interface WebUtilRouterService : IProvider {
    fun openUrl(activity: ManualWebActivity?, url: String?)

    fun resolveUrl(activity: ManualWebActivity?, url: String): String
}
