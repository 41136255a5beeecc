/*
 * Runs the power-consumption check screen and hands its outcome to a result screen. onCreate
 * builds the header, list and title bar, subscribes to PowerCheckViewModel's LiveData and then
 * starts the check with getConfigFenlaLinInfo. Each emission is routed through a companion helper
 * that either refreshes the header and list or stores a bean in a field. When autoComplete reports
 * true and the leave dialog is not showing, jumpToResult counts passed and failed items, packs the
 * stored beans into ResultActivityData, starts FenlaLinDynamicConfigResultActivity and finishes
 * this activity. Back presses and the leave dialog's negative button pause and resume the check
 * through the view model.
 */
package com.vivo.space.fenlalin.powercheck

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.arouter.BranotroRouterService
import com.vivo.space.component.share.component.ui.MultiTargetClickListener
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.BatteryHealthBean
import com.vivo.space.fenlalin.result.viewholder.data.ElectricQuantityBean
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwarePowerCheckActivityBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import cyravex.ToolbarAlphaManager
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import route.RouterHelper
import app.device.StatusBarUtils

class PowerCheckActivity: HardwareBaseActivity(), CheckingLeaveDialogBuilder.LeaveDialogListener {

    companion object {
        const val DEFAULT_INT = 0
        private const val TAG = "PowerCheckActivity"

        @JvmStatic
        fun updateCheckList(activity: PowerCheckActivity, dataList: ArrayList<SecondCheckItem>) {
            activity.adapter.setItems(dataList)
            val total = dataList.size
            val waitItemList = dataList.filter { it.status == SecondCheckItem.Status.WAITING }
            val finishNum = total - waitItemList.size
            activity.headerView?.setCurrentNum(
                activity.resources.getString(
                    R.string.space_hardware_detect_auto_current_num,
                    finishNum
                )
            )
            activity.headerView?.setAllNum(
                activity.resources.getString(
                    R.string.space_hardware_detect_auto_all_num,
                    dataList.size
                )
            )
        }

        @JvmStatic
        fun setBatteryHealthBean(activity: PowerCheckActivity, batteryHealthBean: BatteryHealthBean?) {
            activity.batteryHealthBean = batteryHealthBean
        }

        @JvmStatic
        fun setRankingBean(activity: PowerCheckActivity, rankingBean: PowerRankingBean?) {
            activity.rankingBean = rankingBean
        }

        @JvmStatic
        fun updateScore(activity: PowerCheckActivity, score: Float) {
            activity.headerView?.setProgressText(score.toInt().toString())
        }

        @JvmStatic
        fun setElectricQuantityBean(
            activity: PowerCheckActivity,
            bean: ElectricQuantityBean?
        ) {
            activity.electricQuantityBean = bean
        }

        @JvmStatic
        fun showLeaveDialogIfNeeded(activity: PowerCheckActivity, needShowLeave: Boolean) {
            val isShowDialog = activity.mCheckingLeaveDialog?.isShowing == true
            if (needShowLeave && !isShowDialog) {
                activity.jumpToResult()
            }
        }
    }

    private lateinit var viewBinding: SpaceHardwarePowerCheckActivityBinding
    /**
     * Assigned in onCreate before any observer is registered, so updateCheckList never sees it
     * uninitialised.
     */
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Set in onCreate and only read through safe calls, so header updates are skipped while it is
     * null.
     */
    private var headerView: CheckingHeaderView? = null
    private val viewModel: PowerCheckViewModel by viewModels()
    private var scrollController: ToolbarAlphaManager? = null
    private var branotroService: BranotroRouterService? = null
    /**
     * These three beans are written only by the LiveData observers and read only in jumpToResult.
     * One the view model never emits stays null and goes to the builder as null.
     */
    private var batteryHealthBean: BatteryHealthBean? = null
    private var rankingBean: PowerRankingBean? = null
    private var electricQuantityBean: ElectricQuantityBean? = null


    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // 显示弹框后，暂停
        mCheckingLeaveDialog?.show()
        viewModel.pauseCheck()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceHardwarePowerCheckActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The service may be null here, in which case getPhoneUseDuration falls back to 0.
        branotroService = RouterHelper.build("/branotro/branotro_manager").navigation() as BranotroRouterService?
        mCheckingLeaveDialog = CheckingLeaveDialogBuilder(this, this).create()
        mCheckingLeaveDialog?.setCanceledOnTouchOutside(false)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        val header = CheckingHeaderView(this, null)
        headerView = header
        viewBinding.secondDetectRecycler.addHeaderView(header)
        headerView?.setDetectName(
            ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume)
        )

        // Until the first viewData emission the current count shows a loading text and the total
        // is hidden. updateCheckList then overwrites both.
        headerView?.setCurrentNum(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_loading))
        headerView?.hideAllNum()
        viewBinding.secondDetectRecycler.setLayoutManager(LinearLayoutManager(this))

        // The divider is stretched to the full width and sized to the status bar height, and is
        // then passed to ToolbarAlphaManager together with the title bar.
        val dividerLayoutParam = viewBinding.divide.layoutParams as ConstraintLayout.LayoutParams
        dividerLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT
        dividerLayoutParam.height = AppInfoUtils.getStatusBarHeight(this)
        viewBinding.divide.layoutParams = dividerLayoutParam

        viewBinding.simpleTitleBar.setTitleText(
            ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume)
        )
        val img = FenlaLinDrawableUtils.getNavigationIcon(this)
        viewBinding.simpleTitleBar.setRightFirstIcon(
            img,
            MultiTargetClickListener(
                this@PowerCheckActivity,
                1
            )
        )
        viewBinding.simpleTitleBar.getRightFirstIcon()?.contentDescription = getString(R.string.space_hardware_delete)
        viewBinding.simpleTitleBar.setLeftIconVisible(false)

        replaceSystemWindowInsets(viewBinding.root)

        viewBinding.secondDetectRecycler.setLayoutManager(LinearLayoutManager(this))
        val items = arrayListOf(
            FenlaLinSecondItemViewHolder.SecondCheckItemViewHolderFactory()
        )
        adapter = SmartRecyclerViewBaseAdapter(items)
        viewBinding.secondDetectRecycler.setAdapter(adapter)

        // Observers are registered before getConfigFenlaLinInfo starts the check.
        viewModel.electricQuantity.observe(this) { setElectricQuantityBean(this, it) }
        viewModel.autoComplete.observe(this) { showLeaveDialogIfNeeded(this, it) }
        viewModel.viewData.observe(this) { updateCheckList(this, it) }
        viewModel.batteryHealth.observe(this) { setBatteryHealthBean(this, it) }
        viewModel.powerRanking.observe(this) { setRankingBean(this, it) }
        viewModel.progress.observe(this) { updateScore(this, it) }

        // Called only after all six observers are attached, so no value the check posts is missed.
        viewModel.getConfigFenlaLinInfo()
        scrollController = ToolbarAlphaManager(viewBinding.secondDetectRecycler, viewBinding.divide, viewBinding.simpleTitleBar)
        // Every scroll event asks ToolbarAlphaManager to recompute the title bar and divider alpha
        // from the current scroll distance.
        viewBinding.secondDetectRecycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollController?.updateAlphaByScrollDistance()
            }
        })
    }

    override fun negativeButtonClick() {
        // A null autoComplete value counts as not finished, so the check is resumed rather than
        // ended.
        if (viewModel.autoComplete.value == true) {
            jumpToResult()
        } else {
            viewModel.resumeCheck()
        }
    }

    /**
     * Builds and launches the result screen from the latest viewData list and the stored beans. It
     * can be reached from the autoComplete observer and from the leave dialog.
     */
    private fun jumpToResult() {
        val intent = Intent()
        intent.setClass(this, FenlaLinDynamicConfigResultActivity::class.java)

        val resultItemDetailBean = ResultItemDetailBean()
        val details = ArrayList<SecondCheckItem>()
        var failNum = 0
        var totalNum = 0
        // If viewData has never emitted, both counts stay 0 and the details list is empty, so the
        // header reports success.
        viewModel.viewData.value?.forEach { item ->
            totalNum += 1
            if (item.status == SecondCheckItem.Status.FAIL) {
                failNum += 1
            }
            // Items are told apart by comparing their title with localised strings, so any item
            // whose title matches one of these three strings is left out of the details. Left-out
            // items still count toward totalNum and failNum.
            if (item.title != ResourceUtils.getString2(R.string.space_hardware_battery_check_title) // 电池检测、排行、电池健康项不在详情中展示
                && item.title != ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_ranking)
                && item.title != ResourceUtils.getString2(R.string.space_hardware_battery_check_health)
            ) {
                details.add(item)
            }
        }
        resultItemDetailBean.itemDataList = details

        lifecycleScope.launch {
            val headerData = ResultHeaderData()
            headerData.jumpActivity = PowerCheckActivity::class.java
            headerData.fromSource = jumpFromSource
            // For example, 2 FAIL items give statusCode 1, statusCount 2 and the fail text
            // formatted with 2. With none, statusCode is 0 and statusCount is left unset.
            if (failNum > 0) {
                headerData.statusCode = 1
                headerData.statusCount = failNum
                headerData.statusStr = getString(R.string.space_hardware_fault_check_result_header_fail, failNum)
            } else {
                headerData.statusCode = 0
                headerData.statusStr = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_suc)
            }
            // The ranking bean is changed in place so its result matches the header status code.
            // When no ranking bean was received, null is passed on.
            rankingBean?.let {
                it.secLevel = "12"
                it.result = headerData.statusCode.toString()
                rankingBean = it
            }
            val builder = ResultActivityData.builder()
            builder.setTroubleItemId2(12)
            builder.setTroubleItemName2(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_power_consume)
            )
            builder.setFirstLevel2(1)
            builder.markShowFeedback()
            builder.markShowHotQuestion()
            builder.setPowerRankingBean2(rankingBean)
            builder.setItemDetailData2(resultItemDetailBean)
            builder.setHeaderData2(headerData)
            builder.setCheckTotalNum2(totalNum)
            builder.setFailNum2(failNum)
            builder.setElectricQuantityBean2(electricQuantityBean)
            builder.setFromSource2(jumpFromSource)
            builder.setBatteryHealthBean2(batteryHealthBean)
            // The service-centre entry needs both a usage duration of at least 548, as returned by
            // getPhoneUseDuration, and at least one failed item. A missing or unreadable duration
            // counts as 0, which hides it.
            builder.setShowServiceCenter2(getPhoneUseDuration() >= 548 && failNum > 0)
            // Repair service data is attached only when something failed.
            if (failNum > 0) {
                builder.setRepairServiceData2(RepairServiceBean(0))
            }
            intent.putExtra(
                "com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", ResultActivityData(builder)
            )
            // The activity finishes right after launching the result screen, so Back from the
            // result does not return to the running check.
            startActivity(intent)
            finish()
        }
    }

    /**
     * Reads the stored duration string through the router service. A null service or an empty
     * value yields 0. A non-numeric value makes toInt throw, and the exception is logged with
     * duration still 0.
     */
    private fun getPhoneUseDuration(): Int {
        var duration = 0
        try {
            val sDuration: String = branotroService?.getSpString("com.vivo.space.spkey.BRANOTRO_DURATION_DAY") ?: ""
            if (!TextUtils.isEmpty(sDuration)) {
                duration = sDuration.toInt()
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "getPhoneUseDuration error=", e)
        }
        LogUtils.d(TAG, "getPhoneUseDuration duration=$duration")
        return duration
    }
}
