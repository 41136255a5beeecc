/*
 * Fills ARouter's provider index for the app module. Each key is an interface's qualified name,
 * and each value is a PROVIDER RouteMeta that names the implementing class, its path and its
 * group. A lookup by service type goes through these keys, while the paths and groups tie each
 * entry to a route group. Entries are written by plain map assignment, so a key that is already
 * present is replaced by the later write.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.vivo.space.arouter.AgreePrivacyRouterServiceImpl
import com.vivo.space.arouter.NotificationRouterServiceImpl
import com.vivo.space.arouter.OutMessagePushRouterImpl
import com.vivo.space.arouter.ParseUrlServiceImpl
import com.vivo.space.live.api.LiveWindowService
import com.vivo.space.live.utils.SpaceLiveServiceImpl
import com.vivo.space.message.DelSessionActionService
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager
import com.vivo.space.utils.WebUtilRouterServiceImpl

class `ARouter$$Providers$$app` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String?, RouteMeta?>?) {
        // With a null map the method returns before writing any of the nine entries.
        if (providers == null) {
            return
        }

        // Paths here start with "/app/" and carry group "app", which matches a root key that
        // ARouter$$Root$$app registers.
        providers["com.vivo.space.lib.arouter.AgreePrivacyRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            AgreePrivacyRouterServiceImpl::class.java,
            "/app/agree_privacy",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        providers["com.vivo.space.forum.utils.IDeLSessionActionService"] = RouteMeta.build(
            RouteType.PROVIDER,
            DelSessionActionService::class.java,
            "/app/delMsgListActionService",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        providers["com.vivo.space.component.BaseActivity.LiveWindowInterface"] = RouteMeta.build(
            RouteType.PROVIDER,
            LiveWindowService::class.java,
            "/app/live_window",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        providers["com.vivo.space.component.arouter.AppNotificationRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            NotificationRouterServiceImpl::class.java,
            "/app/notification",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        providers["com.vivo.space.lib.arouter.OutMessagePushRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            OutMessagePushRouterImpl::class.java,
            "/app/out_message",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        providers["com.vivo.space.lib.arouter.ParseUrlArouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            ParseUrlServiceImpl::class.java,
            "/app/parse_url",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        // RecommendCacheDataManager is also registered as a provider, so it is reached through the
        // RecommendPreDataInterface name rather than its own class name.
        providers["com.vivo.space.component.BaseActivity.RecommendPreDataInterface"] = RouteMeta.build(
            RouteType.PROVIDER,
            RecommendCacheDataManager::class.java,
            "/app/recommend_cache_data",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        providers["com.vivo.space.lib.arouter.WebUtilRouterService"] = RouteMeta.build(
            RouteType.PROVIDER,
            WebUtilRouterServiceImpl::class.java,
            "/app/webview_util_service",
            "app",
            null,
            -1,
            Int.MIN_VALUE
        )
        // This is the only entry outside group "app". Its path and group match the "/space/live"
        // route in ARouter$$Group$$space, so a lookup by interface name and a lookup by path give
        // the same implementing class.
        providers["com.vivo.space.component.arouter.ISpaceLiveService"] = RouteMeta.build(
            RouteType.PROVIDER,
            SpaceLiveServiceImpl::class.java,
            "/space/live",
            "space",
            null,
            -1,
            Int.MIN_VALUE
        )
    }
}
