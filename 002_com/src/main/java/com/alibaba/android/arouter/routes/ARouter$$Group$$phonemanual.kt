/*
 * Adds the single phonemanual route to a caller's table: the key /phonemanual/manualWeb points at
 * ManualWebActivity, while its path argument is the lowercased /phonemanual/manualweb.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.phonemanual.ui.ManualWebActivity

public class `ARouter$$Group$$phonemanual` : IRouteGroup {
    public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        if (atlas == null) return
        atlas["/phonemanual/manualWeb"] = RouteMeta.build(RouteType.ACTIVITY,
                ManualWebActivity::class.java,
                "/phonemanual/manualweb",
                "phonemanual", null, -1, Int.MIN_VALUE)
    }
}
