/*
 * Fills a route map handed in by the router with the thirty-one destinations of the "app" group:
 * eighteen ACTIVITY, five FRAGMENT and eight PROVIDER entries. Each entry is keyed by its path
 * string and holds a RouteMeta that pairs a RouteType with the target class, the path and the
 * group name. The single loadInto method is the whole flow: the router passes its map in, each put
 * adds or replaces one entry, and later lookups read that map by key. The class keeps no state, so
 * a second call rewrites the same thirty-one keys with equal values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.arouter.AgreePrivacyRouterServiceImpl
import com.vivo.space.arouter.NotificationRouterServiceImpl
import com.vivo.space.arouter.OutMessagePushRouterImpl
import com.vivo.space.arouter.ParseUrlServiceImpl
import com.vivo.space.live.LiveNoticeActivity
import com.vivo.space.live.api.LiveWindowService
import com.vivo.space.message.DelSessionActionService
import com.vivo.space.message.MessageSessionListActivity
import com.vivo.space.message.NormalMessageDetailActivity
import com.vivo.space.ui.VivoSpaceTabActivity
import com.vivo.space.ui.album.AlbumActivity
import com.vivo.space.ui.cts.CtsWebFragment
import com.vivo.space.ui.forum.ForumTabWebFragment
import com.vivo.space.ui.gps.GPSDetectionActivity
import com.vivo.space.ui.alsavex.FenlaLinWebFragment
import com.vivo.space.ui.imagepick.CameraActivity
import com.vivo.space.ui.imagepick.VideoConfirmActivity
import com.vivo.space.ui.imagepick.VideoEditorActivity
import com.vivo.space.ui.manage.PersonalCollectionActivity
import com.vivo.space.ui.media.MediaActivity
import com.vivo.space.ui.recommend.BrandNewsListActivity
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager
import com.vivo.space.ui.startpage.PrivacyActivity
import com.vivo.space.ui.third.ThirdPhoneAccountCenterActivity
import com.vivo.space.ui.third.ThirdPhoneTokenActivity
import com.vivo.space.ui.vpick.showpost.VPickShowPostDetailActivity
import com.vivo.space.utils.WebUtilRouterServiceImpl
import com.vivo.space.web.ComplianceListActivity
import com.vivo.space.web.BranotroWebFragment
import com.vivo.space.web.WebActivity
import com.vivo.space.web.WebFragment

/**
 * Route table of the "app" group; the router loads this class by its name.
 */
class `ARouter$$Group$$app` : IRouteGroup {
  /**
   * The safe call on every put means a null atlas registers nothing and raises no error. Because
   * each put replaces any entry already stored under the same key, the order of the lines does not
   * change what lookups return.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    // Every entry passes "app" as the group, which matches the first segment of its path, and
    // passes -1 and Int.MIN_VALUE unchanged as the last two build arguments, priority and extra.
    atlas?.put("/app/agree_privacy", RouteMeta.build(RouteType.PROVIDER, AgreePrivacyRouterServiceImpl::class.java, "/app/agree_privacy", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/album_activity", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity::class.java, "/app/album_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/brand_newslist_activity", RouteMeta.build(RouteType.ACTIVITY, BrandNewsListActivity::class.java, "/app/brand_newslist_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/compliance_list_activity", RouteMeta.build(RouteType.ACTIVITY, ComplianceListActivity::class.java, "/app/compliance_list_activity", "app", null, -1, Int.MIN_VALUE))
    // This is one of five FRAGMENT routes in this table; the others are the branotro, fault check,
    // forum tab and plain web fragments.
    atlas?.put("/app/cts_web_fragment", RouteMeta.build(RouteType.FRAGMENT, CtsWebFragment::class.java, "/app/cts_web_fragment", "app", null, -1, Int.MIN_VALUE))
    // The map key keeps its mixed case, but the path stored inside the RouteMeta is all lower
    // case. Code that compares against the meta's path must use "/app/delmsglistactionservice",
    // while a lookup in the map must use the key as written.
    atlas?.put("/app/delMsgListActionService", RouteMeta.build(RouteType.PROVIDER, DelSessionActionService::class.java, "/app/delmsglistactionservice", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/branotro_web_fragment", RouteMeta.build(RouteType.FRAGMENT, BranotroWebFragment::class.java, "/app/branotro_web_fragment", "app", null, -1, Int.MIN_VALUE))
    // The key text differs from the class name. Callers reach this fragment only through the key
    // string, so renaming the class changes only this line, while renaming the key breaks every
    // caller that still uses the old path.
    atlas?.put("/app/fault_check_web_fragment", RouteMeta.build(RouteType.FRAGMENT, FenlaLinWebFragment::class.java, "/app/fault_check_web_fragment", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/forum_tab_web_fragment", RouteMeta.build(RouteType.FRAGMENT, ForumTabWebFragment::class.java, "/app/forum_tab_web_fragment", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/gps_detection_activity", RouteMeta.build(RouteType.ACTIVITY, GPSDetectionActivity::class.java, "/app/gps_detection_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/live_window", RouteMeta.build(RouteType.PROVIDER, LiveWindowService::class.java, "/app/live_window", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/media_activity", RouteMeta.build(RouteType.ACTIVITY, MediaActivity::class.java, "/app/media_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/message_session_list_activity", RouteMeta.build(RouteType.ACTIVITY, MessageSessionListActivity::class.java, "/app/message_session_list_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/normal_message_detail_activity", RouteMeta.build(RouteType.ACTIVITY, NormalMessageDetailActivity::class.java, "/app/normal_message_detail_activity", "app", null, -1, Int.MIN_VALUE))
    // This is the only route here with a parameter-type map. It has three names: sessionId and
    // roomId both get 8, and liveRoomInfo gets 10. The codes are stored as given, and renaming a
    // key here changes what is recorded for this route.
    atlas?.put("/app/notice_activity", RouteMeta.build(RouteType.ACTIVITY, LiveNoticeActivity::class.java, "/app/notice_activity", "app", mutableMapOf(Pair("sessionId", 8), Pair("liveRoomInfo", 10), Pair("roomId", 8)), -1, Int.MIN_VALUE))
    atlas?.put("/app/notification", RouteMeta.build(RouteType.PROVIDER, NotificationRouterServiceImpl::class.java, "/app/notification", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/out_message", RouteMeta.build(RouteType.PROVIDER, OutMessagePushRouterImpl::class.java, "/app/out_message", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/parse_url", RouteMeta.build(RouteType.PROVIDER, ParseUrlServiceImpl::class.java, "/app/parse_url", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/personal_collection_activity", RouteMeta.build(RouteType.ACTIVITY, PersonalCollectionActivity::class.java, "/app/personal_collection_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/privacy_activity", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity::class.java, "/app/privacy_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/recommend_cache_data", RouteMeta.build(RouteType.PROVIDER, RecommendCacheDataManager::class.java, "/app/recommend_cache_data", "app", null, -1, Int.MIN_VALUE))
    // This path has four segments, yet the group stays "app" because only the first segment names
    // the group. The token activity on the next line follows the same rule.
    atlas?.put("/app/third/phone/account_activity", RouteMeta.build(RouteType.ACTIVITY, ThirdPhoneAccountCenterActivity::class.java, "/app/third/phone/account_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/third/phone/token_activity", RouteMeta.build(RouteType.ACTIVITY, ThirdPhoneTokenActivity::class.java, "/app/third/phone/token_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/video_camera_activity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity::class.java, "/app/video_camera_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/video_confirm_activity", RouteMeta.build(RouteType.ACTIVITY, VideoConfirmActivity::class.java, "/app/video_confirm_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/video_editor_activity", RouteMeta.build(RouteType.ACTIVITY, VideoEditorActivity::class.java, "/app/video_editor_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/vivo_space_tab_activity", RouteMeta.build(RouteType.ACTIVITY, VivoSpaceTabActivity::class.java, "/app/vivo_space_tab_activity", "app", null, -1, Int.MIN_VALUE))
    // As with the delete-session service, the key is mixed case and the stored path is lower case.
    atlas?.put("/app/vpickShowPost", RouteMeta.build(RouteType.ACTIVITY, VPickShowPostDetailActivity::class.java, "/app/vpickshowpost", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/web_activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity::class.java, "/app/web_activity", "app", null, -1, Int.MIN_VALUE))
    atlas?.put("/app/web_fragment", RouteMeta.build(RouteType.FRAGMENT, WebFragment::class.java, "/app/web_fragment", "app", null, -1, Int.MIN_VALUE))
    // This is the last put. For example, if the atlas already held "/app/web_activity", it gains
    // thirty new keys and that one entry is replaced.
    atlas?.put("/app/webview_util_service", RouteMeta.build(RouteType.PROVIDER, WebUtilRouterServiceImpl::class.java, "/app/webview_util_service", "app", null, -1, Int.MIN_VALUE))
  }
}
