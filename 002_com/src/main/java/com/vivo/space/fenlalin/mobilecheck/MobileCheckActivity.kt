/*
 * Runs the mobile data network check screen. The activity lists check items under a progress
 * header and passes LiveData from MobileCheckViewModel to companion functions, which update the
 * header and the list. A READ_PHONE_STATE request is made at creation, and the companion
 * startCheck resumes the view model's check. Back presses pause the check behind a leave dialog.
 * When the view model reports completion, or the dialog is cancelled after completion, failed
 * items are counted and packed into ResultActivityData for FenlaLinResultActivity, and this screen
 * finishes.
 */
package com.vivo.space.fenlalin.mobilecheck

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.callcheck.NoPermissionDealer
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.databinding.SpaceHardwareMobileCheckActivityBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import cyravex.ToolbarAlphaManager
import app.device.StatusBarUtils
import app.permission.PermissionClient
import permission.PermissionType
import permission3.PermissionManager
import payment.util.PaymentLog

/**
 * @Description 移动数据网络检测界面
 */
class MobileCheckActivity : HardwareBaseActivity(), CheckingLeaveDialogBuilder.LeaveDialogListener {
    private lateinit var mViewBinding: SpaceHardwareMobileCheckActivityBinding
    lateinit var mAdapter: SmartRecyclerViewBaseAdapter
    private val viewModel: MobileCheckViewModel by viewModels()
    private var scrollHelper: ToolbarAlphaManager? = null
    /**
     * Zero-based position of the first item in CHECKING state. When a new list has no such item,
     * the value from the previous list is kept, so the header keeps showing the last position.
     */
    private var currentCheckingIndex = 0
    private var headerView: CheckingHeaderView? = null
    private var selfRef = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setImmersionStatusBar2(selfRef, true)
        mViewBinding = SpaceHardwareMobileCheckActivityBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // Sets the placeholder to the status bar height so content starts below the immersive
        // status bar.
        val lp = mViewBinding.statusBarHolder.layoutParams as ConstraintLayout.LayoutParams
        lp.height = AppInfoUtils.getStatusBarHeight(this)
        mViewBinding.statusBarHolder.layoutParams = lp
        val drawable = FenlaLinDrawableUtils.getNavigationIcon(this)
        // The right icon acts as the close control and the left icon is hidden, so leaving goes
        // through MobileCheckBackClickListener or onBackPressed.
        mViewBinding.titleBar.setRightFirstIcon(drawable, MobileCheckBackClickListener(this))
        mViewBinding.titleBar.rightFirstIcon?.contentDescription =
            getString(com.vivo.space.alsavex.R.string.space_hardware_delete)
        mViewBinding.titleBar.setLeftIconVisible(false)

        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(selfRef)
        val holderList: ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> = arrayListOf()
        holderList.add(FenlaLinSecondItemViewHolder.SecondCheckItemViewHolderFactory())
        // This is the only factory registered, so every row is built by the second-check item view
        // holder.
        mAdapter = SmartRecyclerViewBaseAdapter(holderList)
        mViewBinding.recyclerView.adapter = mAdapter
        val header = CheckingHeaderView(this, null)
        headerView = header
        // The header is added to the RecyclerView itself, so it scrolls with the rows and is what
        // the update functions write progress and counts into.
        mViewBinding.recyclerView.addHeaderView(header)

        // Each observer hands the activity to a companion function explicitly rather than reading
        // fields in the lambda.
        viewModel.progress.observe(this) { updateProgress(this, it) }
        viewModel.autoCompleteResult.observe(this) { onCheckCompleteChanged(this, it) }
        viewModel.checkItems.observe(this) { onCheckListChanged(this, it) }

        val client = PermissionClient.createForActivity(this)
        // The request is limited to the permission dialog; the outcome arrives in
        // MobileCheckResultListener.
        client.disallowSettings()
        client.addPermissions(PermissionType.getReadPhoneState())
        client.request(MobileCheckResultListener(this))

        scrollHelper = ToolbarAlphaManager(mViewBinding.recyclerView, mViewBinding.statusBarHolder, mViewBinding.titleBar)

        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll step recomputes the toolbar and status bar alpha from the current
                // scroll distance.
                scrollHelper?.updateAlphaByScrollDistance()
            }
        })
        replaceSystemWindowInsets(mViewBinding.root)
    }

    private fun startCheck() {
        viewModel.resumeCheck()
    }

    private fun openResultPage() {
        val resultIntent = Intent(this, FenlaLinResultActivity::class.java)
        // Relies on the adapter holding the SecondCheckItem list that onCheckListChanged set.
        val resultItems = mAdapter.items as ArrayList<SecondCheckItem>
        var failNum = 0
        for (item in resultItems) {
            if (item.status == SecondCheckItem.Status.FAIL) {
                failNum++
            }
        }
        val headerData = ResultHeaderData()
        // For example, two FAIL items give statusCode 1 and the fail text formatted with 2. No
        // failures give statusCode 0 and the success text.
        if (failNum == 0) {
            headerData.statusCode = 0
            headerData.statusStr =
                ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_result_header_suc)
        } else {
            headerData.statusCode = 1
            headerData.statusStr = String.format(
                ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_result_header_fail),
                failNum
            )
        }
        // The result header points back to this activity and carries the same jumpFromSource this
        // screen was opened with.
        headerData.jumpActivity = MobileCheckActivity::class.java
        headerData.fromSource = jumpFromSource
        val itemDetailData = ResultItemDetailBean()
        itemDetailData.itemDataList = resultItems
        val activityDataBuilder = ResultActivityData.builder()
        activityDataBuilder.setTroubleItemId2(40)
        activityDataBuilder.setTroubleItemName2(
            ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_data_network)
        )
        activityDataBuilder.setFirstLevel2(4)
        activityDataBuilder.setFailNum2(failNum)
        activityDataBuilder.setHeaderData2(headerData)
        activityDataBuilder.setItemDetailData2(itemDetailData)
        activityDataBuilder.markShowHotQuestion()
        activityDataBuilder.markShowFeedback()
        activityDataBuilder.setRepairServiceData2(
            RepairServiceBean(
                2
            )
        )
        activityDataBuilder.setFromSource2(jumpFromSource)

        val resultData = ResultActivityData(activityDataBuilder)
        resultIntent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", resultData)
        startActivity(resultIntent)
        // Finishing after the start removes this screen from the back stack, so returning from the
        // result page does not come back to the check.
        finish()
    }

    // 取消关闭按钮：检测已完成则展示结果
    override fun negativeButtonClick() {
        // While the leave dialog was showing, completion did not open the result page, so
        // cancelling the dialog opens it now instead of resuming.
        if (viewModel.autoCompleteResult.value == true) {
            openResultPage()
            return
        }
        // 继续检测
        viewModel.resumeCheck()
    }

    // 确认关闭按钮 关闭界面
    override fun positiveButtonClick() {
        finish()
    }

    /**
     * super is not called, so back never closes the screen directly; the leave dialog's buttons
     * decide.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The dialog is built once and reused. Touches outside it do not dismiss it, so the user
        // has to pick a button.
        if (null == mCheckingLeaveDialog) {
            mCheckingLeaveDialog = CheckingLeaveDialogBuilder(this, this).createDialog()
            mCheckingLeaveDialog?.setCanceledOnTouchOutside(false)
        }
        if (mCheckingLeaveDialog.isShowing == false) {
            mCheckingLeaveDialog.show()
        }
        // The check is paused on every back press, even when the dialog is already showing.
        viewModel.pauseCheck()
    }

    companion object {
        private const val TAG = "MobileCheckActivity"

        /**
         * The phone-state request has finished (granted or not): the check runs.
         */
        @JvmStatic
        fun startCheck(activity: MobileCheckActivity) {
            activity.startCheck()
        }

        @JvmStatic
        fun updateProgress(checkActivity: MobileCheckActivity, progress: Float) {
            // toInt truncates toward zero, so a progress of 66.9 is shown as "66".
            checkActivity.headerView?.setProgressText(progress.toInt().toString())
        }

        @JvmStatic
        fun onCheckListChanged(checkActivity: MobileCheckActivity, checkItems: ArrayList<SecondCheckItem>) {
            checkActivity.mAdapter.setItems(checkItems)
            val arraySize = checkItems.size
            for (item in checkItems) {
                if (item.status == SecondCheckItem.Status.CHECKING) {
                    // indexOf returns the first element equal to the item, which is the one the
                    // loop just matched.
                    checkActivity.currentCheckingIndex = checkItems.indexOf(item)
                    break
                }
            }
            // Logs the one-based position, for example index 2 of 5 items is logged as 3 and 5.
            PaymentLog.logIndexAndLength(
                (checkActivity.currentCheckingIndex + 1),
                arraySize,
                "currentCheckingNum=",
                " totalSize = ",
                TAG
            )
            // The header shows the one-based position. With currentCheckingIndex 2 and 5 items, it
            // reads 3 in the current field and 5 in the total field.
            checkActivity.headerView?.setCurrentNum(
                String.format(
                    ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_detect_auto_current_num),
                    (checkActivity.currentCheckingIndex + 1)
                )
            )
            checkActivity.headerView?.setAllNum(
                String.format(
                    ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_detect_auto_all_num),
                    arraySize
                )
            )
            checkActivity.headerView?.setDetectName(
                ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_data_network)
            )
            // 未授予读取手机状态权限时，SIM数据项提示开启权限
            if (!PermissionManager.isPermissionGranted(
                    checkActivity.selfRef, Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // The SIM data item is found by comparing its title with the localized string. If
                // no title matches, nothing changes.
                val simData = checkItems.firstOrNull {
                    it.title == ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_sim_data)
                }
                simData?.let {
                    // The fail text, operate label and NoPermissionDealer are set on the item
                    // object after setItems, replacing whatever the view model set for that item.
                    it.failDes =
                        ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_sim_data_permission_close)
                    it.operate =
                        ResourceUtils.getString2(com.vivo.space.alsavex.R.string.space_hardware_fault_check_sim_data_permission_operate)
                    it.dealer = NoPermissionDealer()
                }
            }
        }

        @JvmStatic
        fun onCheckCompleteChanged(checkActivity: MobileCheckActivity, complete: Boolean) {
            LogUtils.d(TAG, "complete=$complete")
            if (complete) {
                // Returning here leaves the check paused behind the dialog; the result page then
                // opens through negativeButtonClick if the user cancels.
                if (checkActivity.mCheckingLeaveDialog?.isShowing == true) {
                    // 离开确认弹窗显示时不跳转结果页
                    return
                }
                LogUtils.d(TAG, "all check complete")
                checkActivity.openResultPage()
            }
        }
    }
}
