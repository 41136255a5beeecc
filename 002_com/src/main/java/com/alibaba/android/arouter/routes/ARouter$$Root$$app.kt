/*
 * Maps the group names "app" and "space" to the classes that register their routes; a null map is
 * left untouched.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$app` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["app"] = `ARouter$$Group$$app`::class.java
        routes["space"] = `ARouter$$Group$$space`::class.java
    }
}
