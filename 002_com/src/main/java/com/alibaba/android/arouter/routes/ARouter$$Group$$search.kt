/*
 * Adds one activity route, /search/search_activity to SearchActivity, under the search group with
 * no declared extras. A null table makes loadInto return without writing anything.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.search.SearchActivity

public class `ARouter$$Group$$search` : IRouteGroup {
    public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        if (atlas == null) return
        atlas["/search/search_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                SearchActivity::class.java,
                "/search/search_activity",
                "search", null, -1, Int.MIN_VALUE)
    }
}
