/*
 * Binds one page item that pairs a tab strip with an inner list of three sections, all built from
 * a single ProtectTabDataBean. onCreateViewHolder inflates the layout, keeps the inner
 * RecyclerView and tab layout in fields and connects the inner MultiTypeAdapter. onBindViewHolder
 * then rebuilds the tabs, derives the process, feature and FAQ data objects, fills the adapter and
 * sizes the item to fill the screen. Two listeners keep tabs and list in step: a scroll state
 * change moves the tab selection to the first visible section, and a tab selection scrolls the
 * list and sends a click report unless the list is moving. All of this state lives on the
 * delegate, so it reflects the most recent create and bind calls.
 */
package com.vivo.space.branotro.ui.delegate.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import kotlin.reflect.KClass
import com.torviria.widget.tabs.VTabLayout
import com.torviria.widget.tabs.internal.VTabLayoutInternal.BaseOnTabSelectedListener
import com.torviria.widget.tabs.internal.VTabLayoutInternal.Tab
import com.vivo.space.branotro.R
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView
import com.vivo.space.branotro.ui.delegate.ProtectRemedyBuyDelegate
import com.vivo.space.branotro.ui.delegate.ServiceFaqClauseDelegate
import com.vivo.space.branotro.ui.delegate.feature.AccidentProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.BackScreenProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.BatteryProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.BatteryTreasureProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.DelayProtectFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.HalfScreenProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.NewAccidentProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.NewRenewProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCarePlusDelegate
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureCareDelegate
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureScreenDelegate
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureSingleInnerScreenDelegate
import com.vivo.space.branotro.ui.delegate.feature.RenewProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.ReplaceProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.feature.VivoCareProductFeatureDelegate
import com.vivo.space.branotro.ui.delegate.process.NewRenewServiceProcessDelegate
import com.vivo.space.branotro.ui.delegate.process.RemedyBuyServiceProcessDelegate
import com.vivo.space.branotro.ui.delegate.process.RenewServiceProcessDelegate
import com.vivo.space.branotro.ui.delegate.process.VivoCarePlusProcessDelegate
import com.vivo.space.branotro.ui.delegate.process.ProtectServiceProcessDelegate
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import app.anim.TorviRiaUtils
import dradebex.FoldScreenProductFeatureDelegate
import dradebex.HalfFoldScreenProductFeatureDelegate
import dradebex.InnerScreenProductFeatureDelegate
import dradebex.OutsideScreenProductFeatureDelegate
import dradebex.ProductFeatureData
import protect.ProtectServiceProcessData
import feature.resolve.FeatureDelegateResolver
import feature.resolve.ProcessDelegateResolver
import feature.resolve.ProtectTabDataBean
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.forum.key.ContentKey
import app.forum.key.ServiceFaqClauseData
import java.util.HashMap

/**
 * Views, data and listeners are stored once per delegate instance rather than per holder, so a
 * later create or bind overwrites what both listeners read.
 */
abstract class ProtectTabDelegate : ItemViewDelegate<ProtectTabDataBean, ProtectTabDelegate.ViewHolder>() {
    /**
     * Captured in onCreateViewHolder and used for the height calculation in onBindViewHolder; it
     * stays null until the first holder is created.
     */
    private var context: Context? = null

    /**
     * Set on each bind that passes the null check, with null code becoming 0; tabClickReport reads
     * it later, so a report always carries the last bound product.
     */
    var productCode = 0
        private set
    var productName = ""
        private set
    /**
     * Copied from item.status. A value of 9 switches the last argument of
     * ProtectServiceProcessData to true, and the value is also sent in click reports.
     */
    var type = 0
        private set

    private var statusBean: ProductFeatureData? = null
    private var detailBean: ProtectServiceProcessData? = null
    private var faqBean: ServiceFaqClauseData? = null

    /**
     * One list is reused across binds: it is cleared and refilled, then handed to innerAdapter
     * again.
     */
    private val items = ArrayList<Any>()
    private val innerAdapter = MultiTypeAdapter().apply {
        // One-to-many registration: every ProductFeatureData item is drawn by exactly one of these
        // delegates. FeatureDelegateResolver picks the delegate class per position and item, and
        // the class it returns must be one of those listed in to(), or the adapter cannot find it.
        register(ProductFeatureData::class)
            .to(
                BackScreenProductFeatureDelegate(),
                AccidentProductFeatureDelegate(),
                BatteryProductFeatureDelegate(),
                DelayProtectFeatureDelegate(),
                ProductFeatureScreenDelegate(),
                HalfScreenProductFeatureDelegate(),
                HalfFoldScreenProductFeatureDelegate(),
                VivoCareProductFeatureDelegate(),
                ProductFeatureCareDelegate(),
                RenewProductFeatureDelegate(),
                FoldScreenProductFeatureDelegate(),
                InnerScreenProductFeatureDelegate(),
                OutsideScreenProductFeatureDelegate(),
                NewAccidentProductFeatureDelegate(),
                NewRenewProductFeatureDelegate(),
                ProductFeatureCarePlusDelegate(),
                ReplaceProductFeatureDelegate(),
                BatteryTreasureProductFeatureDelegate(),
                ProductFeatureSingleInnerScreenDelegate()
            )
            .withKotlinClassLinker { position, item ->
                @Suppress("UNCHECKED_CAST")
                FeatureDelegateResolver().invoke(position, item) as KClass<out ItemViewDelegate<ProductFeatureData, *>>
            }

        // Same one-to-many scheme for the process section, with ProcessDelegateResolver choosing
        // among the five process delegates.
        register(ProtectServiceProcessData::class)
            .to(
                ProtectServiceProcessDelegate(),
                RemedyBuyServiceProcessDelegate(),
                RenewServiceProcessDelegate(),
                VivoCarePlusProcessDelegate(),
                NewRenewServiceProcessDelegate()
            )
            .withKotlinClassLinker { position, item ->
                @Suppress("UNCHECKED_CAST")
                ProcessDelegateResolver().invoke(position, item) as KClass<out ItemViewDelegate<ProtectServiceProcessData, *>>
            }

        // These two item types each have a single delegate, so no linker is needed.
        register(ContentKey::class.java, ProtectRemedyBuyDelegate())
        register(ServiceFaqClauseData::class.java, ServiceFaqClauseDelegate())
    }

    /**
     * 内层RecyclerView
     */
    protected var recyclerView: BranotroNestedChildRecyclerView? = null
        private set

    /**
     * tab
     */
    protected var tabLayout: VTabLayout? = null
        private set

    /**
     * Does nothing unless both code and status are non-null; in that case the holder keeps
     * whatever the previous bind produced.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ProtectTabDataBean) {
        LogUtils.printInfo("ProtectTabDelegate", "onBindViewHolder")
        if (item.code != null && item.status != null) {
            val context = holder.itemView.context

            // header
            productCode = item.code ?: 0
            productName = item.productName ?: ""
            type = item.status ?: 0

            // tab
            LogUtils.printInfo("ProtectDetailThreeTabDelegate", "setTabInit")
            // Tabs are removed and re-added from the string array on every bind, so the tab count
            // always equals that array's length. The scroll listener compares positions against
            // this count.
            tabLayout?.let {
                val tabs: Array<out String> = context.resources
                    .getStringArray(R.array.space_branotro_my_ew_detail)
                it.removeAllTabs()
                tabs.forEach { v ->
                    it.m3(v, true)
                }
            }
            tabLayout?.setTabMode(1)
            // Indicator colour: one fixed colour when the model-name check in SystemInfoUtils
            // matches; otherwise one colour for night mode and another for day mode.
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                tabLayout?.L3(context.resources.getColor(LibR.color.color_F0B419))
            } else {
                if (LibExtendHelper.isContextNightMode(context)) {
                    tabLayout?.L3(context.resources.getColor(LibR.color.color_546fff))
                } else {
                    tabLayout?.L3(context.resources.getColor(LibR.color.color_415fff))
                }
            }
            // The same listener instance is removed before it is added, so repeated binds leave it
            // registered only once.
            tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
            tabLayout?.addOnTabSelectedListener(tabSelectedListener)

            // tab data
            val newList = item.newProduct
            LogUtils.printInfo(
                TAG,
                "covertToUiBean   code = $productCode  status= $type   newProduct = $newList"
            )
            // item.isBuy must be non-null here, because the !! here and in the detail data below
            // throws otherwise. The detail data's last argument is true only when type is 9.
            statusBean = ProductFeatureData(productCode, item.isBuy!!, newList)
            // 详情
            detailBean = ProtectServiceProcessData(
                productCode,
                item.nearByList,
                item.locationState,
                item.isBuy!!,
                type == 9
            )
            // 反馈和条款
            val link = when (productCode) {
                // Each listed product code maps to a fixed link, and several codes share the same
                // link. A code that is not listed, e.g. 10006, falls to the else branch.
                10001 -> "https://campaign.example/scrm/wk230328acb94fef"
                10002 -> "https://campaign.example/scrm/wk230328edf7c420"
                10003 -> "https://campaign.example/scrm/wk2303282d98c0d8"
                10004 -> "https://campaign.example/scrm/wk23032899d224cf"
                10005 -> "https://portal.example/finance/wk210630442931b2"
                10007 -> "https://campaign.example/scrm/wk2503248c1f0e09"
                10008 -> "https://portal.example/userbenefit/wk2203233adf7242"
                10009 -> "https://campaign.example/scrm/wk230328acb94fef"
                10010 -> "https://campaign.example/scrm/wk230328acb94fef"
                10011 -> "https://campaign.example/scrm/wk230328acb94fef"
                10012 -> "https://campaign.example/scrm/wk230328edf7c420"
                10013 -> "https://portal.example/finance/wk231019c80e5ffe"
                10014 -> "https://campaign.example/scrm/wk2303302a242a9b"
                10015 -> "https://campaign.example/scrm/wk24032204218fd3"
                10016 -> "https://campaign.example/scrm/wk240614c8a47f92"
                10017 -> "https://campaign.example/scrm/wk240614c8a47f92"
                10018 -> "https://campaign.example/scrm/wk240614c8a47f92"
                10019 -> "https://campaign.example/scrm/wk2506117fc26b06"
                20002 -> "https://campaign.example/scrm/wk230328b13227f6"
                20003 -> "https://campaign.example/scrm/wk230328d2f6eb7e"
                20004 -> "https://campaign.example/scrm/wk230328acb94fef"
                20005 -> "https://portal.example/finance/wk2310193cb0d0ac"
                20006 -> "https://campaign.example/scrm/wk240614c8a47f92"
                else -> ""
            }
            // Receives the raw, nullable item.productName rather than the productName field, which
            // defaults to an empty string.
            faqBean = ServiceFaqClauseData(item.productName, productCode, link, item.qaList, type)
            LogUtils.printInfo("ProtectDetailThreeTabDelegate", "setDataSource")

            // The nested lets only refill the list when all three objects are non-null. The order
            // detail, feature, FAQ makes these adapter positions 0, 1 and 2, which is the order
            // that the tab sync and tabClickReport assume.
            statusBean?.let { s ->
                detailBean?.let { d ->
                    faqBean?.let { f ->
                        items.clear()
                        // tab 数据排序
                        items.add(d)
                        items.add(s)
                        items.add(f)
                    }
                }
            }
            // The adapter gets the same list instance, and notifyDataSetChanged redraws every row
            // because the contents were replaced wholesale.
            innerAdapter.items = items
            innerAdapter.notifyDataSetChanged()

            // Item height is the real screen height minus toolbar, status bar and navigation bar
            // space. For example, with 2400, 160, 80 and 100 the result is 2060. The application
            // context stands in when no context was captured, except for the status bar call,
            // which receives the field as it is.
            holder.itemView.layoutParams.run {
                val activity = this@ProtectTabDelegate.context ?: BaseApplication.getInstance().applicationContext
                height = ScreenSizeUtil.getRealScreenHeight(activity) - TorviRiaUtils.getToolbarHeight(
                    activity
                ) - AppInfoUtils.getStatusBarHeight(this@ProtectTabDelegate.context) - NavigationUtils.getNavigationBarSpace(
                    activity
                )
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        LogUtils.printInfo("ProtectTabDelegate", "onCreateViewHolder")
        // Kept for onBindViewHolder, which has no other source for the height helpers besides the
        // application context.
        this.context = context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_branotro_tab_recycleview, parent, false)
        // The scroll listener is attached once per created view, not per bind.
        recyclerView = view.findViewById<BranotroNestedChildRecyclerView?>(R.id.recyclerview)
            .apply {
                this?.addOnScrollListener(childScrollListener)
            }
        recyclerView?.adapter = innerAdapter
        // Both listeners rely on a LinearLayoutManager: onTabSelected casts to it without a check.
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // tab
        tabLayout = view.findViewById(R.id.tabLayout_subtitle)

        return ViewHolder(view)
    }

    /**
     * True while the inner list is dragging or settling. onTabSelected reads it to avoid scrolling
     * the list in response to a selection made during a scroll.
     */
    var scrolling: Boolean = false

    /**
     * scrollview 滑动监听
     */
    private val childScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Runs only on scroll state changes (drag start, settle, idle), not on every scrolled
            // pixel, so the tab follows the content at those moments.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                LogUtils.printInfo(TAG, "childScrollListener")
                super.onScrollStateChanged(recyclerView, newState)
                if (this@ProtectTabDelegate.recyclerView == null)
                    return
                if (tabLayout == null)
                    return
                val linearLayoutManager =
                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Returns NO_POSITION (-1) when nothing is visible, and the range check below then
                // skips the sync.
                val childPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val tabCount = tabLayout?.tabCount ?: 0

                val selectPosition = tabLayout?.selectedTabPosition ?: 0
                // Only positions that have a tab are synced. With three tabs, first visible
                // position 1 is passed to P3 when the selected tab is 0 or 2, while position 3
                // would be ignored.
                if (childPosition >= 0 && childPosition < tabCount) {
                    if (selectPosition != childPosition) tabLayout?.P3(
                        childPosition,
                        true
                    )
                }
                // Updated after the tab sync, so the sync above runs while the flag still holds
                // the state from the previous change.
                scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING
            }
        }

    /**
     * 点击tab滚动到对应位置
     */
    private val tabSelectedListener: BaseOnTabSelectedListener = object : BaseOnTabSelectedListener {
        // Scrolls the inner list so that the section at the tab's position sits at the top, and
        // then reports the click.
        override fun onTabSelected(tab: Tab?) {
            LogUtils.printInfo(TAG, "addOnTabSelectedListener onTabSelected")
            if (tab == null)
                return
            val position = tab.position
            LogUtils.printInfo(
                TAG,
                "addOnTabSelectedListener onTabSelected pos = $position isScrolling = $scrolling"
            )
            recyclerView?.let {
                val linearLayoutManager = it.layoutManager as LinearLayoutManager
                // Skipped while the list is moving, so neither the scroll nor the report happens
                // for selections made during dragging or settling.
                if (position >= 0 && !scrolling) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0)
                    tabClickReport(position)
                }
            }
        }

        override fun onTabUnselected(tab: Tab?) {
        }

        override fun onTabReselected(tab: Tab?) {
        }
    }

    /**
     * Maps the tab position to a button code: 0 gives 2, 1 gives 1 and 2 gives 3, while any other
     * position keeps 0. For example, tapping the second tab reports button=1 together with the
     * bound product code, name and type.
     */
    private fun tabClickReport(pos: Int) {
        LogUtils.printInfo("ProtectDetailThreeTabDelegate", "tabClickReport pos = $pos ")
        val map = HashMap<String, String>()
        map["product_code"] = "$productCode"
        map["product_name"] = productName
        var button = 0
        when (pos) {
            0 -> {
                button = 2
            }

            1 -> {
                button = 1
            }

            2 -> {
                button = 3
            }

            else -> {
            }
        }
        map["button"] = "$button"
        map["type"] = "$type"
        // Sends the map immediately under a fixed event id.
        VivoDataReportUtils.reportTraceImmediateEvent(
            2,
            "024|005|01|077",
            map
        )
    }

    /**
     * Plain holder with no extra fields, because the views it shows are kept on the delegate.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TAG = "ProtectTabDelegate"
    }
}
