/*
 * Maps group "shop" to ARouter$$Group$$shop, whose three activity entries all carry group "shop";
 * a null map is ignored.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

class `ARouter$$Root$$business_shop` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String?, Class<out IRouteGroup?>?>?) {
        if (routes == null) {
            return
        }

        routes["shop"] = `ARouter$$Group$$shop`::class.java
    }
}
