/*
 * Runs the single-item WLAN check screen, from the progress display to the hand-off to the result
 * page. onCreate sets up the toolbar, a spacer sized to the status bar and a header, then binds
 * the RecyclerView to the view model's item list. It registers its observers before calling
 * startCheck. Progress values update the header text. When autoComplete turns true, it counts the
 * failed items, builds a result header and a statistics payload, starts FenlaLinResultActivity
 * with them and finishes this activity.
 */
package com.vivo.space.fenlalin.wlancheck

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckingFragmentBinding
import com.vivo.space.lib.utils.AppInfoUtils
import cyravex.ToolbarAlphaManager

class WlanCheckingActivity : HardwareBaseActivity() {

    /**
     * Assigned at the top of onCreate, and every later view access goes through it, so nothing may
     * touch it before that.
     */
    private lateinit var viewBinding: SpaceHardwareCheckingFragmentBinding
    // 自定义页头
    private var headerView: CheckingHeaderView? = null
    private lateinit var adapter : SmartRecyclerViewBaseAdapter
    /**
     * Scoped to this activity by viewModels(), so the same instance and its LiveData are shared by
     * all the observers registered below.
     */
    private val viewModel : WlanCheckingViewModel by viewModels()
    private var pageHelper: ToolbarAlphaManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceHardwareCheckingFragmentBinding.inflate(layoutInflater, null)
        setContentView(viewBinding.root)
        viewBinding.toolbar.E0(ResourceUtils.getString2(R.string.space_hardware_hand_wlan_check))
        var leftDraw = FenlaLinDrawableUtils.getNavigationIcon(this)

        viewBinding.toolbar.Z0(leftDraw,WlanCheckCloseListener(this))
        viewBinding.toolbar.U0()

        // 设置显示沉浸式状态栏
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // The divider's height becomes exactly the status bar height, which sets how much space it
        // holds at the top under the immersive status bar. The same view is later handed to
        // ToolbarAlphaManager.
        val layoutParams = viewBinding.divider.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = AppInfoUtils.getStatusBarHeight(this)
        viewBinding.divider.layoutParams = layoutParams

        // The header is attached to the list before the adapter is set, and it is kept in
        // headerView so the progress observer can update its text later.
        val header = CheckingHeaderView(this, null)
        headerView = header
        viewBinding.secondDetectRecyclerView.addHeaderView(header)
        headerView?.setDetectName(ResourceUtils.getString2(R.string.space_hardware_hand_wlan_check))
        // Both counts are formatted with 1, because this page runs a single check item.
        headerView?.setAllNum(
            String.format(
                getString(R.string.space_hardware_detect_auto_all_num),
                1
            )
        )
        headerView?.setCurrentNum(
            String.format(
                getString(R.string.space_hardware_detect_auto_current_num),
                1
            )
        )

        // Only one view holder factory is registered, so every entry in viewData is drawn as a
        // second-check item.
        val factories = java.util.ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        factories.add(FenlaLinSecondItemViewHolder.SecondCheckItemViewHolderFactory())

        adapter = SmartRecyclerViewBaseAdapter(factories)
        viewBinding.secondDetectRecyclerView.adapter = adapter
        viewBinding.secondDetectRecyclerView.layoutManager = LinearLayoutManager(this)

        // The Float progress is truncated rather than rounded; for example, 99.7 is shown as "99".
        viewModel.progress.observe(this, Observer{
            headerView?.setProgressText(it.toInt().toString())
        })
        // The LiveData starts as false, so the result page is built only once the view model posts
        // true.
        viewModel.autoComplete.observe(this, Observer {
            if(it){
                val intent = Intent()
                intent.setClass(this, FenlaLinResultActivity::class.java)

                var itemDetail = ResultItemDetailBean()
                //测试项具体内容
                itemDetail.setItemDataList(viewModel.viewData.value)
                // The count includes only items whose status is FAIL. For example, if the one WLAN
                // item fails, failNum is 1: statusCode becomes 1, the fail string is formatted
                // with 1, and the repair data below is attached.
                var failNum = 0
                viewModel.viewData.value?.forEach {
                    if(it.status == SecondCheckItem.Status.FAIL){
                        failNum += 1
                    }
                }
                var headerData = ResultHeaderData()
                if(failNum == 0){
                    headerData.statusCode = 0
                    headerData.statusStr = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_header_suc)
                }
                else{
                    headerData.statusCode = 1
                    headerData.statusStr = String.format(ResourceUtils.getString2(R.string.space_hardware_fault_check_result_header_fail), failNum)
                }
                // jumpActivity points back at this class, and jumpFromSource is the value
                // inherited from HardwareBaseActivity, passed in both places.
                headerData.jumpActivity = WlanCheckingActivity::class.java
                headerData.fromSource = jumpFromSource

                //拼装成统计数据类
                var resultActivityData = ResultActivityData.builder()
                    .setTroubleItemId(42)
                    .setTroubleItemName(ResourceUtils.getString2(R.string.space_hardware_hand_wlan_check))
                    .setFirstLevel(4)
                    .setFailNum(failNum)
                    .setHeaderData(headerData)
                    .setItemDetailData(itemDetail)
                    .markShowHotQuestion()
                    .markShowFeedback()
                    .setFromSource(jumpFromSource)
                // Repair service data and the service-center flag are added only when at least one
                // item failed, so a fully passing check shows neither.
                if(failNum > 0){
                    resultActivityData.setRepairServiceData(RepairServiceBean(1))
                    resultActivityData.setShowServiceCenter(true)
                }

                // The builder is wrapped into a ResultActivityData and sent under this fixed extra
                // key.
                intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", ResultActivityData(resultActivityData))
                startActivity(intent)
                // The checking page is closed once the results are launched, so back navigation
                // from the result page does not return to it.
                finish()
            }

        })
        // Every list posted by the view model replaces the adapter's items as a whole.
        viewModel.viewData.observe(this, Observer{
            adapter.setItems(it)
        })

        // Called after all observers are registered, so progress, the item list and completion are
        // all handled by the code above.
        viewModel.startCheck()

        pageHelper = ToolbarAlphaManager(
            viewBinding.secondDetectRecyclerView,
            viewBinding.divider,
            viewBinding.toolbar
        )

        // On each scroll event, the toolbar and divider state is recomputed through pageHelper
        // from the list's scroll distance.
        viewBinding.secondDetectRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                pageHelper?.updateAlphaByScrollDistance()
            }
        })
    }
}
