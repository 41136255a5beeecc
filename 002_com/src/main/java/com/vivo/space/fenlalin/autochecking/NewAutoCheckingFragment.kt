/*
 * Drives the automatic hardware-check screen: a header with progress and counts and a RecyclerView
 * of per-item states are fed from NewAutoDetectingViewModel's LiveData, while each finished check
 * is also recorded as a SecondCheckItem for the result page. Results arrive as AsyncCheckNextEvent
 * on the main thread through EventBus; each becomes a success or failure item, then the view model
 * is told to advance. That call, startCheck and nextAfterPause all run under one mutex, so no two
 * of them overlap. The leave dialog pauses the view model, and its negative button resumes it at
 * once if loading, or else once loading turns true. When checking completes, a tips dialog leads
 * either to manual checks or straight to results; both paths build ResultActivityData from the
 * collected items and finish the host activity.
 */
package com.vivo.space.fenlalin.autochecking

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.dialog.u_2
import com.vivo.space.fenlalin.autocheck.AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean
import com.vivo.space.fenlalin.autocheck.NewAutoDetectActivity
import com.vivo.space.fenlalin.callcheck.NoPermissionDealer
import com.vivo.space.fenlalin.callcheck.SimDataDealer
import com.vivo.space.fenlalin.callcheck.SimEnableDealer
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity
import com.vivo.space.fenlalin.manualcheck.ManualDetectionDialog
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem.Status
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.fenlalin.wlancheck.WlanDealer
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckingFragmentBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils
import app.detect.hardware.NetworkUtils2
import app.permission.PermissionClient
import permission.PermissionType
import cyravex.HardwareSupportUtil
import cyravex.ToolbarAlphaManager
import app.device.StatusBarUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Serves as the callback for both the tips dialog (onKnow, onSkipAll) and the leave dialog
 * (positive and negative buttons).
 */
class NewAutoCheckingFragment : Fragment(R.layout.space_hardware_checking_fragment),
    ManualDetectionDialog.DialogCallback,
    CheckingLeaveDialogBuilder.LeaveDialogListener {

    private lateinit var binding: SpaceHardwareCheckingFragmentBinding
    private var mHeaderView: CheckingHeaderView? = null
    private lateinit var mAdapter: CheckingDetectAdapter
    /**
     * Created in onCreateView only when an activity is attached, so every use is null-safe.
     */
    private var mTipsDialog: ManualDetectionDialog? = null
    /**
     * Created lazily by showLeaveDialog and reused after that.
     */
    private var mCheckingLeaveDialog: u_2? = null
    private val mViewModel: NewAutoDetectingViewModel by viewModels()
    private var mScrollHelper: ToolbarAlphaManager? = null
    /**
     * True while a resume was requested but could not run because loading was not true; cleared
     * once nextAfterPause is scheduled.
     */
    private var pendingCheck = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration here is paired with unregistration in onDestroyView, so onMessageEvent is
        // only delivered while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        binding = SpaceHardwareCheckingFragmentBinding.inflate(inflater, container)
        val root = binding.root
        root.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.white))

        activity?.let {
            StatusBarUtils.setImmersionStatusBar2(it, true)
            val string = resources.getString(R.string.space_hardware_new_auto_detect_dialog_content)
            // Built once here and kept hidden until onNext shows it.
            mTipsDialog = ManualDetectionDialog(it, string, this)
        }

        // 占位视图高度设为状态栏高度
        var params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = AppInfoUtils.getStatusBarHeight(context)
        binding.divider.layoutParams = params

        // The toolbar and divider alpha is recomputed from the list's scroll distance on every
        // onScrolled callback registered below.
        mScrollHelper = ToolbarAlphaManager(
            binding.secondDetectRecyclerView, binding.divider, binding.toolbar)
        binding.secondDetectRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollHelper?.updateAlphaByScrollDistance()
            }
        })

        context?.let {
            val headerView = CheckingHeaderView(it, null)
            mHeaderView = headerView
            // The header is added as a header view of the list, so it scrolls together with the
            // rows.
            binding.secondDetectRecyclerView.addHeaderView(headerView)
        }
        // The total is set once from HardwareSupportUtil; the current index is updated later by
        // onCurrentNumChanged.
        mHeaderView?.setAllNum(
            String.format(getString(R.string.space_hardware_detect_auto_all_num), HardwareSupportUtil.getHardwareSupportItemCount())
        )

        // READ_PHONE_STATE is requested when the view is created, and AutoCheckingResultListener
        // handles the outcome. The SIM data branches in onMessageEvent check this permission again
        // when a failure arrives.
        PermissionClient.createForFragment(this).apply {
            disallowSettings()
            addPermissions(PermissionType.getReadPhoneState())
            request(AutoCheckingResultListener(this@NewAutoCheckingFragment))
        }

        if (null != activity) {
            binding.toolbar.setTitleText(ResourceUtils.getString2(R.string.space_hardware_comprehensive_check))
            val rightIcon = FenlaLinDrawableUtils.getNavigationIcon(context)
            // Only the right icon is shown, wired to AutoCheckingBackClickListener; the left icon
            // is hidden below.
            binding.toolbar.setRightFirstIcon(rightIcon, AutoCheckingBackClickListener(this))
            val rightFirstIcon = binding.toolbar.rightFirstIcon
            rightFirstIcon?.contentDescription = getString(R.string.space_hardware_delete)
            binding.toolbar.setLeftIconVisible(false)
        }
        // The adapter starts on the empty mSecondDetectList; its rows are later replaced by
        // onListUpdated.
        mAdapter = CheckingDetectAdapter(mSecondDetectList)
        val layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = true
        }
        binding.secondDetectRecyclerView.layoutManager = layoutManager
        binding.secondDetectRecyclerView.adapter = mAdapter

        return root
    }

    private fun getViewModel(): NewAutoDetectingViewModel {
        return mViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    private val mSecondDetectList = ArrayList<AutoSecondListBean>()
    /**
     * One entry per event with result 1 or 2, in arrival order; buildResultData reads it and may
     * append to it.
     */
    private val mSecondCheckItems = ArrayList<SecondCheckItem>()

    /**
     * Guards every startCheck, next and nextAfterPause call, so a new step never starts while
     * another is still inside the lock.
     */
    private val performWaiter = Mutex()

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AsyncCheckNextEvent) {
        LogUtils.debug(TAG, "AsyncCheckNextEvent2 = $event")

        // 检测项展示队列添加此项
        LogUtils.debug(TAG, "addResultList()")
        // Result 1 records a success and 2 a failure. Any other value records nothing but still
        // advances the view model below.
        if (event.result == 1) {
            val secondCheckItem = SecondCheckItem(event.checkName, 0, ResourceUtils.getString2(R.string.space_hardware_fault_check_result_suc))
            secondCheckItem.status = Status.SUC
            mSecondCheckItems.add(secondCheckItem)
        } else if (event.result == 2) {
            // Hotspot and airplane mode are only sampled for the WLAN check; every other check
            // treats both as off.
            val hotspotOpen: Boolean
            val airplaneModeOpen: Boolean
            if (event.checkName == ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_wlan_content)) {
                hotspotOpen = NetworkUtils2.isWifiApOn()
                airplaneModeOpen = NetworkUtils2.isAirplaneModeOn()
            } else {
                hotspotOpen = false
                airplaneModeOpen = false
            }
            // The message is picked by check name. For example, a failed WLAN check with the
            // hotspot on gets the hotspot message, and hotspot wins when airplane mode is also on.
            // The SIM data check's message depends on whether phone permission is granted, and
            // unknown names get the generic error text formatted with the check name.
            val secondCheckItem = SecondCheckItem(
                event.checkName,
                0,
                when (event.checkName) {
                    ResourceUtils.getString2(R.string.space_hardware_auto_sim_check) -> {
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_insert_fail)
                    }
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable) -> {
                        ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable_fail)
                    }
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_net) -> {
                        if (PermissionClient.hasPermissions(requireContext(), mutableListOf(PermissionType.getReadPhoneState()))) {
                            ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_fail)
                        } else {
                            ResourceUtils.getString2(R.string.space_hardware_fault_check_phone_permission_close)
                        }
                    }
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_wlan_content) -> {
                        if (hotspotOpen) {
                            ResourceUtils.getString2(R.string.space_hardware_fault_check_wifi_ap_open)
                        } else if (airplaneModeOpen) {
                            ResourceUtils.getString2(R.string.space_hardware_fault_check_wifi_airplane_open)
                        } else {
                            String.format(ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_error_content), event.checkName)
                        }
                    }
                    else -> {
                        String.format(ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_error_content), event.checkName)
                    }
                },
                when (event.checkName) {
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_net),
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable) -> {
                        if (PermissionClient.hasPermissions(requireContext(), mutableListOf(PermissionType.getReadPhoneState()))) {
                            ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable_operate)
                        } else {
                            ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_permission_operate)
                        }
                    }
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_wlan_content) -> {
                        if (hotspotOpen || airplaneModeOpen) {
                            ResourceUtils.getString2(R.string.space_hardware_hand_save_pattern_skip)
                        } else {
                            ""
                        }
                    }
                    else -> {
                        ""
                    }
                },
                when (event.checkName) {
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable) -> {
                        SimEnableDealer()
                    }
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_net) -> {
                        if (PermissionClient.hasPermissions(requireContext(), mutableListOf(PermissionType.getReadPhoneState()))) {
                            SimDataDealer()
                        } else {
                            NoPermissionDealer()
                        }
                    }
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_wlan_content) -> {
                        WlanDealer(hotspotOpen, airplaneModeOpen)
                    }
                    else -> {
                        null
                    }
                }
            )
            secondCheckItem.status = Status.FAIL
            mSecondCheckItems.add(secondCheckItem)
        }

        // The item is recorded before the view model advances with the raw result value, and that
        // advance waits for the mutex.
        lifecycleScope.launch(n0_2.b()) {
            performWaiter.withLock {
                getViewModel().next(event.result)
            }
        }
    }

    /**
     * Each dialog that is showing is dismissed and shown again, so it is redrawn under the new
     * configuration; hidden dialogs are left alone.
     */
    override fun onConfigurationChanged(pNewConfig: Configuration) {
        super.onConfigurationChanged(pNewConfig)
        LogUtils.debug(TAG, "onConfigurationChanged")
        mScrollHelper?.onConfigChange()
        mCheckingLeaveDialog?.let {
            if (it.isShowing) {
                LogUtils.debug(TAG, "onConfigurationChanged mCheckingLeaveDialog")
                DialogUtils.dismissDialog2(it)
                it.show()
            }
        }
        mTipsDialog?.let {
            if (it.isShowing()) {
                LogUtils.debug(TAG, "tipsDialog is showing")
                it.dismissDialog()
                it.showDialog()
            }
        }
    }

    /**
     * The countdown is restarted only if the tips dialog is still showing when the fragment
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        mTipsDialog?.let {
            if (it.isShowing()) {
                it.startCountDown()
            }
        }
    }

    /**
     * The countdown is cancelled while the fragment is stopped, and onStart restarts it.
     */
    override fun onStop() {
        super.onStop()
        mTipsDialog?.let {
            if (it.isShowing()) {
                it.cancelCountDown()
            }
        }
    }

    /**
     * Passes the items gathered so far, without the manual placeholders, to ManualCheckActivity
     * and then finishes the host. Nothing happens if no activity is attached, not even the channel
     * post.
     */
    override fun onKnow() {
        reportButtonClick(ResourceUtils.getString2(R.string.space_hardware_detect_manual_know_no_downtime))
        activity?.let {
            val intent = Intent()
            intent.putExtra("com.vivo.space.fenlalin.ikey.AUTO_TO_HAND_RESULT_DATA", buildResultData(false))
            intent.setClass(it, ManualCheckActivity::class.java)
            startActivity(intent)
            it.finish()
            LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").setValue(true)
        }
    }

    /**
     * The interrupt flag appends the four manual items before the result page opens. The channel
     * post sits outside the activity check, so it fires even when detached.
     */
    override fun onSkipAll() {
        reportButtonClick(ResourceUtils.getString2(R.string.space_hardware_detect_manual_skip_all))
        activity?.let {
            val detectData = buildResultData(true)
            val intent = Intent().apply {
                setClass(it, FenlaLinResultActivity::class.java)
                putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", detectData)
            }
            startActivity(intent)
            it.finish()
        }
        LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").setValue(true)
    }

    override fun positiveButtonClick() {
        // Posts only on the channel; it does not resume or finish anything here.
        LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").setValue(true)
    }

    /**
     * Resuming clears the pause flag. If loading is already true, nextAfterPause runs now and the
     * pending flag is cleared. Otherwise the flag stays set, and startPendingCheck resumes when
     * loading next becomes true.
     */
    override fun negativeButtonClick() {
        pendingCheck = true
        getViewModel().paused = false
        if (getViewModel().loading.value == true) {
            lifecycleScope.launch(n0_2.b()) {
                performWaiter.withLock {
                    getViewModel().nextAfterPause()
                }
            }
            pendingCheck = false
        }
    }

    /**
     * Reports a click immediately, with both levels at -1 and the button name added under
     * "button".
     */
    private fun reportButtonClick(buttonName: String) {
        val map = android.support.v4.media.d_2.b("first_level", "-1", "sec_level", "-1")
        map["button"] = buttonName
        LogUtils.debug(TAG, "first_level = -1" + "buttonName" + buttonName)
        VivoDataReportUtils.reportTraceImmediateEvent(1, "235|022|01|077", map)
    }

    /**
     * Builds the result page data from mSecondCheckItems. Example: three failures, one of them the
     * SIM data check, give a status count of 3, a not-show-service count of 1, status code 1, the
     * failure header formatted with 3, and repair service data.
     */
    private fun buildResultData(pIsInterrupt: Boolean): ResultActivityData {
        val itemDetailBean = ResultItemDetailBean()
        // The placeholders are appended to the shared list itself, so they stay in
        // mSecondCheckItems after this call returns.
        if (pIsInterrupt) {
            mSecondCheckItems.add(
                (SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_detect_manual_touch_screen)
                ))
            )
            mSecondCheckItems.add(
                (SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_detect_manual_ear_phone)
                ))
            )
            mSecondCheckItems.add(
                (SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_detect_manual_speaker)
                ))
            )
            mSecondCheckItems.add(
                (SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_detect_manual_microphone)
                ))
            )
        }
        itemDetailBean.setItemDataList(mSecondCheckItems)
        var allFailCount = 0
        var failCountWithoutService = 0
        // Only FAIL items are counted. Failures in the SIM disable, SIM data or SIM insert check
        // are also counted apart as failures without service.
        for (item in mSecondCheckItems) {
            if (item.status == SecondCheckItem.Status.FAIL) {
                if (item.title == ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable)
                    || item.title == ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_net)
                    || item.title == ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_insert)
                ) {
                    failCountWithoutService++
                }
                allFailCount++
            }
        }
        val headDetailBean = ResultHeaderData()
        headDetailBean.setStatusCount(allFailCount)
        headDetailBean.setNotShowServiceCount(failCountWithoutService)
        if (allFailCount == 0) {
            headDetailBean.setStatusCode(0)
            headDetailBean.setStatusStr(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_result_header_suc)
            )
        } else {
            headDetailBean.setStatusCode(1)
            headDetailBean.setStatusStr(
                String.format(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_result_header_fail),
                    allFailCount
                )
            )
        }
        headDetailBean.setJumpActivity(NewAutoDetectActivity::class.java)
        val builder = ResultActivityData.builder().apply {
            setTroubleItemName2(ResourceUtils.getString2(R.string.space_hardware_comprehensive_check))
            setTroubleItemId2(-1)
            setFirstLevel2(-1)
            setFailNum2(allFailCount)
            setHeaderData2(headDetailBean)
            setItemDetailData2(itemDetailBean)
            markShowFeedback()
            // The service center is shown only when the check was interrupted and no SIM-related
            // item failed.
            if (failCountWithoutService == 0 && pIsInterrupt) {
                setShowServiceCenter2(true)
            }
            // Repair service data is attached whenever at least one item failed.
            if (allFailCount > 0) {
                setRepairServiceData2(RepairServiceBean(1))
            }
        }
        return ResultActivityData(builder)
    }

    /**
     * Diff rules for replacing adapter rows with a new snapshot of second-level entries.
     */
    class ListDiffCallback(
        private val oldList: List<AutoSecondListBean>,
        private val newList: List<AutoSecondListBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Any two entries of the same class count as the same item, so positional changes are
         * reported as in-place updates rather than moves.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].javaClass == newList[newItemPosition].javaClass

        /**
         * A row is redrawn only when its name or detection state differs.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].secondName == newList[newItemPosition].secondName && oldList[oldItemPosition].secondDetectState == newList[newItemPosition].secondDetectState
    }

    /**
     * The dialog is built once with outside touches ignored, then reused. The view model is paused
     * even when no activity is attached and no dialog appears.
     */
    fun showLeaveDialog() {
        if (mCheckingLeaveDialog == null) {
            val ac = activity
            if (ac != null) {
                val builder = CheckingLeaveDialogBuilder(ac, this)
                mCheckingLeaveDialog = builder.createDialog()
                mCheckingLeaveDialog?.setCanceledOnTouchOutside(false)
                mCheckingLeaveDialog?.show()
            }
        } else {
            mCheckingLeaveDialog?.show()
        }
        getViewModel().paused = true
    }

    companion object {
        private const val TAG = "NewAutoCheckingFragment"

        /**
         * Runs on every loading change and only acts when loading is true and a resume from
         * negativeButtonClick is still pending.
         */
        private fun NewAutoCheckingFragment.startPendingCheck(it: Boolean) {
            if (it && pendingCheck) {
                lifecycleScope.launch(n0_2.b()) {
                    performWaiter.withLock {
                        getViewModel().nextAfterPause()
                    }
                }
                pendingCheck = false
            }
        }

        private fun NewAutoCheckingFragment.onProgressUpdate(it: Float) {
            // The progress is truncated, not rounded; for example, 42.7 is shown as "42".
            mHeaderView?.setProgressText(it.toInt().toString())
        }

        private fun NewAutoCheckingFragment.onListUpdated(list: List<AutoSecondListBean>?) {
            LogUtils.debug(TAG, "mSecondDetectListBean.observe = $list")
            // Null or empty lists are ignored, so the rows shown before stay unchanged.
            if (!list.isNullOrEmpty()) {
                var tempList: List<AutoSecondListBean>? = null
                // 深拷贝列表，供 DiffUtil 比较新旧数据
                try {
                    // The serialization round trip yields a copy independent of the LiveData list.
                    // A non-serializable element raises NotSerializableException, which is an
                    // IOException, and leaves tempList null.
                    val bos = ByteArrayOutputStream()
                    val oos = ObjectOutputStream(bos)
                    oos.writeObject(list)
                    val bis = ByteArrayInputStream(bos.toByteArray())
                    val ois = ObjectInputStream(bis)
                    tempList = ois.readObject() as List<AutoSecondListBean>?
                } catch (e: IOException) {
                    // 拷贝失败时列表保持为空
                } catch (e: ClassNotFoundException) {
                    // 拷贝失败时列表保持为空
                }
                // The old data is read before setDataList, so the diff compares the previous rows
                // with the new snapshot.
                val mOldDetailData = mAdapter.getDataList() as List<AutoSecondListBean>?
                mAdapter.setDataList(tempList)
                // When the copy failed, the adapter has been given null and no update is
                // dispatched.
                if (tempList != null) {
                    val diffResult =
                        DiffUtil.calculateDiff(ListDiffCallback(mOldDetailData!!, tempList))
                    diffResult.dispatchUpdatesTo(mAdapter)
                }
            }
        }

        private fun NewAutoCheckingFragment.onHeaderTitleChanged(it: String) {
            // An empty name is ignored, so the header keeps the previous name.
            if (it.isNotEmpty()) mHeaderView?.setDetectName(it)
        }

        private fun NewAutoCheckingFragment.onCurrentNumChanged(it: Int?) {
            mHeaderView?.setCurrentNum(
                String.format(getString(R.string.space_hardware_detect_auto_current_num), it)
            )
        }

        private fun NewAutoCheckingFragment.onNext(it: Boolean) {
            // Acts only when completion turns true and the leave dialog is not showing; it then
            // reports the event and shows the tips dialog.
            if (!it) return
            if (mCheckingLeaveDialog != null && mCheckingLeaveDialog!!.isShowing) return
            val map = android.support.v4.media.d_2.b("first_level", "-1", "sec_level", "-1")
            LogUtils.debug(TAG, "first_level = -1")
            VivoDataReportUtils.reportTraceImmediateEvent(1, "235|022|02|077", map)
            mTipsDialog?.showDialog()
        }

        @JvmStatic
        fun observeViewModel(self: NewAutoCheckingFragment) {
            val lo = self.viewLifecycleOwner
            self.getViewModel().completeState.observe(lo) { self.onNext(it) }
            self.getViewModel().detectIndex.observe(lo) { self.onCurrentNumChanged(it) }
            self.getViewModel().detectName.observe(lo) { self.onHeaderTitleChanged(it) }
            // Null entries are dropped before the list reaches onListUpdated.
            self.getViewModel().secondList.observe(lo) { self.onListUpdated(it?.filterNotNull()) }
            self.getViewModel().progress.observe(lo) { self.onProgressUpdate(it) }
            self.getViewModel().loading.observe(lo) { self.startPendingCheck(it == true) }
            self.lifecycleScope.launch(n0_2.b()) {
                self.performWaiter.withLock {
                    self.getViewModel().startCheck()
                }
            }
        }
    }
}
