/*
 * Binds one fault-check category row in a RecyclerView: a title, an icon picked by the bean's type
 * or loaded from its icon URL, a right arrow whose image and size depend on the type, and a nested
 * list of sub items. onBind stores the bean in data and wires two tap paths. A tap on the row goes
 * to onItemClick, which reports the category, shows or hides the nested list and turns the arrow.
 * A tap on a sub item goes to openSubItem, which matches its title to a check page or a result
 * page and reports the choice. ViewHolderCreator builds holders for the adapter, and the companion
 * exposes the views and the sub-item routing by holder.
 */
package com.vivo.space.fenlalin.main

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.callcheck.CallCheckActivity
import com.vivo.space.fenlalin.callcheck.NetAndCallCheckMainActivity
import com.vivo.space.fenlalin.lagcrash.LagCheckingActivity
import com.vivo.space.fenlalin.lagcrash.LagCrashCheckActivity
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity
import com.vivo.space.fenlalin.manualcheck.ThirdAppCheckActivity
import com.vivo.space.fenlalin.mobilecheck.MobileCheckActivity
import com.vivo.space.fenlalin.powercheck.BatteryCheckActivity
import com.vivo.space.fenlalin.powercheck.PowerCheckActivity
import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity
import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.screencheck.ScreenCheckActivity
import com.vivo.space.fenlalin.utils.DetectPreferences
import com.vivo.space.fenlalin.wlancheck.WlanCheckingActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.utils.HardwareGlideOption
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.TimestampRecordManager
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.utils.CommonStartHelper
import fenlalin.FenlaLinReportHelper
import app.image.ForumImageLoader
import logging.LogHelper
import app.dimen.ResourceUtils
import route.RouterHelper
import app.stats.VivoDataReportUtils
import web.WebLauncher

/**
 * rootView is the inflated row. Every view below is found in it lazily on first use, so each
 * lookup runs once per holder, even when the holder is bound to another bean.
 */
class FenlaLinItemViewHolder(private val rootView: View) :
    SmartRecyclerViewBaseViewHolder(rootView) {

    private val titleView: TextView by lazy { rootView.findViewById<TextView>(R.id.item_title) }
    private val iconView: ImageView by lazy { rootView.findViewById<ImageView>(R.id.item_icon) }
    private val arrowView: ImageView by lazy { rootView.findViewById<ImageView>(R.id.item_right_arrow) }
    private val layoutView: SpaceRelativeLayout by lazy { rootView.findViewById<SpaceRelativeLayout>(R.id.item_layout) }
    /**
     * Nested list of sub items. Its visibility is also the expanded state that onItemClick flips.
     */
    private val subItemRecycler: SpaceRecyclerView by lazy { rootView.findViewById<SpaceRecyclerView>(R.id.subitem_rv) }

    /**
     * Tracks which way the arrow points, apart from the list's visibility. It flips on every tap
     * of a row whose type is not 6, and onBind never resets it, so a recycled holder keeps the
     * value it had for its previous bean.
     */
    private var isExpand = false
    /**
     * Set only in onBind for a FenlaLinItemBean. onItemClick reads data.type, and the row listener
     * is attached only after this assignment, so data is set before any click.
     */
    private lateinit var data: FenlaLinItemBean
    override fun onBind(position: Int, obj: Any?) {
        // Data that is not a FenlaLinItemBean hides the whole row; data is never assigned in
        // that case.
        if (obj !is FenlaLinItemBean) {
            itemView.visibility = View.GONE
            return
        }
        data = obj
        titleView.text = obj.title
        // With no icon URL, the type selects a bundled drawable, one for each of types 1 to 6. Any
        // other type loads nothing, so the iconView keeps whatever image it showed before.
        if (obj.icon.isNullOrEmpty()) {
            when (obj.type) {
                1 -> {
                    Glide.with(context)
                        .load(R.drawable.space_hardware_fault_check_item_charge)
                        .into(iconView)
                }
                2 -> {
                    Glide.with(context)
                        .load(R.drawable.space_hardware_fault_check_item_block)
                        .into(iconView)
                }
                3 -> {
                    Glide.with(context)
                        .load(R.drawable.space_hardware_fault_check_item_screen)
                        .into(iconView)
                }
                4 -> {
                    Glide.with(context)
                        .load(R.drawable.space_hardware_fault_check_item_net)
                        .into(iconView)
                }
                5 -> {
                    Glide.with(context)
                        .load(R.drawable.space_hardware_fault_check_item_third)
                        .into(iconView)
                }
                6 -> {
                    Glide.with(context)
                        .load(R.drawable.space_hardware_fault_check_item_other)
                        .into(iconView)
                }
                else -> {}
            }
        } else {
            // A non-empty icon URL goes through ForumImageLoader with the hardware default option
            // instead of Glide directly.
            ForumImageLoader.getInstance().displayImage(
                rootView.context,
                obj.icon,
                iconView,
                HardwareGlideOption.OPTION.HARDWARE_OPTION_LOAD_DEFAULT
            )
        }

        // Type 6 has no check page of its own, so its arrow is a side image, dp6 wide and dp15
        // tall, with a dp5 right margin. Every other type gets a down arrow, dp15 wide and dp6
        // tall, with no margin. Both sit centred vertically at the parent's right edge.
        if (obj.type == 6) {
            val layoutParams = RelativeLayout.LayoutParams(
                arrowView.context.resources.getDimensionPixelOffset(LibR.dimen.dp6),
                arrowView.context.resources.getDimensionPixelOffset(LibR.dimen.dp15),
            )
            layoutParams.setMargins(
                0, 0, arrowView.context.resources.getDimensionPixelOffset(LibR.dimen.dp5), 0
            )
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            arrowView.setImageResource(R.drawable.space_hardware_detect_subitem_arrow)
            // New params are built on every bind, so the arrow's size from a previous bean of
            // another type never carries over.
            arrowView.layoutParams = layoutParams
        } else {
            val layoutParams = RelativeLayout.LayoutParams(
                arrowView.context.resources.getDimensionPixelOffset(LibR.dimen.dp15),
                arrowView.context.resources.getDimensionPixelOffset(LibR.dimen.dp6),
            )
            layoutParams.setMargins(
                0, 0, 0, 0
            )
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            arrowView.setImageResource(R.drawable.space_hardware_detect_down_arrow)
            arrowView.layoutParams = layoutParams
        }

        // An empty sub item list hides the nested list. A non-empty one gets a new adapter on
        // every bind, but its visibility is left as it was, so it stays hidden or shown until
        // onItemClick flips it.
        if (obj.subItemList.isEmpty()) {
            subItemRecycler.visibility = View.GONE
        } else {
            // Every sub item uses the same row layout. The adapter holds obj.subItemList for this
            // bind only.
            val subItemAdapter = object : RecyclerViewQuickAdapter<Any>(obj.subItemList) {
                override fun getLayoutId(position: Int): Int {
                    return R.layout.space_hardware_fault_check_sub_item
                }

                override fun onBindView(
                    holder: RecyclerViewQuickAdapter.VH,
                    item: Any?,
                    position: Int
                ) {
                    // Sub items must be FenlaLinSubItemBean; any other type fails this cast.
                    val subItem = item as FenlaLinSubItemBean
                    (holder.getView<TextView>(R.id.subitem_title)).text = subItem.subTitle
                    // A tap passes only the subTitle text. openSubItem chooses where to go by
                    // comparing that text with localized strings.
                    holder.itemView.setOnClickListener { openSubItem(subItem.subTitle) }
                }
            }
            subItemRecycler.layoutManager = LinearLayoutManager(context)
            subItemRecycler.adapter = subItemAdapter
            // Nested scrolling is off, so the inner list does not scroll on its own inside the
            // outer list.
            subItemRecycler.isNestedScrollingEnabled = false
        }

        // The lambda captures obj, and onItemClick receives it as params.
        layoutView.setOnClickListener { onItemClick(obj) }
    }

    /**
     * params must be the bound FenlaLinItemBean, because the arrow check casts it; the category
     * itself is read from data.
     */
    private fun onItemClick(params: Any?) {
        val firstLevel: String
        var intent: Intent? = null
        // For types 1 to 5, the intent is built but never started here. It only serves as the flag
        // for the list toggle below. Type 6 opens a web page whose URL is read from
        // DetectPreferences, with a built-in default, and leaves intent null. Any other type only
        // reports first_level "0".
        when (data.type) {
            1 -> {
                intent = Intent(context, BatteryCheckActivity::class.java)
                firstLevel = "1"
            }
            2 -> {
                intent = Intent(context, LagCrashCheckActivity::class.java)
                firstLevel = "2"
            }
            3 -> {
                intent = Intent(context, ScreenCheckActivity::class.java)
                firstLevel = "3"
            }
            4 -> {
                intent = Intent(context, NetAndCallCheckMainActivity::class.java)
                firstLevel = "4"
            }
            5 -> {
                intent = Intent(context, ThirdAppCheckActivity::class.java)
                firstLevel = "5"
            }
            6 -> {
                CommonStartHelper.startWebPage(
                    context,
                    DetectPreferences.getInstance()
                        .getString(
                            "com.vivo.space.fenlalin.spkey.DETECT_FAQ_URL",
                            "https://faq.vendor.example/faqstatic/index.html?appCode=troubleSolutionOthers&hide_title=1"
                        )
                )
                firstLevel = "6"
            }
            else -> {
                firstLevel = "0"
            }
        }
        // Every tap reports the category's first_level together with the package name and source,
        // before the toggle and whatever the type.
        val map = HashMap<String, String>()
        map["pkgname"] = FenlaLinReportHelper.getPackageName()
        map["source"] = FenlaLinReportHelper.getSource()
        map["first_level"] = firstLevel
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|004|01|077", map)
        // Only categories with their own check page toggle the sub item list
        if (intent != null) {
            // Example: a type 3 row with a hidden list shows it on the first tap and hides it on
            // the second. A type 6 row always ends with the list hidden.
            if (subItemRecycler.visibility == View.VISIBLE) {
                subItemRecycler.visibility = View.GONE
            } else {
                subItemRecycler.visibility = View.VISIBLE
            }
        } else {
            subItemRecycler.visibility = View.GONE
        }
        // The type 6 side arrow stays still. The other rows turn the arrow between 0 and 180
        // degrees.
        if ((params as FenlaLinItemBean).type != 6) {
            //箭头旋转
            val end = if (isExpand) {
                0F
            } else {
                180F
            }
            // Starting from the current rotation lets a tap during a running animation carry on
            // from mid-turn instead of jumping.
            val start = arrowView.rotation
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                arrowView, "rotation", start, end
            )
            animator.duration = 350
            animator.interpolator = PathInterpolator(0.2f, 0.15f, 0.0f, 1.0f)
            animator.start()
            isExpand = !isExpand
        }
    }

    /**
     * Compares title with localized strings in order, and the first match wins. Plain check pages
     * only set an activity class and levels, then share the start and report at the end. Charging
     * problems and GPS start their own page, report and return early. Every other title becomes a
     * FenlaLinResultActivity entry built from getResultCode. Matching is on exact text, so a
     * subTitle that differs from the resource string falls through to the last branch.
     */
    private fun openSubItem(title: String) {
        val intent = Intent()
        // Defaults to category "1", and branches for other categories overwrite it. secLevel must
        // be assigned on every path that reaches the report at the end.
        var firstLevel = "1"
        val secLevel: String
        if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), PowerCheckActivity::class.java)
            secLevel = "12"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_hand_hot_check)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), HotCheckingActivity::class.java)
            secLevel = "13"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_hand_lag_check)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), LagCheckingActivity::class.java)
            secLevel = "20"
            firstLevel = "2"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_data_network)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), MobileCheckActivity::class.java)
            secLevel = "40"
            firstLevel = "4"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), CallCheckActivity::class.java)
            secLevel = "41"
            firstLevel = "4"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_hand_wlan_check)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), WlanCheckingActivity::class.java)
            TimestampRecordManager.recordTimestamp("personal_collected_wlan")
            secLevel = "42"
            firstLevel = "4"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_screen_check_touch_insensitivity)) {
            // Both manual screen checks open the same activity with a single-check start flag and
            // a check name. The bad-point branch also sets the restart flag to false.
            intent.setClass(AppContextHolder.getInstance().getAppContext(), ManualCheckActivity::class.java)
            intent.putExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", true)
            intent.putExtra(
                "com.vivo.space.fenlalin.ikey.CHECK_NSME",
                ResourceUtils.getString2(R.string.space_hardware_screen_check_touch_check)
            )
            secLevel = "31"
            firstLevel = "3"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_screen_check_bad_point)) {
            intent.setClass(AppContextHolder.getInstance().getAppContext(), ManualCheckActivity::class.java)
            intent.putExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", true)
            intent.putExtra(
                "com.vivo.space.fenlalin.ikey.CHECK_NSME",
                ResourceUtils.getString2(R.string.space_hardware_screen_check_trichromatic_check)
            )
            intent.putExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_RESTART", false)
            secLevel = "32"
            firstLevel = "3"
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow)
            || title == ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging)) {
            val builder = ResultActivityData.builder()
            builder.setTroubleItemId2(
                if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow)) 10 else 11
            )
            builder.setTroubleItemName2(title)
            builder.setFirstLevel2(1)
            val resultIntent = Intent()
            resultIntent.setClass(context, FenlaLinDynamicConfigResultActivity::class.java)
            resultIntent.putExtra(
                "com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA",
                ResultActivityData(builder)
            )
            resultIntent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_SUGGEST", true)
            // Started from the row's context. The check-page branches set their class on the
            // application context but are also started from rootView.context at the end.
            rootView.context.startActivity(resultIntent)
            FenlaLinReportHelper.reportLiveTwoCheckClick(
                "1",
                if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow)) "10" else "11"
            )
            return
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_fault_check_auto_gps)) {
            // GPS goes through the router with from set to 3 and reports "4" and "43" itself. The
            // prepared intent is left unused.
            RouterHelper.build("/app/gps_detection_activity").withInt("from", 3).navigation()
            FenlaLinReportHelper.reportLiveTwoCheckClick("4", "43")
            return
        } else {
            // Every other title takes its category from title groups: lag and auto close/restart
            // give "2", the five app strings give "5", crack, blurred screen and chromatic
            // aberration give "3", and anything else gives "0". Example: the first app string gets
            // firstLevel "5" and secLevel "50".
            if (title == ResourceUtils.getString2(R.string.space_hardware_fault_check_lag)
                || title == ResourceUtils.getString2(R.string.space_hardware_fault_check_auto_close_restart)
            ) {
                firstLevel = "2"
            } else if (title != ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow)
                && title != ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging)
            ) {
                firstLevel = if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_we_chat)
                    || title == ResourceUtils.getString2(R.string.space_hardware_new_auto_tik_tok)
                    || title == ResourceUtils.getString2(R.string.space_hardware_new_auto_quick_worker)
                    || title == ResourceUtils.getString2(R.string.space_hardware_new_auto_game)
                    || title == ResourceUtils.getString2(R.string.space_hardware_new_auto_else_app)
                ) {
                    "5"
                } else if (title == ResourceUtils.getString2(R.string.space_hardware_screen_check_crack)
                    || title == ResourceUtils.getString2(R.string.space_hardware_screen_check_blurred_screen)
                    || title == ResourceUtils.getString2(R.string.space_hardware_screen_check_chromatic_aberration)
                ) {
                    "3"
                } else {
                    "0"
                }
            }
            LogHelper.logKeyValues("firstLevel", firstLevel, "data", title, TAG)
            // secLevel is the trouble id from getResultCode as text, so a title's reported second
            // level always matches the id passed to the result page.
            secLevel = getResultCode(title).toString()
            val builder = ResultActivityData.builder()
            builder.setFirstLevel2(firstLevel.toInt())
            builder.setTroubleItemId2(getResultCode(title))
            builder.setTroubleItemName2(title)
            val data = ResultActivityData(builder)
            // A title with no result code, which getResultCode gives as 0, stops here after
            // logging. No page opens and no click is reported.
            if (getResultCode(title) == 0) {
                return
            }
            if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow)) {
                data.setShowServiceCenter(true)
                data.setShowSuggest(true)
                data.setRepairServiceData(RepairServiceBean(1))
            } else if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging)) {
                data.setShowServiceCenter(true)
                data.setShowSuggest(true)
                data.setRepairServiceData(RepairServiceBean(1))
            } else if (title == ResourceUtils.getString2(R.string.space_hardware_screen_check_crack)) {
                data.setShowServiceCenter(true)
                data.setShowInsurance(true)
                data.setShowRenewPhone(true)
                data.setShowSuggest(true)
                data.setRepairServiceData(RepairServiceBean(0))
            } else if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume)) {
                data.setRepairServiceData(RepairServiceBean(0))
            }
            // The built data travels as the result extra, and this branch routes to
            // FenlaLinResultActivity.
            intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", data)
            intent.setClass(AppContextHolder.getInstance().getAppContext(), FenlaLinResultActivity::class.java)
        }
        // Shared tail for check pages and result pages: start, log, then report both levels.
        // Example: the touch insensitivity item reports "3" and "31".
        rootView.context.startActivity(intent)
        LogUtils.d(TAG, "onclick: $firstLevel, $secLevel")
        FenlaLinReportHelper.reportLiveTwoCheckClick(firstLevel, secLevel)
    }

    /**
     * Registers this holder for FenlaLinItemBean data. The row is inflated without attaching,
     * because the RecyclerView adds it.
     */
    object ViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return FenlaLinItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_hardware_fault_check_item, parent, false
                )
            )
        }

        /**
         * Tells the adapter which data class this factory serves, the same type onBind accepts.
         */
        override fun getPayloadClass(): Class<out Any> {
            return FenlaLinItemBean::class.java
        }
    }

    companion object {
        private const val TAG = "QuickCheckViewHolder"

        // The row's views and sub-item click, for the Java suppliers and listeners that reach
        // them by holder.
        @JvmStatic
        fun createTitleView(holder: FenlaLinItemViewHolder): TextView = holder.titleView

        @JvmStatic
        fun createIconView(holder: FenlaLinItemViewHolder): ImageView = holder.iconView

        @JvmStatic
        fun createArrowView(holder: FenlaLinItemViewHolder): ImageView = holder.arrowView

        @JvmStatic
        fun onSubItemClick(holder: FenlaLinItemViewHolder, subTitle: String) {
            holder.openSubItem(subTitle)
        }
        /**
         * Maps a sub item title to its trouble id. Lag gives 21 and auto close/restart 22. Slow
         * and failed charging give 10 and 11. The five app strings give 50 to 54. Crack gives 30,
         * blurred screen 33 and chromatic aberration 34. Any other title gives 0, which
         * openSubItem treats as having no result page. The tens digit matches the firstLevel that
         * openSubItem assigns: 33 sits under category 3, and 21 under category 2.
         */
        private fun getResultCode(str: String): Int {
            return if (str == ResourceUtils.getString2(R.string.space_hardware_fault_check_lag)) {
                21
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_fault_check_auto_close_restart)) {
                22

            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow)) {
                10
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging)) {
                11

            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_we_chat)) {
                50
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_tik_tok)) {
                51
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_quick_worker)) {
                52
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_game)) {
                53
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_new_auto_else_app)) {
                54

            } else if (str == ResourceUtils.getString2(R.string.space_hardware_screen_check_crack)) {
                30
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_screen_check_blurred_screen)) {
                33
            } else if (str == ResourceUtils.getString2(R.string.space_hardware_screen_check_chromatic_aberration)) {
                34

            } else {
                0
            }
        }
    }
}
