/*
 * Shows a lag-and-crash check screen: a list under a blurred toolbar that starts with placeholder
 * rows, then fills in hot questions and maintenance tips once the view model delivers them.
 * onCreate runs its steps in a fixed order: reporting setup, layout, toolbar, an observer on the
 * view model's result, the adapter, then data loading. The adapter must exist before loadData
 * fills it. updateCheckResult finds each placeholder by its type, not its position, and swaps it
 * for the loaded data. A configuration change only rebinds the existing rows.
 */
package com.vivo.space.fenlalin.lagcrash

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.fenlalin.bean.HotQuestionBean
import blur.navigation.BlurEffectManager
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.network.KnowHowViewModel
import com.vivo.space.fenlalin.result.viewholder.HotQuestionViewHolder
import com.vivo.space.fenlalin.viewholder.MaintainTipsViewHolder
import com.vivo.space.fenlalin.viewholder.NoMoreViewHolder
import com.vivo.space.fenlalin.viewholder.QuickCheckViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckLayoutBinding
import config.HotQuestionWithTips
import config.MaintainTipsResponse
import network.sim.StringListHolder
import fenlalin.FenlaLinReportHelper
import app.dimen.ResourceUtils
import app.device.StatusBarUtils

class LagCrashCheckActivity : HardwareBaseActivity() {
    private val viewModel: KnowHowViewModel by viewModels()
    private lateinit var viewBinding: SpaceHardwareCheckLayoutBinding
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    private lateinit var recyclerHelper: BlurEffectManager
    private val titles = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initReportTool()
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding = SpaceHardwareCheckLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initToolbar()

        // This observer is registered before loadData starts the request. LiveData delivers values
        // only while the activity is at least started, so the callback cannot touch the adapter
        // before initRecyclerView has assigned it.
        viewModel.resultData.observe(this) { updateCheckResult(it) }
        initRecyclerView()
        loadData()
        replaceSystemWindowInsets(viewBinding.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports exposure again.
        reportPageExposure()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row against the new configuration and keeps the item list as it is.
        adapter.notifyDataSetChanged()
    }

    private fun initReportTool() {
        // Runs first in onCreate so reporting is set up from the launching intent before onResume
        // sends the exposure report.
        FenlaLinReportHelper.init(intent, mSkipPackageName)
    }

    private fun reportPageExposure() {
        FenlaLinReportHelper.reportLiveOneCheckHomepageExposure("2")
    }

    private fun initToolbar() {
        viewBinding.toolbar.setTitleText(ResourceUtils.getString2(R.string.space_hardware_fault_check_block))
        viewBinding.toolbar.setBackClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initRecyclerView() {
        recyclerHelper = BlurEffectManager(HardwareBaseActivity@ this).apply {
            bindBlurTarget(viewBinding.toolbar)
            enableBlurEffectByRecyclerView(viewBinding.recyclerView)
        }

        // Four factories, in the same order as the four rows that loadData adds.
        val factories = arrayListOf(
                QuickCheckViewHolder.QuickCheckViewHolderFactory,
                HotQuestionViewHolder.HotQuestionViewHolderFactory(),
                MaintainTipsViewHolder.MaintainTipsViewHolderFactory,
                NoMoreViewHolder.NoMoreViewHolderFactory
        )

        adapter = SmartRecyclerViewBaseAdapter(factories)

        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun loadData() {
        // titles is a field that is only ever added to, never cleared. It holds exactly three
        // entries because loadData runs once, from onCreate.
        titles.add(ResourceUtils.getString2(R.string.space_hardware_hand_lag_check))
        titles.add(ResourceUtils.getString2(R.string.space_hardware_fault_check_lag))
        titles.add(ResourceUtils.getString2(R.string.space_hardware_fault_check_auto_close_restart))

        val quickBean = StringListHolder().apply {
            items = titles
        }
        // The rows are fixed in this order: quick-check titles, the empty hot-question and tips
        // placeholders, then the no-more row. updateCheckResult later finds the placeholders by
        // their type.
        val data = arrayListOf<Any>().apply {
            add(quickBean)
            add(HotQuestionBean())
            add(MaintainTipsResponse())
            add(NoMoreViewHolder.NoMoreData())
        }

        adapter.setItems(data)

        viewModel.loadData(2, "2")
    }

    // Replaces the placeholder items with the loaded hot questions and maintenance tips.
    private fun updateCheckResult(result: HotQuestionWithTips?) {
        // A null result leaves every placeholder in place and skips the refresh.
        if (result == null) {
            return
        }
        val hotQuestionBean = result.hotQuestion
        val maintainTipsBean = result.maintainTips

        // A null or empty list keeps the placeholder; otherwise a new bean replaces it. Example:
        // with rows [titles, HotQuestionBean(), MaintainTipsResponse(), NoMoreData], indexOfFirst
        // returns 1 and only that slot changes.
        hotQuestionBean.data?.let { hotQuestionList ->
            if (hotQuestionList.isNotEmpty()) {
                val items = adapter.items
                val index =
                        items.indexOfFirst { it is HotQuestionBean }
                if (index >= 0) {
                    items[index] = HotQuestionBean().apply {
                        questionList = hotQuestionList
                        title = hotQuestionBean.title
                        secLevel = hotQuestionBean.subtitle
                    }
                }
            }
        }

        maintainTipsBean.data?.let { tipsList ->
            if (tipsList.isNotEmpty()) {
                val items = adapter.items
                val index = items.indexOfFirst { it is MaintainTipsResponse }
                if (index >= 0) {
                    // Unlike the hot-question branch, this puts the received response object
                    // itself into the list rather than building a new bean.
                    items[index] = maintainTipsBean
                }
            }
        }

        // One refresh covers both swaps. It also runs when neither list had any entries.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }

}
