/*
 * Registers one provider route, "/space/live", under group "space", which is the key
 * ARouter$$Root$$app maps to this class.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.live.utils.SpaceLiveServiceImpl

class `ARouter$$Group$$space` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String?, RouteMeta?>?) {
        if (atlas == null) {
            return
        }

        // ARouter$$Providers$$app registers this same class, path and group under an
        // interface-name key, so both lookups reach one implementation.
        atlas["/space/live"] = RouteMeta.build(
            RouteType.PROVIDER,
            SpaceLiveServiceImpl::class.java,
            "/space/live",
            "space",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
