/*
 * Shows the details of one check result: the app's icon, name and time, and a list of
 * HotReasonBean entries. onCreate reads everything from intent extras, fills the title bar and
 * header, and feeds the reasons into a single-holder adapter after expanding app names into each
 * reason's text. onResume stamps startTime. onDestroy sends one trace event built from the saved
 * extras and the time spent since the last resume.
 */
package com.vivo.space.fenlalin.result

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.dividerline.VDivider
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.data.HotReasonBean
import com.vivo.space.fenlalin.utils.HotCheckUtils
import com.vivo.space.fenlalin.viewholder.FenlaLinHotReasonItemViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareFaultCheckResultDetailActivityBinding
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import kotlin.math.max
import fenlalin.FenlaLinReportHelper
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils

class FenlaLinResultDetailActivity : HardwareBaseActivity() {

    companion object {
        const val ZERO = 0
        private const val TAG = "FenlaLinResultDetailActivity"
    }
    private lateinit var adapter: SmartRecyclerViewBaseAdapter

    private lateinit var viewBinding: SpaceHardwareFaultCheckResultDetailActivityBinding
    /**
     * Reset on every onResume, so the reported duration covers only the latest resumed period. It
     * stays 0 if onResume never ran.
     */
    private var startTime: Long = 0

    /**
     * These extras are kept in fields because onDestroy reports them long after onCreate has read
     * the intent. Each defaults to "" when its extra is absent.
     */
    private var reasonV1 = ""
    private var reasonV2 = ""
    private var reasonV3 = ""
    private var packageName = ""
    private var hotTime = ""


    /**
     * Only logs the change. Nothing is re-inflated or re-bound here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(TAG, "onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceHardwareFaultCheckResultDetailActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        replaceSystemWindowInsets(viewBinding.root)
        viewBinding.titleBar.B0 {
            finish()
        }
        // The placeholder view is resized to the status bar height, so the content below it is not
        // covered by the immersive status bar.
        val statusBarHolder = viewBinding.statusBarHolder
        val params = statusBarHolder.layoutParams
        params.height = AppInfoUtils.getStatusBarHeight(this)
        statusBarHolder.layoutParams = params

        // Only one factory is registered, so every reason item is bound by
        // FenlaLinHotReasonItemViewHolder.
        val holderMap = arrayListOf<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        holderMap.add(FenlaLinHotReasonItemViewHolder.Factory())
        adapter = SmartRecyclerViewBaseAdapter(holderMap)
        viewBinding.hotResultDetail.reasonRecyclerView.adapter = adapter
        // The decoration adds no offsets. It only toggles each item's divider while the list is
        // laid out.
        viewBinding.hotResultDetail.reasonRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: android.view.View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // count is the index of the last item. With 3 items it is 2, so only the item at
                // position 2 hides its divider, and the hidden divider still keeps its space.
                val count = (parent.adapter?.itemCount ?: 0) - 1
                view.findViewById<VDivider>(R.id.hot_check_result_detail_divider).visibility =
                    if (position == count) View.INVISIBLE else View.VISIBLE
            }
        })
        val safeIntent = SafeIntent(intent)
        viewBinding.titleBar.E0(ResourceUtils.getString2(R.string.space_hardware_dynamic_check_result_detail_title))
        // Missing extras become empty strings.
        hotTime = safeIntent.getStringExtra("hot_time") ?: ""
        packageName = safeIntent.getStringExtra("app_pkg_name") ?: ""
        reasonV1 = safeIntent.getStringExtra("reason_v1") ?: ""
        reasonV2 = safeIntent.getStringExtra("reason_v2") ?: ""
        reasonV3 = safeIntent.getStringExtra("reason_v3") ?: ""
        viewBinding.hotResultDetail.appName.text =
            safeIntent.getStringExtra("app_name") ?: ""
        viewBinding.hotResultDetail.time.text = hotTime
        val icon = HotCheckUtils.getAppIcon(
            packageName
        )
        LogUtils.debug(
            TAG,
            "initIntentData ========== >: icon is: " + icon
        )
        viewBinding.hotResultDetail.appIcon.setImageDrawable(icon)
        val hotReasons =
            safeIntent.getParcelableArrayListExtra<HotReasonBean>("hot_reasons")
        // Each bean is changed in place. Its nameList entries are turned into app labels (an
        // unknown label becomes "") and joined with the separator character. That string is then
        // substituted into content as a format argument. For example, content "%s kept running"
        // with labels A and B becomes "A", separator, "B", then " kept running". A null nameList
        // gives an empty string, and null content becomes "".
        val mappedReasons = hotReasons?.map {
            if (it != null) {
                val names = it.nameList?.joinToString("\u3001") { name ->
                    HotCheckUtils.getAppLabel(name) ?: ""
                } ?: ""
                it.content = String.format(it.content ?: "", names)
            }
            it
        }
        LogUtils.debug(
            TAG,
            "initIntentData ========== >: mappedReasons is: " + mappedReasons
        )
        adapter.setItems(mappedReasons)
    }

    /**
     * The event is sent after super.onDestroy, using the fields set in onCreate and onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        val params = hashMapOf<String, String?>().apply {
            put("first_level", FenlaLinReportHelper.getFirstLevel())
            put("sec_level", FenlaLinReportHelper.getSecLevel())
            put("level_1", reasonV1)
            put("level_2", reasonV2)
            put("level_3", reasonV3)
            put("package_name", packageName)
            put("time", hotTime)
            // day_type is "0" when the time text contains the localized "yesterday" string, and
            // "1" otherwise.
            put(
                "day_type",
                if (hotTime.contains(ResourceUtils.getString2(R.string.space_hardware_fault_check_result_yestoday))
                ) "0" else "1"
            )
            // The difference is clamped at 0, so a clock that moved backwards reports 0 instead of
            // a negative duration.
            put(
                "duration",
                max(System.currentTimeMillis() - startTime, 0L).toString()
            )
        }
        LogUtils.debug(TAG, "onDestroy=============>params is:" + params)
        // The map allows null values, since the two level getters may return null.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "235|032|88|077",
            params
        )
    }

    /**
     * Restarts the timer each time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

}
