/*
 * Shows the screen hardware check page as a scrolling list of cards that is drawn at once from
 * local placeholders and later filled in from loaded data. onCreate puts four items in order into
 * the adapter: the quick check item names, an empty hot question bean, an empty maintenance tips
 * response and an end-of-list marker. It then asks the view model to load data. The observer
 * passes each result to updateResultItems, which swaps the matching placeholders in place and
 * refreshes the list.
 */
package com.vivo.space.fenlalin.screencheck

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.fenlalin.bean.HotQuestionBean
import app.viewactions.ServiceClickListener
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.network.KnowHowViewModel
import com.vivo.space.fenlalin.result.viewholder.HotQuestionViewHolder
import com.vivo.space.fenlalin.viewholder.MaintainTipsViewHolder
import com.vivo.space.fenlalin.viewholder.NoMoreViewHolder
import com.vivo.space.fenlalin.viewholder.QuickCheckViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckLayoutBinding
import app.dimen.ResourceUtils
import blur.navigation.BlurEffectManager
import config.HotQuestionWithTips
import config.MaintainTipsResponse
import app.device.StatusBarUtils
import fenlalin.FenlaLinReportHelper
import network.sim.StringListHolder

class ScreenCheckActivity : HardwareBaseActivity() {

    private var blurEffectManager: BlurEffectManager? = null
    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel: KnowHowViewModel by viewModels()
    private lateinit var viewBinding: SpaceHardwareCheckLayoutBinding
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Filled once in onCreate and handed to the quick check card as its list of check items.
     */
    private val checkItemNames = ArrayList<String>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row so each card is drawn again under the new configuration; adapter is
        // set in onCreate, which runs before any configuration callback.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up here so the exposure report sent from onResume has the launch intent available.
        FenlaLinReportHelper.init(intent, mSkipPackageName)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding = SpaceHardwareCheckLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.toolbar.setTitleText(ResourceUtils.getString2(R.string.space_hardware_fault_check_screen))
        viewBinding.toolbar.setNavigationClickListener(ServiceClickListener(this, 1))

        // Registering before the adapter exists is fine, because LiveData only delivers values
        // once the activity is at least started, which is after onCreate has finished.
        viewModel.resultData.observe(this) {
            updateResultItems(this, it)
        }

        blurEffectManager = BlurEffectManager(this)
        blurEffectManager?.bindBlurTarget(viewBinding.toolbar)
        blurEffectManager?.enableBlurEffectByRecyclerView(viewBinding.recyclerView)

        val viewholderList = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>().apply {
            add(QuickCheckViewHolder.QuickCheckViewHolderFactory)
            add(HotQuestionViewHolder.HotQuestionViewHolderFactory())
            add(MaintainTipsViewHolder.MaintainTipsViewHolderFactory)
            add(NoMoreViewHolder.NoMoreViewHolderFactory)
        }
        adapter = SmartRecyclerViewBaseAdapter(viewholderList)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        // 快速检测卡片展示的检测项
        val sampleData = StringListHolder()
        checkItemNames.add(ResourceUtils.getString2(R.string.space_hardware_screen_check_crack))
        checkItemNames.add(ResourceUtils.getString2(R.string.space_hardware_screen_check_touch_insensitivity))
        checkItemNames.add(ResourceUtils.getString2(R.string.space_hardware_screen_check_bad_point))
        checkItemNames.add(ResourceUtils.getString2(R.string.space_hardware_screen_check_blurred_screen))
        checkItemNames.add(ResourceUtils.getString2(R.string.space_hardware_screen_check_chromatic_aberration))
        sampleData.items = checkItemNames
        // Placeholders keep the card order stable; updateResultItems later finds the hot question
        // and tips slots by type, so each type must appear here exactly once.
        val initList = ArrayList<Any>().apply {
            add(sampleData)
            add(HotQuestionBean())
            add(MaintainTipsResponse())
            add(NoMoreViewHolder.NoMoreData())
        }
        adapter.setItems(initList)
        // The result arrives asynchronously through resultData and is handled by the observer
        // above.
        viewModel.loadData(3, "3")
        replaceSystemWindowInsets(viewBinding.root)
    }

    override fun onResume() {
        super.onResume()
        FenlaLinReportHelper.reportLiveOneCheckHomepageExposure("3")
    }

    companion object {
        const val FIRST_INDEX = 0
        /**
         * A null result does nothing. Otherwise each section is replaced only when its data list
         * is non-empty; for example, empty hot questions leave the placeholder card in place.
         * indexOfFirst returns -1 when no slot is found, and the FIRST_INDEX check skips it. The
         * list is refreshed even if neither slot changed.
         */
        fun updateResultItems(
            activity: ScreenCheckActivity,
            result: HotQuestionWithTips?
        ) {
            result?.let {
                val hotQuestion = it.hotQuestion
                val maintainTips = it.maintainTips
                if (hotQuestion.data?.isNotEmpty() == true) {
                    val index = activity.adapter.items.indexOfFirst { it is HotQuestionBean }
                    if (index >= FIRST_INDEX) {
                        // A new bean is built that carries the loaded list, title and subtitle.
                        // Its secLevel field takes the subtitle.
                        activity.adapter.items[index] = HotQuestionBean().apply {
                            questionList = hotQuestion.data
                            title = hotQuestion.title
                            secLevel = hotQuestion.subtitle
                        }
                    }
                }
                if (maintainTips.data?.isNotEmpty() == true) {
                    val index = activity.adapter.items.indexOfFirst { it is MaintainTipsResponse }
                    if (index >= FIRST_INDEX) {
                        // The tips response replaces the placeholder as loaded, with no copying
                        // into a new object.
                        activity.adapter.items[index] = maintainTips
                    }
                }
                activity.adapter.notifyDataSetChanged()
            }
        }
    }
}
