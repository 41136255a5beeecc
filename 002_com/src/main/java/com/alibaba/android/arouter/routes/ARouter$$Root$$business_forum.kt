/*
 * Maps group "forum" to ARouter$$Group$$forum, so paths under "/forum/" resolve through that
 * class; a null map is ignored.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$business_forum` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["forum"] = `ARouter$$Group$$forum`::class.java
    }
}
