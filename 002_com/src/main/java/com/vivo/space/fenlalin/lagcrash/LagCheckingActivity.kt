/*
 * Runs a lag check screen that lists check items from LagCrashCheckViewModel, shows progress in a
 * header, and on completion builds a result payload and opens FenlaLinResultActivity. LiveData
 * observers registered in onCreate drive the whole UI. Storage data observed from the view model
 * is kept both in storageBean and inside lagCrashBean, so navigateToResult can read it. Pressing
 * back shows a leave dialog and pauses the check. Completion navigates directly only while that
 * dialog is not showing; otherwise the dialog's negative button finishes the flow.
 */
package com.vivo.space.fenlalin.lagcrash

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.b_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.arouter.BranotroRouterService
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.LagCrashBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.StorageBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckingFragmentBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import route.RouterHelper
import cyravex.ToolbarAlphaManager
import app.dimen.ResourceUtils
import app.device.StatusBarUtils

class LagCheckingActivity : HardwareBaseActivity(), CheckingLeaveDialogBuilder.LeaveDialogListener {
    private lateinit var viewBinding: SpaceHardwareCheckingFragmentBinding
    private val viewModel: LagCrashCheckViewModel by viewModels()
    private var headerView: CheckingHeaderView? = null
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Created once and filled in two steps: storageBean comes from the storage observer and
     * itemDataList from navigateToResult.
     */
    private val lagCrashBean: LagCrashBean = LagCrashBean()
    private var scrollController: ToolbarAlphaManager? = null
    /**
     * Starts as an empty StorageBean and is replaced only by non-null emissions, so the
     * renew-phone check reads either the latest storage data or this default.
     */
    private var storageBean: StorageBean? = StorageBean()
    private var branotroService: BranotroRouterService? = null
    /**
     * Called from the leave dialog. If the check completed while the dialog was up, the completion
     * observer skipped navigation, so it happens here; otherwise the paused check continues.
     */
    override fun negativeButtonClick() {
        if (viewModel.getCompleted().value == true) {
            navigateToResult()
        } else {
            viewModel.resumeCheck()
        }
    }

    /**
     * 弹出离开确认弹窗并暂停检测
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The dialog is built once and reused on later back presses. Touching outside cannot
        // dismiss it, so the user must choose a button, and that choice is what resumes or leaves
        // the check.
        if (null == mCheckingLeaveDialog) {
            mCheckingLeaveDialog = CheckingLeaveDialogBuilder(this, this).G_2()
            mCheckingLeaveDialog?.setCanceledOnTouchOutside(false)
        }
        mCheckingLeaveDialog?.show()
        viewModel.pauseCheck()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceHardwareCheckingFragmentBinding.inflate(layoutInflater, null)
        setContentView(viewBinding.root)
        RouterHelper.getInstance()
        // The cast is to a nullable type, so when no service is found branotroService stays null
        // and the usage duration later falls back to 0.
        branotroService = RouterHelper.build("/branotro/branotro_manager")
            .navigation() as BranotroRouterService?
        viewBinding.toolbar.E0(ResourceUtils.getString2(R.string.space_hardware_hand_lag_check))
        viewBinding.toolbar.Z0(
            FenlaLinDrawableUtils.getNavigationIcon(this)
        ) { onBackPressed() }
        viewBinding.toolbar.Q0()?.contentDescription = getString(R.string.space_hardware_delete)
        viewBinding.toolbar.U0()
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // The divider is stretched to full width and given the status bar height, matching the
        // immersive status bar set just above.
        val params = viewBinding.divider.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = AppInfoUtils.getStatusBarHeight(this)
        viewBinding.divider.setLayoutParams(params)
        val header = CheckingHeaderView(this, null)
        headerView = header
        viewBinding.secondDetectRecyclerView.addHeaderView(header)
        headerView?.setDetectName(ResourceUtils.getString2(R.string.space_hardware_hand_lag_check))
        viewBinding.secondDetectRecyclerView.layoutManager = LinearLayoutManager(this)
        val viewHolderFactories =
            ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        viewHolderFactories.add(FenlaLinSecondItemViewHolder.SecondCheckItemViewHolderFactory())
        adapter = SmartRecyclerViewBaseAdapter(viewHolderFactories)
        viewBinding.secondDetectRecyclerView.adapter = adapter
        // Null emissions are ignored, so the previous storage bean is kept.
        viewModel.getStorageData().observe(this, Observer {
            if (it != null) {
                this.storageBean = it
                lagCrashBean.storageBean = it
            }
        })
        viewModel.getProgress().observe(this, Observer { onProgressChanged(it) })
        // Navigates only on true and only when no leave dialog exists or it is hidden; if the
        // dialog is showing, negativeButtonClick navigates instead.
        viewModel.getCompleted().observe(this, Observer {
            if (it) {
                if (null == mCheckingLeaveDialog || !mCheckingLeaveDialog!!.isShowing) {
                    navigateToResult()
                }
            }
        })
        viewModel.getViewData().observe(this, Observer {
            adapter.setItems(it)
            // finishList holds the items still WAITING, so the current number is the total minus
            // those. For example, 6 items with 2 waiting shows 4.
            val allCount = it.size
            val finishList = it.filter {
                return@filter it.status == SecondCheckItem.Status.WAITING
            }
            headerView?.setCurrentNum(
                resources.getString(
                    R.string.space_hardware_detect_auto_current_num,
                    allCount - finishList.size
                )
            )
        })
        // The total is set only if the view model already holds a list when onCreate runs; later
        // emissions update only the current number.
        if (viewModel.getViewData().value != null) {
            headerView?.setAllNum(
                resources.getString(
                    R.string.space_hardware_detect_auto_all_num,
                    (viewModel.getViewData().value as ArrayList<*>).size
                )
            )
        }
        // Called after every observer is registered, so the first progress, item and completion
        // emissions reach the UI.
        viewModel.resumeCheck()
        scrollController = ToolbarAlphaManager(
            viewBinding.secondDetectRecyclerView,
            viewBinding.divider,
            viewBinding.toolbar
        )
        viewBinding.secondDetectRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll event recomputes the toolbar and divider alpha from the list's
                // scroll distance.
                scrollController?.updateAlphaByScrollDistance()
            }
        })
    }

    private fun navigateToResult() {
        val intent = Intent()
        intent.setClass(this, FenlaLinResultActivity::class.java)
        // Every FAIL item is counted, including the ROM storage and RAM memory items, but those
        // two are left out of the list passed to the result by matching their titles. For example,
        // a failing RAM item raises failNum but is not in data.
        var failNum = 0
        val data = ArrayList<SecondCheckItem>()
        (viewModel.getViewData().value)?.forEach {
            if (it.status == SecondCheckItem.Status.FAIL) {
                failNum++
            }
            if (it.title != ResourceUtils.getString2(R.string.space_hardware_new_auto_rom_storage) &&
                it.title != ResourceUtils.getString2(R.string.space_hardware_new_auto_ram_memory)
            ) {
                data.add(it)
            }
        }
        lagCrashBean.itemDataList = data
        val result = ResultHeaderData()
        // statusCode 0 means no failures; 1 carries the fail count formatted into the header text.
        if (failNum == 0) {
            result.statusCode = 0
            result.statusStr = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_header_suc)
        } else {
            result.statusCode = 1
            result.statusStr = String.format(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_result_header_fail),
                failNum
            )
        }
        result.jumpActivity = LagCheckingActivity::class.java
        result.fromSource = jumpFromSource
        var duration = 0
        // The duration is stored as a string in the router service. A null service or an empty
        // value leaves 0, and a non-numeric value throws in toInt, is logged, and resets it to 0.
        try {
            val durationStr = branotroService?.getSpString("com.vivo.space.spkey.BRANOTRO_DURATION_DAY") ?: ""
            if (!TextUtils.isEmpty(durationStr)) {
                duration = durationStr.toInt()
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("LagCheckingActivity","getPhoneUseDuration error=",e)
            duration = 0
        }
        b_2.b(duration, "getPhoneUseDuration duration=", "LagCheckingActivity")
        // True only when duration is at least 548, storage data exists and ROM is not enough. For
        // example, 600 with isRomEnough false gives true, while 547 gives false whatever the
        // storage state.
        val isShowRenewPhone = duration >= 548 &&
                null != storageBean &&
                !storageBean!!.isRomEnough()
        // Values are collected on the builder and then frozen into ResultActivityData by its
        // constructor.
        val data2 = ResultActivityData.builder()
        data2.setTroubleItemName2(ResourceUtils.getString2(R.string.space_hardware_hand_lag_check))
        data2.setTroubleItemId2(20)
        data2.setFirstLevel2(2)
        data2.markShowFeedback()
        data2.markShowHotQuestion()
        data2.setShowRenewPhone2(isShowRenewPhone)
        data2.setHeaderData2(result)
        data2.setLagCrashBean2(lagCrashBean)
        data2.setFailNum2(failNum)
        data2.setFromSource2(jumpFromSource)
        val resultData = ResultActivityData(data2)
        // The result screen reads the payload under this key. finish() removes this screen, so
        // going back from the result does not return to a finished check.
        intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", resultData)
        startActivity(intent)
        finish()
    }

    /**
     * The progress is truncated rather than rounded, so 57.9 shows as "57".
     */
    private fun onProgressChanged(progress: Float) {
        headerView?.setProgressText(progress.toInt().toString())
    }

    companion object {
        /**
         * Exposes the private progress update as a static call that takes the activity explicitly.
         */
        @JvmStatic
        fun onProgressChanged(activity: LagCheckingActivity, progress: Float) = activity.onProgressChanged(progress)
    }
}
