/*
 * Shows the screen seen before a self-check: a list with the tips row above the sensor row, a back
 * button and a start button. Pressing start records timestamps, sends a trace event, stores the
 * start time in FenlaLinReportHelper, and sets checking to true on the view model it shares with
 * NewAutoDetectActivity. The activity reacts by adding the checking fragment.
 * NewAutoDetectActivity must call setHostActivity, both on first creation and after restore, for
 * goBack to use its title back handling.
 */
package com.vivo.space.fenlalin.autocheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.lib.utils.LogUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.autochecking.NewAutoDetectingViewModel
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareAutoCheckListFragmentBinding
import com.vivo.space.lib.utils.TimestampRecordManager
import app.device.StatusBarUtils
import fenlalin.FenlaLinReportHelper

class AutoCheckListFragment : Fragment(R.layout.space_hardware_auto_check_list_fragment) {

    companion object {
        // 开始自检并上报
        @JvmStatic
        fun AutoCheckListFragment.startCheckAndReport() {
            // Records the start of the check under these two keys, as the auto-detect page does.
            TimestampRecordManager.recordTimestamp("personal_collected_check")
            TimestampRecordManager.recordTimestamp("personal_collected_wlan")

            // Package name and source come from FenlaLinReportHelper, which the host activity
            // initialises in onCreate before adding this fragment.
            var reportMap = HashMap<String, String>()
            reportMap["pkgname"] = FenlaLinReportHelper.getPackageName()
            reportMap["source"] = FenlaLinReportHelper.getSource()
            LogUtils.debug(
                "AutoCheckListFragment",
                "pkgname" + FenlaLinReportHelper.getPackageName() + ",source =" + FenlaLinReportHelper.getSource()
            )
            // Sent as an immediate trace event that carries the package name and source map built
            // above.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "235|005|01|077",
                reportMap
            )
            // Stored before checking is set, so it is already in place when the activity reacts to
            // checking by adding the checking fragment.
            FenlaLinReportHelper.setStartTime(System.currentTimeMillis())
            // The view model is activity-scoped, so this is the same checking value that
            // NewAutoDetectActivity observes.
            viewModel.checking.value = true
        }

        // 返回上一页
        @JvmStatic
        fun AutoCheckListFragment.goBack(){
            // With no host, as when setHostActivity was never called, it falls back to the
            // activity's back press. In NewAutoDetectActivity that opens the leave dialog only
            // while the checking fragment is present.
            if (hostActivity != null) {
                hostActivity?.onBackPressedForTitle()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private lateinit var binding: SpaceHardwareAutoCheckListFragmentBinding

    /**
     * A plain field that is not saved with the fragment, so the activity sets it again in onCreate
     * after recreation.
     */
    private var hostActivity: NewAutoDetectActivity? = null

    /**
     * activityViewModels resolves the view model from the activity's store, which gives the same
     * instance as the activity's own viewModels delegate.
     */
    private val viewModel: NewAutoDetectingViewModel by activityViewModels()

    fun setHostActivity(activity: NewAutoDetectActivity) {
        this.hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpaceHardwareAutoCheckListFragmentBinding.inflate(inflater, container)
        // 设置标题栏返回键监听事件
        binding.toolbar.setNavigationOnClickListener { goBack() }
        binding.startButton.setOnClickListener { startCheckAndReport() }
        binding.startButton.initStyle()

        StatusBarUtils.setImmersionStatusBar2(activity, true)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Both factories are registered with the adapter, and each item below is an instance of
        // the payload class that one of them declares.
        val holders = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        holders.add(AutoCheckListContentViewHolder.ContentViewHolderFactory.contentViewHolderFactory)
        holders.add(AutoCheckListTipsViewHolder.TipsViewHolderFactory.tipsViewHolderFactory)
        binding.recyclerView.adapter = SmartRecyclerViewBaseAdapter(holders)
        // Tips go first, so the supported-item count appears above the sensor row.
        val items = ArrayList<Any>()
        items.add(AutoCheckListTipsViewHolder.TipsItemData())
        items.add(AutoCheckListContentViewHolder.ContentItemData())
        (binding.recyclerView.adapter as SmartRecyclerViewBaseAdapter).setItems(items)
        return binding.rootLayout
    }
}
