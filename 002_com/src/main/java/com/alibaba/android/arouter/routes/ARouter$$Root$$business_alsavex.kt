/*
 * Maps group "hardware" to ARouter$$Group$$hardware; the key differs from the module suffix
 * business_alsavex, and a null map is ignored.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$business_alsavex` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["hardware"] = `ARouter$$Group$$hardware`::class.java
    }
}
