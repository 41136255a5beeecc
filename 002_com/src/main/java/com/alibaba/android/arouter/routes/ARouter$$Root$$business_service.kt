/*
 * Maps group "service" to ARouter$$Group$$service for lookups by path; with a null map nothing is
 * written.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$business_service` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["service"] = `ARouter$$Group$$service`::class.java
    }
}
