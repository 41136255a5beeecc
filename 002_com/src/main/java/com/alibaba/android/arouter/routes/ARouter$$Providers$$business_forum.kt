/*
 * Registers the forum module's two service providers in ARouter's provider index, keyed by
 * interface name. Each has a path under "/forum/" and group "forum", which is the key
 * ARouter$$Root$$business_forum uses.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.vivo.space.forum.at.ForumAtTextHelperServiceImpl
import com.vivo.space.forum.utils.PushRouterServiceImpl

class `ARouter$$Providers$$business_forum` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String?, RouteMeta?>?) {
        // With a null map nothing is registered.
        if (providers == null) {
            return
        }

        providers["com.vivo.space.component.arouter.ForumAtTextHelperArouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            ForumAtTextHelperServiceImpl::class.java,
            "/forum/forum_at_text_helper",
            "forum",
            null,
            -1,
            Int.MIN_VALUE
        )
        // Assignment replaces any earlier entry with this key, so if another module registers the
        // PushRouterService name, load order decides which entry is kept.
        providers["com.vivo.space.lib.arouter.PushRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            PushRouterServiceImpl::class.java,
            "/forum/push_router",
            "forum",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
