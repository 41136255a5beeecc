/*
 * Adds one provider route to a caller's table under the hardware group: the key
 * /hardware/fault_check_manager maps to FenlaLinRouterServiceImpl with no extras, and a null table
 * is left untouched.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.fenlalin.utils.FenlaLinRouterServiceImpl

public class `ARouter$$Group$$hardware` : IRouteGroup {
    public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        if (atlas == null) return
        atlas["/hardware/fault_check_manager"] = RouteMeta.build(RouteType.PROVIDER,
                FenlaLinRouterServiceImpl::class.java,
                "/hardware/fault_check_manager",
                "hardware", null, -1, Int.MIN_VALUE)
    }
}
