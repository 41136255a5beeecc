/*
 * Shows a third-party-app check screen as a RecyclerView list: a block of app names, a
 * hot-question section, a maintenance-tips section and a closing "no more" row. onCreate builds
 * the adapter and seeds it with four placeholder items, then starts a KnowHowViewModel load. Each
 * result the view model publishes goes through updateItems, which swaps in the loaded hot-question
 * and tips items by finding each placeholder by its type. Exposure reporting happens on every
 * resume.
 */
package com.vivo.space.fenlalin.manualcheck

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimen.ResourceUtils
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
import app.device.StatusBarUtils
import fenlalin.FenlaLinReportHelper
import app.fenlalin.bean.HotQuestionBean
import network.sim.StringListHolder

class ThirdAppCheckActivity : HardwareBaseActivity() {

    companion object {
        const val DEFAULT_POSITION: Int = 0

        @JvmStatic
        fun updateItems(activity: ThirdAppCheckActivity, response: HotQuestionWithTips?) {
            if (response == null) {
                return
            }

            val hotQuestionBean = response.hotQuestion
            val maintainTips = response.maintainTips

            //首先更新热门问题
            val hotQuestionData = hotQuestionBean.data
            if (!hotQuestionData.isNullOrEmpty()) {
                //检查当前列表是否存在热门问题，若有则更新数据
                val hotQuestionPosition = activity.adapter.items.indexOfFirst {
                    it is HotQuestionBean
                }

                // When no HotQuestionBean is in the list, the loaded questions are dropped. A new
                // bean is built from the response instead of filling in the existing placeholder.
                if (hotQuestionPosition >= 0) {
                    val bean = HotQuestionBean()
                    bean.questionList = hotQuestionBean.data
                    bean.title = hotQuestionBean.title
                    bean.secLevel = hotQuestionBean.subtitle
                    activity.adapter.items[hotQuestionPosition] = bean
                }

            }

            val maintainTipsData = maintainTips.data
            if (!maintainTipsData.isNullOrEmpty()) {
                //再更新保养建议
                val maintainTipsPosition = activity.adapter.items.indexOfFirst {
                    it is MaintainTipsResponse
                }

                if (maintainTipsPosition >= 0) {
                    // The response's own MaintainTipsResponse object becomes the list item.
                    activity.adapter.items[maintainTipsPosition] = maintainTips
                }
            }

            // Runs for any non-null response, even when neither section was replaced.
            activity.adapter.notifyDataSetChanged()
        }
    }

    private lateinit var binding: SpaceHardwareCheckLayoutBinding
    private val viewModel: KnowHowViewModel by viewModels()
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    private lateinit var statusBarHelper: BlurEffectManager

    /**
     * Filled once in onCreate and handed to the StringListHolder that is shown as the first list
     * item.
     */
    private val thirdAppNames: ArrayList<String> = arrayListOf()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every visible row so the holders redraw under the new configuration.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FenlaLinReportHelper.init(intent, mSkipPackageName)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        binding = SpaceHardwareCheckLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = SmartRecyclerViewBaseAdapter(
            arrayListOf(
                QuickCheckViewHolder.QuickCheckViewHolderFactory,
                HotQuestionViewHolder.HotQuestionViewHolderFactory(),
                MaintainTipsViewHolder.MaintainTipsViewHolderFactory,
                NoMoreViewHolder.NoMoreViewHolderFactory
            )
        )

        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Five localized names are added in a fixed order, and that order is the order they appear
        // in the list.
        val stringHodler = StringListHolder()
        thirdAppNames.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_we_chat))
        thirdAppNames.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_tik_tok))
        thirdAppNames.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_quick_worker))
        thirdAppNames.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_game))
        thirdAppNames.add(ResourceUtils.getString2(R.string.space_hardware_new_auto_else_app))

        stringHodler.items = thirdAppNames

        // The placeholders start out empty until the load finishes. updateItems finds the
        // hot-question and tips placeholders by type, so reordering them here only changes where
        // they are displayed.
        adapter.setItems(arrayListOf(
            stringHodler, HotQuestionBean(), MaintainTipsResponse(), NoMoreViewHolder.NoMoreData()
        ))

        binding.toolbar.setTitleText(getString(R.string.space_hardware_fault_check_third_app))
        binding.toolbar.setBackClickListener { onBackPressed() }

        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.resultData.observe(this) { response ->
            updateItems(this, response)
        }

        viewModel.loadData(5, "5")

        replaceSystemWindowInsets(binding.root)

        // Links the toolbar blur to the list's scrolling and must run after the adapter and layout
        // manager are attached.
        statusBarHelper = BlurEffectManager(this)
        statusBarHelper.bindBlurTarget(binding.toolbar)
        statusBarHelper.enableBlurEffectByRecyclerView(binding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen sends another exposure report.
        FenlaLinReportHelper.reportLiveOneCheckHomepageExposure("5")
    }
}
