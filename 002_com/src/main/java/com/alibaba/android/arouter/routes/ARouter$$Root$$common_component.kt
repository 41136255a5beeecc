/*
 * Maps group "component" to ARouter$$Group$$component; the key drops "common_" from the module
 * suffix, and a null map is ignored.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$common_component` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["component"] = `ARouter$$Group$$component`::class.java
    }
}
