package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity
import com.vivo.space.branotro.activity.BranotroHomeActivity
import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity
import com.vivo.space.branotro.utils.BranotroArouterServiceImpl
import com.vivo.space.film.activity.FilmDetailActivity

/**
 * Route table of the "branotro" group; the router loads this class by its name.
 */
class `ARouter$$Group$$branotro` : IRouteGroup {
  /**
   * Film detail is filed under the "branotro" group even though its class lives in another
   * package, so it loads with this table. A null atlas registers nothing.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/branotro/branotro_activity", RouteMeta.build(RouteType.ACTIVITY, BranotroHomeActivity::class.java, "/branotro/branotro_activity", "branotro", null, -1, Int.MIN_VALUE))
    atlas?.put("/branotro/branotro_manager", RouteMeta.build(RouteType.PROVIDER, BranotroArouterServiceImpl::class.java, "/branotro/branotro_manager", "branotro", null, -1, Int.MIN_VALUE))
    // The key has a double underscore before "activity", and callers must use it exactly as
    // written.
    atlas?.put("/branotro/film_detail__activity", RouteMeta.build(RouteType.ACTIVITY, FilmDetailActivity::class.java, "/branotro/film_detail__activity", "branotro", null, -1, Int.MIN_VALUE))
    atlas?.put("/branotro/protect_detail_activity", RouteMeta.build(RouteType.ACTIVITY, BranotroProtectDetailActivity::class.java, "/branotro/protect_detail_activity", "branotro", null, -1, Int.MIN_VALUE))
    atlas?.put("/branotro/renew_evaluate_activity", RouteMeta.build(RouteType.ACTIVITY, EwRenewEvaluateActivity::class.java, "/branotro/renew_evaluate_activity", "branotro", null, -1, Int.MIN_VALUE))
  }
}
