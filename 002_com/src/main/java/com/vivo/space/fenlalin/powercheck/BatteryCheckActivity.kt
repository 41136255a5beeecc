/*
 * Shows the charging check screen as a multi-type list of quick-check tips, hot questions,
 * maintenance tips and an end marker. Placeholder items are set first so the list can draw at
 * once. When the view model's data arrives, the hot question and tips placeholders are replaced in
 * place if their lists are non-empty. A blur manager links the toolbar blur to the recycler view,
 * and the report helper is initialized from the launching intent, with an exposure reported on
 * every resume.
 */
package com.vivo.space.fenlalin.powercheck

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import blur.navigation.BlurEffectManager
import fenlalin.FenlaLinReportHelper
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.network.KnowHowViewModel
import com.vivo.space.fenlalin.result.viewholder.HotQuestionViewHolder
import com.vivo.space.fenlalin.viewholder.MaintainTipsViewHolder
import com.vivo.space.fenlalin.viewholder.NoMoreViewHolder
import com.vivo.space.fenlalin.viewholder.QuickCheckViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckLayoutBinding
import app.fenlalin.bean.HotQuestionBean
import config.MaintainTipsResponse
import network.sim.StringListHolder
import app.dimen.ResourceUtils
import app.device.StatusBarUtils

class BatteryCheckActivity : HardwareBaseActivity() {
    private lateinit var viewBinding: SpaceHardwareCheckLayoutBinding
    private lateinit var recyclerHelper: BlurEffectManager
    /**
     * Filled in onCreate with four quick-check strings and handed to the first list item.
     */
    private var tipList: ArrayList<String> = ArrayList()
    private val viewModel: KnowHowViewModel by viewModels()
    private lateinit var adapter: SmartRecyclerViewBaseAdapter

    /**
     * Rebinds every row so visible items redraw under the new configuration; this relies on
     * onCreate having already created adapter.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FenlaLinReportHelper.init(intent, mSkipPackageName)
        viewBinding = SpaceHardwareCheckLayoutBinding.inflate(layoutInflater)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        setContentView(viewBinding.rootLayout)
        // One view holder factory for each of the four item kinds added to finalItem below.
        val itemList = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        itemList.add(QuickCheckViewHolder.QuickCheckViewHolderFactory)
        itemList.add(HotQuestionViewHolder.HotQuestionViewHolderFactory())
        itemList.add(MaintainTipsViewHolder.MaintainTipsViewHolderFactory)
        itemList.add(NoMoreViewHolder.NoMoreViewHolderFactory)
        adapter = SmartRecyclerViewBaseAdapter(itemList)
        viewBinding.recyclerView.setAdapter(adapter)
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val quickHotCheckData = StringListHolder()
        tipList.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_charging_slow))
        tipList.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_cannot_charging))
        tipList.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume))
        tipList.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_phone_hot))
        quickHotCheckData.items = tipList
        // The order of this list is the on-screen order. The HotQuestionBean and
        // MaintainTipsResponse entries are empty placeholders that the observer later finds by
        // type.
        val finalItem = ArrayList<Any>()
        finalItem.add(quickHotCheckData)
        finalItem.add(HotQuestionBean())
        finalItem.add(MaintainTipsResponse())
        finalItem.add(NoMoreViewHolder.NoMoreData())
        adapter.setItems(finalItem)
        // The result arrives through resultData, which is observed below; a LiveData observer
        // added after the load still receives the latest value once active.
        viewModel.loadData(1, "1")
        viewBinding.toolbar.setTitleText(getString(R.string.space_hardware_fault_check_charge))
        viewBinding.toolbar.setBackClickListener { finish() }
        // A null result is ignored. Each section is replaced only when its list is non-empty and
        // an item of its type is still in the adapter; otherwise the placeholder stays.
        viewModel.resultData.observe(this) { hotQuestionWithTips ->
            hotQuestionWithTips?.let {
                val hotQuestion = hotQuestionWithTips.hotQuestion
                val maintainTips = hotQuestionWithTips.maintainTips
                hotQuestion.data?.takeIf { it.isNotEmpty() }?.let { questionList ->
                    // replace the placeholder hot question item with the loaded one
                    val index = adapter.items.indexOfFirst { it is HotQuestionBean }
                    if (index >= 0) {
                        // A new bean is built from the list, title and subtitle (stored as
                        // secLevel), so the item stays a HotQuestionBean and a later result can
                        // find it by the same type.
                        val newHotQuestion = HotQuestionBean()
                        newHotQuestion.questionList = questionList
                        newHotQuestion.title = hotQuestion.title
                        newHotQuestion.secLevel = hotQuestion.subtitle
                        adapter.items[index] = newHotQuestion
                    }
                }
                maintainTips.data?.takeIf { it.isNotEmpty() }?.let { tips ->
                    val index2 = adapter.items.indexOfFirst { it is MaintainTipsResponse }
                    if (index2 >= 0) {
                        // The response is stored as is, since it already has the
                        // MaintainTipsResponse type that the next lookup searches for.
                        adapter.items[index2] = maintainTips
                    }
                }
                // One full refresh covers both replacements; it runs even when neither section
                // changed.
                adapter.notifyDataSetChanged()
            }
        }
        // The toolbar is the blur target, and the recycler view is the source whose scrolling
        // drives the effect.
        recyclerHelper = BlurEffectManager(this)
        recyclerHelper.bindBlurTarget(viewBinding.toolbar)
        recyclerHelper.enableBlurEffectByRecyclerView(viewBinding.recyclerView)
        // Called after the content view and blur are set up, so it acts on the attached root
        // layout.
        replaceSystemWindowInsets(viewBinding.rootLayout)
    }

    override fun onResume() {
        super.onResume()
        FenlaLinReportHelper.reportLiveOneCheckHomepageExposure("1")
    }

    companion object {
        const val defaultCode = 0
    }
}
