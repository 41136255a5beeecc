/*
 * Click listener that dispatches on action. 0 clears the start time on the post-pinning screen, 1
 * toggles search in the shopping bag, and 2 opens notification subscription settings. Any other
 * value opens a battery usage search page in a separate power-saving app, then reports the click.
 * The target must be the type its action expects.
 */
package com.vivo.space.forum.activity

import android.content.Context
import android.content.Intent
import android.view.View
import app.dimen.ResourceUtils
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.fragment.ShoppingBagFragment
import com.vivo.space.service.settings.MessageAndNotifyActivity
import com.vivo.space.service.settings.SubscribeNotifyActivity
import fenlalin.FenlaLinReportHelper

class ForumMenuClickListener(val target: Any, val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val activity = target as PostDetailOperationTopActivity
                PostDetailOperationTopActivity.clearStartTime(activity)
            }
            1 -> {
                val component = target as ShoppingBagFragment
                component.onSearchToggle()
            }
            2 -> {
                val component = target as MessageAndNotifyActivity
                val intent = Intent(component.activity, SubscribeNotifyActivity::class.java)
                component.activity.startActivity(intent)
            }
            else -> {
                val context = target as Context
                val intent: Intent
                // OS version 13 and above uses the search action of the newer manager activity;
                // older versions use the search action of the usage summary activity.
                intent = if (AppInfoUtils.getOsVersion() >= 13) {
                    Intent("com.iqoo.powersaving.PowerSavingManagerActivity.search")
                } else {
                    Intent("com.iqoo.powersaving.PowerUsageSummaryActivity.search")
                }
                try {
                    // NEW_TASK lets target be any Context, not only an Activity. setPackage limits
                    // the intent to that one app.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.iqoo.powersaving")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(
                        "CheckResultBatteryHealthDelegate",
                        "start PowerSavingMoreActivity", e
                    )
                }
                // The click is reported whether or not the launch succeeded.
                FenlaLinReportHelper.reportDynamicModuleClick(
                    ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_power_ranking_check_title),
                    "", ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_dynamic_check_go_see)
                )
            }
        }
    }
}
