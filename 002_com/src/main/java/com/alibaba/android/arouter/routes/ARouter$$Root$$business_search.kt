/*
 * Maps group "search" to ARouter$$Group$$search for lookups by path; with a null map the method
 * writes nothing.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$business_search` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["search"] = `ARouter$$Group$$search`::class.java
    }
}
