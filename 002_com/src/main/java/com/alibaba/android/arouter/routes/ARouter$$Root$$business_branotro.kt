package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/**
 * Key "branotro" must equal the group string in that group's RouteMeta entries.
 */
class `ARouter$$Root$$business_branotro` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["branotro"] = `ARouter$$Group$$branotro`::class.java
    }
}
