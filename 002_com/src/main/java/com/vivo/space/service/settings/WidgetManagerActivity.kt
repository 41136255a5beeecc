/*
 * Shows a screen listing every widget from WidgetRegistry.getAll() and lets the user pin one to
 * the home screen. A tap on a row goes through onPinWidgetClick, which stores the key in
 * pendingWidgetKey before calling WidgetRegistry.pin. A later WidgetEvent from EventBus checks
 * that key, shows a success toast once the widget is added, and refreshes every row. Rows read
 * their added state from WidgetRegistry on each bind, so onResume, configuration changes and
 * widget events call notifyDataSetChanged to redraw them. Page views, row exposures and clicks are
 * reported through VivoDataReportUtils.
 */
package com.vivo.space.service.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.collection.e_2
import com.vivo.space.component.R as ComponentR
import com.vivo.space.component.widget.kit.WidgetRegistry
import com.vivo.space.imagepicker.picker.utils.PickerScreenHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.PcModeUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.service.R
import com.vivo.space.service.base.ServiceBaseActivity
import com.vivo.space.service.databinding.SpaceServiceWidgetManagerItemBinding
import com.vivo.space.service.databinding.SpaceServiceWidgetManagerLayoutBinding
import event.WidgetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.device.StatusBarUtils
import logging.DebugLog
import org.greenrobot.eventbus.ThreadMode
import app.stats.VivoDataReportUtils

@Route(path = "/service/widget_manager")
class WidgetManagerActivity : ServiceBaseActivity() {

    companion object {
        private const val TAG = "WidgetManagerActivity"

        private const val EVENT_WIDGET_MANAGER_PV = "283|001|55|077"

        private const val EVENT_WIDGET_MANAGER_CLICK = "283|002|01|077"

        private const val EVENT_WIDGET_MANAGER_EXPOSURE = "283|002|02|077"

        /**
         * In desk-mode display, pinning is refused with a long toast and pendingWidgetKey is left
         * untouched. Otherwise the key is stored first so onWidgetEvent can match the pin result,
         * and the activity's class string is passed to pin.
         */
        fun onPinWidgetClick(activity: WidgetManagerActivity, info: WidgetRegistry.WidgetInfo) {
            if (PcModeUtils.isDeskModeDisplay(activity)) {
                LogUtils.d(TAG, "setupButton isDeskModeDisplay = true")
                Toast.makeText(activity, activity.resources.getString(ComponentR.string.space_component_pc_mode_not_support), Toast.LENGTH_LONG).show()
            } else {
                activity.pendingWidgetKey = info.key
                WidgetRegistry.pin(activity, info.key, WidgetManagerActivity::class.java.toString())
            }
        }
    }

    private lateinit var viewBinding: SpaceServiceWidgetManagerLayoutBinding
    /**
     * Key of the last widget the user asked to pin. It stays set until a WidgetEvent finds it
     * added, so a pin that never completes keeps it until another pin overwrites it.
     */
    private var pendingWidgetKey: String? = null
    private var adapter: WidgetManagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = SpaceServiceWidgetManagerLayoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)

        viewBinding.toolbar.setBackClickListener { finish() }

        val widgets = WidgetRegistry.getAll()
        // Both the preview-image tap and the action-text tap route to onPinWidgetClick, so tapping
        // either one starts a pin.
        adapter = WidgetManagerAdapter(widgets, { info -> onPinWidgetClick(this, info) }, { info -> onPinWidgetClick(this, info) })
        // Large screens get a two-column grid and all others a single-column list;
        // onConfigurationChanged repeats this choice.
        val layoutManager = if (PickerScreenHelper.getScreenType(this) == PickerScreenHelper.ScreenType.L_SCREEN) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        viewBinding.listView.layoutManager = layoutManager
        viewBinding.listView.adapter = adapter
        replaceSystemWindowInsets(viewBinding.root)

        try {
            // EventBus throws when an object registers twice, so registration is checked first.
            // Any failure is only logged, and the screen still works without widget events.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Throwable) {
            LogUtils.e(TAG, "EventBus register fail", e)
        }
    }

    override fun onDestroy() {
        try {
            // Unregistering before super.onDestroy stops the bus from delivering events to a
            // destroyed activity.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Throwable) {
            LogUtils.w(TAG, "EventBus unregister fail", e)
        }
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = if (PickerScreenHelper.getScreenType(this) == PickerScreenHelper.ScreenType.L_SCREEN) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        viewBinding.listView.layoutManager = layoutManager
        // Rebinding after the layout manager swap makes each row reread its added state and the
        // dark-theme divider colour.
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds so that a widget added or removed while the screen was in the background shows
        // the right label.
        adapter?.notifyDataSetChanged()
        VivoDataReportUtils.reportEvent(1, EVENT_WIDGET_MANAGER_PV, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWidgetEvent(event: WidgetEvent) {
        // Events can arrive while the activity is closing; this guard skips toasts and view
        // updates in that state.
        if (isFinishing || isDestroyed) return
        pendingWidgetKey?.let {
            // If the pin is not yet reflected in the registry, the key stays pending and a later
            // event can still show the toast.
            if (WidgetRegistry.isAdded(this, it)) {
                Toast.makeText(this, getString(ComponentR.string.space_component_widget_item_action_add_toast), Toast.LENGTH_LONG).show()
                pendingWidgetKey = null
            }
        }
        // Unlike the per-bind path, this reports every item on each event, whatever reportedIds
        // holds, with its current added state.
        adapter?.reportAllExposure(this)
        adapter?.notifyDataSetChanged()
    }

    class WidgetManagerAdapter(
        private val items: List<WidgetRegistry.WidgetInfo>,
        private val onImageClickListener: (WidgetRegistry.WidgetInfo) -> Unit,
        private val onPinListener: (WidgetRegistry.WidgetInfo) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Keys already reported from bind. It keeps scrolling and rebinding from reporting the
         * same widget more than once for this adapter.
         */
        private val reportedIds = mutableSetOf<String>()

        fun reportAllExposure(activity: WidgetManagerActivity) {
            for (info in items) {
                val isAdded = WidgetRegistry.isAdded(activity, info.key)
                reportExposure(info, isAdded)
            }
        }

        private fun reportIfNew(info: WidgetRegistry.WidgetInfo, isAdded: Boolean) {
            // Set.add returns false for a key already present, so only the first bind of each key
            // sends a report.
            if (reportedIds.add(info.key)) {
                reportExposure(info, isAdded)
            }
        }

        private fun reportExposure(info: WidgetRegistry.WidgetInfo, isAdded: Boolean) {
            // isno_desktop is "1" when the widget is already added and "0" otherwise.
            VivoDataReportUtils.reportEvent(1, EVENT_WIDGET_MANAGER_EXPOSURE, hashMapOf("isno_desktop" to if (isAdded) "1" else "0", "statTitle" to info.title))
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = SpaceServiceWidgetManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            // The exposure callback goes through reportIfNew, so binds report at most once per
            // key.
            return WidgetVH(binding, onImageClickListener, onPinListener) { info, isAdded -> reportIfNew(info, isAdded) }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as WidgetVH).bind(items[position])
        }

        class WidgetVH(
            private val binding: SpaceServiceWidgetManagerItemBinding,
            private val onImageClickCallback: (WidgetRegistry.WidgetInfo) -> Unit,
            private val onPinCallback: (WidgetRegistry.WidgetInfo) -> Unit,
            private val exposureCallback: (WidgetRegistry.WidgetInfo, Boolean) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Kept per holder, so the throttle applies to one row view, not the whole screen.
             * Because holders are recycled, it can carry over between widgets.
             */
            private var lastToastTime: Long = 0

            fun bind(info: WidgetRegistry.WidgetInfo) {
                DebugLog.log("bindView text = ", info.title, TAG)
                binding.titleText.text = info.title
                binding.previewIcon.setImageResource(info.iconRes)
                val context = binding.root.context
                // isAdded is captured here and used by both click listeners below until the next
                // bind, which is why callers rebind after state changes.
                val isAdded = WidgetRegistry.isAdded(context, info.key)
                if (isAdded) {
                    binding.actionText.text = context.getString(R.string.space_service_widget_item_action_added)
                    // The added label gets a different colour from the pin label, unless
                    // e_2.c(context) is true; in that case both labels use color_546fff.
                    binding.actionText.setTextColor(if (e_2.c(context)) context.resources.getColor(LibR.color.color_546fff) else context.resources.getColor(LibR.color.color_4d415fff))
                } else {
                    binding.actionText.text = context.getString(R.string.space_service_widget_item_action_pin)
                    binding.actionText.setTextColor(if (e_2.c(context)) context.resources.getColor(LibR.color.color_546fff) else context.resources.getColor(LibR.color.color_415fff))
                }
                if (ThemeUtils.isDarkTheme(context)) {
                    binding.dividerLine.setBackgroundResource(LibR.color.color_26ffffff)
                } else {
                    binding.dividerLine.setBackgroundResource(LibR.color.color_26000000)
                }
                binding.previewIcon.setOnClickListener {
                    reportClick(true, isAdded, info)
                    onImageClickCallback(info)
                }
                binding.actionText.setOnClickListener {
                    if (isAdded) {
                        // Throttle the "already added" toast so repeated taps don't stack it
                        val now = System.currentTimeMillis()
                        // Example: taps at 0 ms and 2000 ms show one toast. A tap at 4000 ms shows
                        // another, because 4000 - 0 exceeds 3500.
                        if (now - lastToastTime > 3500L) {
                            Toast.makeText(context, context.getString(ComponentR.string.space_component_widget_item_action_added_toast), Toast.LENGTH_LONG).show()
                            lastToastTime = now
                        }
                    } else {
                        onPinCallback(info)
                    }
                    // The click is reported whether the toast was shown, throttled, or a pin
                    // started.
                    reportClick(false, isAdded, info)
                }
                exposureCallback(info, isAdded)
            }

            companion object {
                private fun reportClick(image: Boolean, isDesktop: Boolean, info: WidgetRegistry.WidgetInfo?) {
                    try {
                        val params = HashMap<String, String?>()
                        // "image" marks a preview tap and "desktop" an action-text tap;
                        // isno_desktop records whether the widget was already added.
                        params["button"] = if (image) "image" else "desktop"
                        params["isno_desktop"] = if (isDesktop) "1" else "0"
                        params["statTitle"] = info?.title
                        VivoDataReportUtils.reportEvent(1, EVENT_WIDGET_MANAGER_CLICK, params)
                    } catch (th: Exception) {
                        // Reporting errors are logged and swallowed, so a failed report never
                        // breaks click handling.
                        LogUtils.e(TAG, "reportClick error", th)
                    }
                }
            }
        }
    }
}
