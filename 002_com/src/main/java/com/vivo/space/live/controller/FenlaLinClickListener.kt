/*
 * Handles taps for two kinds of caller, chosen by type. Type 0 runs a live route-window button
 * action and closes its dialog. Any other type treats the four arguments as a quick-check title,
 * two shared level holders and a view holder. It builds an Intent to a dedicated check activity
 * or, for the remaining titles, to the result page with a ResultActivityData, and writes first and
 * second level codes into the holders. It then reports those levels with package name and source
 * and starts the Intent, while the GPS title and titles with check code 0 leave early without
 * report or launch.
 */
package com.vivo.space.live.controller

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.vivo.space.fenlalin.callcheck.CallCheckActivity
import com.vivo.space.fenlalin.lagcrash.LagCheckingActivity
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity
import com.vivo.space.fenlalin.mobilecheck.MobileCheckActivity
import com.vivo.space.fenlalin.powercheck.PowerCheckActivity
import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.viewholder.QuickCheckViewHolder
import com.vivo.space.fenlalin.wlancheck.WlanCheckingActivity
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils
import kotlin.jvm.internal.Ref
import logging.LogUtil
import app.dimen.ResourceUtils
import route.RouterHelper
import fenlalin.FenlaLinReportHelper
import app.stats.VivoDataReportUtils
import app.util.AppUtils

/**
 * The four untyped arguments are cast in onClick according to type, so each caller must pass the
 * kinds its branch expects; a mismatch fails with ClassCastException only when the view is tapped.
 */
class FenlaLinClickListener(
    val type: Int,
    val first: Any,         // 标题 或 LiveingRouteWindowController
    val second: Any,        // firstLevel 或 routeWindowBean
    val third: Any,         // secLevel 或 context
    val fourth: Any         // QuickCheckViewHolder 或 弹窗
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // For type 0 the third argument must be a Context and the fourth a Dialog, and the
                // dialog is dismissed only after the route action has run.
                val infoWindowController = first as LiveingRouteWindowController
                val routeWindowBean = second as LiveRouteWindowMessageBean
                LiveingRouteWindowController.onRouteButtonClick(
                    third as Context,
                    infoWindowController,
                    routeWindowBean
                )
                (fourth as Dialog).dismiss()
            }

            else -> {
                // 根据不同的标题字符串跳转不同的activity
                Intent().apply {
                    val title = first as String
                    // firstLevel and secLevel are the caller's Ref holders, so the codes written
                    // below stay visible to the caller even when the click returns early.
                    val firstLevel = second as Ref.ObjectRef<String>
                    val secLevel = third as Ref.ObjectRef<String>
                    val holder = fourth as QuickCheckViewHolder

                    // Branches are tried in order against strings resolved at tap time, so the
                    // first matching title wins and any title matching none falls through to the
                    // result-page branch.
                    when (title) {
                        // Each dedicated-check branch only picks its activity and fixed level
                        // codes; the shared report and launch after the when use them, e.g. this
                        // title reports first_level 1 and sec_level 12.
                        getString(R.string.space_hardware_new_auto_power_consume) -> {
                            setClass(AppUtils.getInstance().getContext(), PowerCheckActivity::class.java)
                            firstLevel.element = "1"
                            secLevel.element = "12"
                        }

                        getString(R.string.space_hardware_hand_hot_check) -> {
                            setClass(AppUtils.getInstance().getContext(), HotCheckingActivity::class.java)
                            firstLevel.element = "1"
                            secLevel.element = "13"
                        }

                        getString(R.string.space_hardware_hand_lag_check) -> {
                            setClass(AppUtils.getInstance().getContext(), LagCheckingActivity::class.java)
                            firstLevel.element = "2"
                            secLevel.element = "20"
                        }

                        getString(R.string.space_hardware_data_network) -> {
                            setClass(AppUtils.getInstance().getContext(), MobileCheckActivity::class.java)
                            firstLevel.element = "4"
                            secLevel.element = "40"
                        }

                        getString(R.string.space_hardware_fault_check_result_call) -> {
                            setClass(AppUtils.getInstance().getContext(), CallCheckActivity::class.java)
                            firstLevel.element = "4"
                            secLevel.element = "41"
                        }

                        getString(R.string.space_hardware_hand_wlan_check) -> {
                            setClass(AppUtils.getInstance().getContext(), WlanCheckingActivity::class.java)
                            firstLevel.element = "4"
                            secLevel.element = "42"
                        }

                        // Both screen branches open ManualCheckActivity as a single manual check,
                        // passing under the CHECK_NSME key the name of the check to run.
                        getString(R.string.space_hardware_screen_check_touch_insensitivity) -> {
                            setClass(AppUtils.getInstance().getContext(), ManualCheckActivity::class.java)
                            putExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", true)
                            putExtra(
                                "com.vivo.space.fenlalin.ikey.CHECK_NSME",
                                getString(R.string.space_hardware_screen_check_touch_check)
                            )
                            firstLevel.element = "3"
                            secLevel.element = "31"
                        }

                        getString(R.string.space_hardware_screen_check_bad_point) -> {
                            setClass(AppUtils.getInstance().getContext(), ManualCheckActivity::class.java)
                            putExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", true)
                            putExtra(
                                "com.vivo.space.fenlalin.ikey.CHECK_NSME",
                                getString(R.string.space_hardware_screen_check_trichromatic_check)
                            )
                            firstLevel.element = "3"
                            secLevel.element = "32"
                            // Only the bad-point branch also passes the restart flag, set to
                            // false.
                            putExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_RESTART", false)
                        }

                        // GPS detection is opened through the router with from = 3 instead of
                        // through this Intent.
                        getString(R.string.space_hardware_fault_check_auto_gps) -> {
                            RouterHelper
                                .build("/app/gps_detection_activity")
                                .withInt("from", 3)
                                .navigation()
                            // apply is inline, so this returns from onClick itself and the report
                            // and startActivity below are skipped.
                            return
                        }

                        else -> {
                            // Groups the remaining titles into first-level codes, e.g. the crack
                            // title gives "3" and any unlisted title gives "0"; every value parses
                            // as an Int for setFirstLevel below.
                            firstLevel.element = if (title == getString(R.string.space_hardware_fault_check_lag) ||
                                title == getString(R.string.space_hardware_fault_check_auto_close_restart)
                            ) {
                                "2"
                            } else if (title == getString(R.string.space_hardware_new_auto_charging_slow) ||
                                title == getString(R.string.space_hardware_new_auto_cannot_charging)
                            ) {
                                "1"
                            } else if (title == getString(R.string.space_hardware_new_auto_we_chat) ||
                                title == getString(R.string.space_hardware_new_auto_tik_tok) ||
                                title == getString(R.string.space_hardware_new_auto_quick_worker) ||
                                title == getString(R.string.space_hardware_new_auto_game) ||
                                title == getString(R.string.space_hardware_new_auto_else_app)
                            ) {
                                "5"
                            } else if (title == getString(R.string.space_hardware_screen_check_crack) ||
                                title == getString(R.string.space_hardware_screen_check_blurred_screen) ||
                                title == getString(R.string.space_hardware_screen_check_chromatic_aberration)
                            ) {
                                "3"
                            } else {
                                "0"
                            }

                            LogUtil.logWithId(
                                "firstLevel",
                                firstLevel.element,
                                "data",
                                title,
                                "QuickCheckViewHolder"
                            )

                            // The second level is the holder's check code for the title, so a code
                            // of 0 leaves "0" in the holder before the early return below.
                            secLevel.element =
                                holder.toCheckCode(title).toString()

                            // The result page gets zero failures, the title's code and name, no
                            // suggestion by default, and the hot-question and feedback sections.
                            val builder = ResultActivityData.builder()
                            builder.setFailNum(0)
                            builder.setFirstLevel(firstLevel.element.toInt())
                            builder.setTroubleItemId(holder.toCheckCode(title))
                            builder.setTroubleItemName(title)
                            builder.setShowSuggest(false)
                            builder.markShowHotQuestion()
                            builder.markShowFeedback()
                            val info = ResultActivityData(builder)

                            // A code of 0 stops here without report or launch, but both level
                            // holders already carry the values written above.
                            if (holder.toCheckCode(title) == 0) {
                                // 检测项ID非法，不跳转
                                return
                            } else if (title == getString(R.string.space_hardware_new_auto_charging_slow)) {
                                // Both charging titles turn on the service center and suggestions
                                // with RepairServiceBean(1); the crack title also offers insurance
                                // and a new phone with RepairServiceBean(0).
                                info.setShowServiceCenter(true)
                                info.setShowSuggest(true)
                                info.setRepairServiceData(
                                    RepairServiceBean(1)
                                )
                            } else if (title == getString(R.string.space_hardware_new_auto_cannot_charging)) {
                                info.setShowServiceCenter(true)
                                info.setShowSuggest(true)
                                info.setRepairServiceData(
                                    RepairServiceBean(1)
                                )
                            } else if (title == getString(R.string.space_hardware_screen_check_crack)) {
                                info.setShowServiceCenter(true)
                                info.setShowInsurance(true)
                                info.setShowRenewPhone(true)
                                info.setShowSuggest(true)
                                info.setRepairServiceData(
                                    RepairServiceBean(0)
                                )
                            } else if (title == getString(R.string.space_hardware_new_auto_power_consume)) {
                                info.setRepairServiceData(
                                    RepairServiceBean(0)
                                )
                            }

                            // The result page reads the built data from this extra, so it must be
                            // attached before the Intent is started.
                            putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", info)

                            setClass(
                                AppUtils.getInstance().getContext(),
                                FenlaLinResultActivity::class.java
                            )
                        }
                    }

                    // Reached only by branches that did not return: reads the levels the branch
                    // just wrote and sends them with package name and source as one immediate
                    // trace event.
                    val firstLevelValue = firstLevel.element
                    val secLevelValue = secLevel.element
                    val params = HashMap<String, String>()
                    params["pkgname"] = FenlaLinReportHelper.getPackageName()
                    params["source"] = FenlaLinReportHelper.getSource()
                    params["first_level"] = firstLevelValue
                    params["sec_level"] = secLevelValue
                    LogUtils.d(
                        "QuickCheckViewHolder",
                        "PKGNAME" + FenlaLinReportHelper.getPackageName() + "SOURCE" + FenlaLinReportHelper.getSource() +
                                "FIRST_LEVEL" + firstLevelValue + "SEC_LEVEL" + secLevelValue
                    )
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "235|006|01|077", params)
                    // Every launched Intent, whether a dedicated check or the result page, carries
                    // jump_fault_check_result = 1.
                    putExtra("jump_fault_check_result", 1)
                    // this is the Intent built inside apply; it is started from the holder's view
                    // context, while the AppUtils context served setClass only to name the
                    // component.
                    holder.view.context.startActivity(this)
                }
            }
        }
    }

    /**
     * Resolves through ResourceUtils.getString2, so a title matches a branch only when it equals
     * that resolved text exactly.
     */
    private fun getString(resId: Int): String {
        return ResourceUtils.getString2(resId)
    }
}
