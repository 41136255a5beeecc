/*
 * Routes a click to one of two handlers chosen by kind. A kind of 0 passes the topic item's id and
 * name to the view holder's context through ShareResultListener.onResult. Any other value opens
 * the system settings screen that matches a hot-check reason, then reports the click. receiver and
 * additional are typed as Any and cast inside each branch, so the pair passed at construction must
 * fit kind or onClick throws a ClassCastException.
 */
package com.vivo.space.forum.widget

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.vivo.space.fenlalin.powercheck.hot.HotTemperatureUtil
import com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate
import fenlalin.FenlaLinReportHelper
import app.dimen.ResourceUtils

class DispatchingClickListener(private val kind: Int, private val receiver: Any, private val additional: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val viewHolder = receiver as com.vivo.space.forum.widget.SearchTopicResultItemViewHolder
                // This is a safe cast: when the holder's context is not a ShareResultListener,
                // listener is null and nothing is delivered, though item is still hard-cast on the
                // next line.
                val listener = viewHolder.context as? ShareResultListener
                val item = additional as com.vivo.space.forum.entity.ForumSelectTopicListBean
                listener?.onResult(item.id, item.topicName)
            }
            else -> {
                val delegate = receiver as com.vivo.space.fenlalin.data.HotReasonBean
                
                // reasonV2 is compared with four localized resource strings in a fixed order, and
                // only the first match opens a screen. A reason that matches none of them opens
                // nothing, but the report below still runs. additional is cast to the hot reason
                // view holder only inside a matching branch, and that holder's itemView context
                // starts the activity.
                if (delegate.reasonV2 == ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_reason_v2)) {
                    val holder = additional as com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder
                    val intent = Intent("android.settings.VIVO_TETHER_SETTINGS")
                    intent.addFlags(268435456)
                    intent.`package` = "com.android.settings"
                    holder.itemView.context.startActivity(intent)
                } else if (delegate.reasonV2 == ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_reason_v2)) {
                    val holder = additional as com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder
                    val intent = Intent("android.settings.VIVO_TETHER_SETTINGS")
                    intent.addFlags(268435456)
                    // This uses the same action as the branch above, but an explicit component
                    // names the settings activity instead of only setting a package.
                    intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$VivoSlaAppsAcceleratedActivity")
                    holder.itemView.context.startActivity(intent)
                } else if (delegate.reasonV2 == ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_reason_v2)) {
                    val holder = additional as com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder
                    val intent = Intent("android.settings.SETTINGS.SUB_SETTINGS")
                    intent.`package` = "com.android.settings"
                    // The screen refresh page is selected by the fragment name put in the "extra"
                    // extra of the sub-settings action. Unlike the other branches, this one adds
                    // no flags.
                    intent.putExtra("extra", "fragment:com.vivo.settings.display.ScreenRefreshFragment")
                    holder.itemView.context.startActivity(intent)
                } else if (delegate.reasonV2 == ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_reason_v2)) {
                    val holder = additional as com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder
                    val intent = Intent("com.android.settings.DISPLAY_SETTINGS")
                    intent.`package` = "com.android.settings"
                    intent.addFlags(268435456)
                    holder.itemView.context.startActivity(intent)
                }
                // This runs for every non-zero kind, whether or not a reason matched. It sends the
                // delegate class's title, the last recorded temperature as text and the reason's
                // dealContent.
                FenlaLinReportHelper.reportDynamicModuleClick(
                    CheckResultBasicStyleDelegate.getTitle(), HotTemperatureUtil.lastTemperature.toString(), delegate.dealContent
                )
            }
        }
    }
}
