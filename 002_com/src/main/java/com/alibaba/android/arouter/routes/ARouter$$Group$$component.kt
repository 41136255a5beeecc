/*
 * Adds the two PROVIDER routes of the "component" group, forum auth and user info, to the router's
 * map. loadInto is the only method, and the class keeps no state.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.component.arouter.UserInfoServiceImpl
import com.vivo.space.component.forumauth.ForumAuthServiceImpl

/**
 * Route table of the "component" group; the router loads this class by its name.
 */
class `ARouter$$Group$$component` : IRouteGroup {
  /**
   * With a null atlas both safe-call puts are skipped. Otherwise each put adds or replaces the
   * entry for its path, and both pass the group "component", which matches their first path
   * segment.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/component/forum_auth", RouteMeta.build(RouteType.PROVIDER, ForumAuthServiceImpl::class.java, "/component/forum_auth", "component", null, -1, Int.MIN_VALUE))
    atlas?.put("/component/user_info_manager", RouteMeta.build(RouteType.PROVIDER, UserInfoServiceImpl::class.java, "/component/user_info_manager", "component", null, -1, Int.MIN_VALUE))
  }
}
