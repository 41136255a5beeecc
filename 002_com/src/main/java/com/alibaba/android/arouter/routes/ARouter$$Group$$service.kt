/*
 * Registers the service group's thirteen activity routes into a caller's table through loadInto.
 * Every key here is already lowercase and identical to its path argument. No entry declares an
 * extras map, so no destination in this group gets typed-parameter declarations from this table.
 * Each entry carries the group name service and the same priority and extra pair as the other
 * groups.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.vivo.space.service.activity.ServiceCenterPageActivity
import com.vivo.space.service.aftersale.ApplyAfterSaleActivity
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.faq.FaqHomeActivity
import com.vivo.space.service.faq.QuestionDetailActivity
import com.vivo.space.service.maintain.BackupDataActivity
import com.vivo.space.service.maintain.MaintainModeActivity
import com.vivo.space.service.settings.MessageAndNotifyActivity
import com.vivo.space.service.settings.PersonalRecommendSettingActivity
import com.vivo.space.service.settings.SettingsActivity
import com.vivo.space.service.settings.SettingsSaveFlowActivity
import com.vivo.space.service.settings.SubscribeNotifyActivity
import com.vivo.space.service.settings.WidgetManagerActivity

/**
 * Holds no state. Each call to loadInto builds new RouteMeta objects, so running it twice on one
 * table replaces the first set with new objects built from the same arguments.
 */
public class `ARouter$$Group$$service` : IRouteGroup {
    public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null table returns before any entry is written. A non-null one gains thirteen entries,
        // replacing any existing value under the same keys.
        if (atlas == null) return
        // Keys and paths here use underscores and lowercase throughout, so unlike the forum group
        // there is no case difference between a key and its stored path.
        atlas["/service/apply_after_sale"] = RouteMeta.build(RouteType.ACTIVITY,
                ApplyAfterSaleActivity::class.java,
                "/service/apply_after_sale",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/backup_data_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                BackupDataActivity::class.java,
                "/service/backup_data_activity",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/custom_service_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                CustomServiceActivity::class.java,
                "/service/custom_service_activity",
                "service", null, -1, Int.MIN_VALUE)

        // The key says custom_service_center, but the destination is FaqHomeActivity.
        // /service/custom_service_activity above is the one bound to CustomServiceActivity, so
        // these two similar keys open different screens.
        atlas["/service/custom_service_center_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                FaqHomeActivity::class.java,
                "/service/custom_service_center_activity",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/maintain_mode_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                MaintainModeActivity::class.java,
                "/service/maintain_mode_activity",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/message_and_notify"] = RouteMeta.build(RouteType.ACTIVITY,
                MessageAndNotifyActivity::class.java,
                "/service/message_and_notify",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/question_detail_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                QuestionDetailActivity::class.java,
                "/service/question_detail_activity",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/recommend_settings_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                PersonalRecommendSettingActivity::class.java,
                "/service/recommend_settings_activity",
                "service", null, -1, Int.MIN_VALUE)

        // service_center_page_activity is a third key containing service_center, bound to
        // ServiceCenterPageActivity. The exact key string, not a shared word, decides which screen
        // opens.
        atlas["/service/service_center_page_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                ServiceCenterPageActivity::class.java,
                "/service/service_center_page_activity",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/settings_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                SettingsActivity::class.java,
                "/service/settings_activity",
                "service", null, -1, Int.MIN_VALUE)

        // settings_activity and settings_save_flow_activity are separate keys for separate
        // classes, and a key that is a prefix of another does not reach it.
        atlas["/service/settings_save_flow_activity"] = RouteMeta.build(RouteType.ACTIVITY,
                SettingsSaveFlowActivity::class.java,
                "/service/settings_save_flow_activity",
                "service", null, -1, Int.MIN_VALUE)

        atlas["/service/subscribe_notify"] = RouteMeta.build(RouteType.ACTIVITY,
                SubscribeNotifyActivity::class.java,
                "/service/subscribe_notify",
                "service", null, -1, Int.MIN_VALUE)

        // This is the last of the thirteen writes. The entries are written in alphabetical order
        // of key, and since every key is distinct, the order does not change the table's content.
        atlas["/service/widget_manager"] = RouteMeta.build(RouteType.ACTIVITY,
                WidgetManagerActivity::class.java,
                "/service/widget_manager",
                "service", null, -1, Int.MIN_VALUE)
    }
}
