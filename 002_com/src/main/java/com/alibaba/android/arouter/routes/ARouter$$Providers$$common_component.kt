/*
 * Registers two service providers in ARouter's provider index, keyed by interface name. Both use
 * group "component" and paths under "/component/", matching the key that
 * ARouter$$Root$$common_component maps to ARouter$$Group$$component.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.vivo.space.component.arouter.UserInfoServiceImpl
import com.vivo.space.component.forumauth.ForumAuthServiceImpl

class `ARouter$$Providers$$common_component` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String?, RouteMeta?>?) {
        // A null map returns early with nothing written.
        if (providers == null) {
            return
        }

        providers["com.vivo.space.lib.arouter.ForumAuthRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            ForumAuthServiceImpl::class.java,
            "/component/forum_auth",
            "component",
            null,
            -1,
            Int.MIN_VALUE
        )
        // The module suffix common_component differs from the group string, which is just
        // "component".
        providers["com.vivo.space.lib.arouter.UserInfoRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            UserInfoServiceImpl::class.java,
            "/component/user_info_manager",
            "component",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
