/*
 * Runs an automatic hardware check screen and turns its outcome into data for a manual-check or
 * result screen. On creation it asks for phone-state permission if missing; every permission
 * outcome then calls initViewModel, which observes the view model's LiveData and starts the check.
 * The check moves forward through startCheck, AsyncCheckNextEvent from EventBus, and
 * nextAfterPause, each run on the IO dispatcher under one mutex so they never overlap. Binding
 * each list row records a SecondCheckItem in checkItems, and buildResultData later reads that
 * list. The exit dialog pauses the check, and its continue button resumes it through the
 * isNeedRetry flag.
 */
package com.vivo.space.fenlalin.autocheck.autochecking

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter
import com.vivo.space.core.utils.ResourceStrings
import com.vivo.space.fenlalin.autocheck.AutoDetectBean
import com.vivo.space.fenlalin.autocheck.NewAutoDetectActivity
import com.vivo.space.fenlalin.callcheck.NoPermissionDealer
import com.vivo.space.fenlalin.callcheck.SimDataDealer
import com.vivo.space.fenlalin.callcheck.SimEnableDealer
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity
import com.vivo.space.fenlalin.manualcheck.ManualCheckDialog
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.Fixable as SecondCheckDealer
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingStatusView
import com.vivo.space.fenlalin.wlancheck.WlanDealer
import com.vivo.space.forum.utils.ForumLogger
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckingFragmentBinding
import com.vivo.space.lib.base.BaseApplication
import device.DeviceUtils
import com.vivo.space.lib.utils.LiveDataBus
import dialog.ExitCheckDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionHelper
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils
import wlan.WlanUtil

/**
 * Listens to three kinds of callback: the manual-check dialog's choices, the exit dialog's
 * buttons, and the permission helper's grant or deny results.
 */
class NewAutoCheckingFragment : Fragment(R.layout.space_hardware_checking_fragment),
    ManualCheckDialog.OnCheckSelectListener, ExitCheckDialog.OnButtonClickListener,
    PermissionHelper.PermissionCallback {

    /**
     * Requests READ_PHONE_STATE and, while rows are bound, reports whether that permission is
     * still denied; the answer decides the fail reason, hint and dealer of the SIM rows.
     */
    private lateinit var mPermissionManager: PermissionHelper
    /**
     * Exit dialog, created on the first back press and reused after that; showManualCheckDialog
     * also checks it so the two dialogs are not shown together.
     */
    private var dialog: ExitCheckDialog? = null
    private lateinit var manualCheckDialog: ManualCheckDialog

    private lateinit var viewBinding: SpaceHardwareCheckingFragmentBinding
    /**
     * Starting backing list for the adapter; the secondData observer replaces the adapter's source
     * with fresh copies.
     */
    private var autoSecondList = ArrayList<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>()
    private lateinit var adapter: RecyclerViewQuickAdapter<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>
    /**
     * Set when the user continues from the exit dialog before the view model has a result; the
     * resultGet observer then resumes the check and clears the flag.
     */
    private var isNeedRetry = false
    /**
     * One entry per row title, refreshed whenever a row is bound with state 1 or 2;
     * buildResultData passes this same list on to the result screen.
     */
    private val checkItems: java.util.ArrayList<SecondCheckItem> = arrayListOf()
    private val viewModel by viewModels<NewAutoDetectingViewModel>()
    /**
     * Serializes startCheck, next and nextAfterPause, which are launched on the IO dispatcher from
     * different callbacks.
     */
    private val mutex = Mutex()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here pairs with the unregister in onDestroyView, so AsyncCheckNextEvent
        // reaches onMessageEvent only while the view exists.
        EventBus.getDefault().register(this)
        viewBinding = SpaceHardwareCheckingFragmentBinding.inflate(inflater, container, false)
        val view = viewBinding.root
        view.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.white))
        viewBinding.titleBar.setOnBackClickListener {
            showExitDialog()
        }

        StatusBarUtils.setImmersionStatusBar2(activity, true)
        manualCheckDialog = ManualCheckDialog(activity)
        mPermissionManager = PermissionHelper(context!!).apply {
            setPermissionCallback(this@NewAutoCheckingFragment)
        }
        manualCheckDialog.setContent(
            resources.getString(R.string.space_hardware_new_auto_detect_dialog_content),
            isMiddleBtnUnderline = true,
            isNightMode = true
        )
        manualCheckDialog.setOnCheckSelectListener(this)
        // Sizes the placeholder view to the status bar height, because the immersive status bar
        // set above lets content draw under it.
        viewBinding.statusBarView.layoutParams =
            (viewBinding.statusBarView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = DeviceUtils.getStatusBarHeight()
            }
        // The total count shown is the fixed number 12, formatted into the string resource.
        viewBinding.allNumText.text = getString(R.string.space_hardware_detect_auto_all_num).format(12)
        // The check starts at once when the permission is already held or the platform is below M;
        // otherwise it starts from a permission callback, whatever the user chose.
        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            //获取权限
            mPermissionManager.requestPermission(
                Manifest.permission.READ_PHONE_STATE,
                NEED_PERMISSION_READ_PHONE_STATE_REQUEST_CODE
            )
        } else {
            initViewModel()
        }

        // Besides drawing each row, binding updates checkItems, so the result data reflects the
        // states the rows last showed.
        adapter = object :
            RecyclerViewQuickAdapter<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>(autoSecondList) {
            override fun getLayoutId(viewType: Int) = R.layout.space_hardware_new_auto_detect_item

            override fun onBindView(
                holder: VH,
                data: AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean,
                position: Int
            ) {
                val tvName = holder.getView(R.id.second_detect_name)
                val checkView = holder.getView(R.id.second_detect_status)
                (tvName as TextView).text = data.getSecondName()
                // State 1 is success, 2 failure and 3 checking; any other value leaves the status
                // view as it was.
                when (data.getSecondDetectState()) {
                    1 -> (checkView as CheckingStatusView).setStatus(SecondCheckItem.Status.SUC)
                    2 -> {
                        (checkView as CheckingStatusView).setStatus(SecondCheckItem.Status.FAIL)
                    }

                    3 -> (checkView as CheckingStatusView).setStatus(SecondCheckItem.Status.CHECKING)
                }
                ForumLogger.log(
                    TAG,
                    "secondName=${data.getSecondName()},secondDetectState=${data.getSecondDetectState()}"
                )
                // Removing by title first keeps at most one entry per title when a row is rebound;
                // a row now in state 3 loses its entry and gets none back.
                checkItems.removeAll { it.title == data.getSecondName() }
                if (data.getSecondDetectState() == 1) {
                    checkItems.add(
                        SecondCheckItem(
                            data.getSecondName(), position,
                            ResourceStrings.getString(R.string.space_hardware_fault_check_result_suc)
                        ).apply {
                            this.status = SecondCheckItem.Status.SUC
                        }
                    )
                } else if (data.getSecondDetectState() == 2) {
                    // Only the WLAN row reads hotspot state; an open hotspot changes that row's
                    // fail reason, hint and dealer.
                    var hasApUseShare = false
                    if (data.getSecondName() == ResourceStrings.getString(R.string.space_hardware_new_auto_detect_wlan_content)) {
                        hasApUseShare = WlanUtil.isWifiApOpen()
                    }
                    //未通过
                    checkItems.add(
                        SecondCheckItem(
                            data.getSecondName(),
                            position,
                            generateFailReason(
                                data.getSecondName(),
                                hasApUseShare
                            ),
                            generatePermissionHintReason(
                                data.getSecondName(),
                                hasApUseShare
                            ),
                            dealer = createSecondDealer(
                                data.getSecondName(),
                                hasApUseShare
                            )
                        ).also {
                            it.status =
                                SecondCheckItem.Status.FAIL
                        }
                    )
                }
            }
        }
        // Vertical scrolling is switched off, so the user cannot scroll the check list.
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        viewBinding.recyclerView.adapter = adapter
        return view
    }

    /**
     * Delivered on the main thread, then moved to IO; the mutex keeps next from running at the
     * same time as startCheck or nextAfterPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AsyncCheckNextEvent) {
        //收到事件后执行下一步检测
        lifecycleScope.launch(Dispatchers.IO) {
            mutex.withLock {
                ForumLogger.log(TAG, "AsyncCheckNextEvent = $event")
                viewModel.next(event.result)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The dialog only gets host start and stop callbacks while it is visible.
     */
    override fun onStart() {
        super.onStart()
        if (manualCheckDialog.isShowing) {
            manualCheckDialog.onHostStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (manualCheckDialog.isShowing) {
            manualCheckDialog.onHostStop()
        }
    }

    /**
     * The check starts for this request code whatever the grant results are.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NEED_PERMISSION_READ_PHONE_STATE_REQUEST_CODE)
            initViewModel()
    }

    /**
     * Every observer is registered before startCheck is launched, so values the check publishes
     * are received by them.
     */
    private fun initViewModel() {
        // Empty names are ignored, so the previous title stays on screen.
        viewModel.firstName.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                viewBinding.firstLevelNameText.text = it
            }
        }
        viewModel.firstType.observe(viewLifecycleOwner) {
            viewBinding.currentNumText.text = getString(R.string.space_hardware_detect_auto_current_num)
                .format(it)
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            viewBinding.progressView.setProgressText(it.toInt().toString())
        }
        // Null or empty lists are ignored and leave the rows as they are.
        viewModel.secondData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // A serialize and deserialize round trip gives the adapter its own copies of the rows,
            // so DiffUtil compares the snapshot shown before with the new one even if the view
            // model's objects change in place. Either caught exception yields null.
            val list: MutableList<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>? = try {
                val baos = ByteArrayOutputStream()
                val oos = ObjectOutputStream(baos)
                oos.writeObject(it)
                val bytes = baos.toByteArray()
                val bai = ByteArrayInputStream(bytes)
                val ois = ObjectInputStream(bai)
                ois.readObject() as MutableList<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>
            } catch (e: IOException) {
                null
            } catch (e: ClassNotFoundException) {
                null
            }
            // The old source must be taken before it is replaced, because the diff needs both
            // lists.
            val oldDataSource = adapter.getDataSource()
            adapter.setDataSource(list)
            if (list != null) {
                DiffUtil.calculateDiff(
                    ListDiffCallback(oldDataSource, list)
                ).dispatchUpdatesTo(adapter)
            }
        }

        // A true value means every automatic item is done, and the manual-check dialog is offered.
        viewModel.finished.observe(viewLifecycleOwner) {
            showManualCheckDialog(it)
        }
        // Resumes a check that the user continued before a result was ready, as flagged in
        // negativeButtonClick.
        viewModel.resultGet.observe(viewLifecycleOwner) {
            if (it == true && isNeedRetry) {
                lifecycleScope.launch(Dispatchers.IO) {
                    mutex.withLock { viewModel.nextAfterPause() }
                }
                isNeedRetry = false
            }
        }

        // Launched last, after all observers are in place.
        lifecycleScope.launch(Dispatchers.IO) { mutex.withLock { viewModel.startCheck() } }
    }

    //弹出二次弾框所有手动检测项目
    private fun showManualCheckDialog(b: Boolean) {
        // The manual-check dialog is shown only when the exit dialog was never created or is not
        // showing.
        if (b) {
            if (dialog == null || dialog?.isShowing == false) {
                val map = HashMap<String, String>()
                map["first_level"] = "-1"
                map["sec_level"] = "-1"
                ForumLogger.log(TAG, "first_level = -1")
                // Reports the dialog exposure with first and second level both set to -1.
                VivoDataReportUtils.reportEvent("235|022|02|077", 1, map)
                manualCheckDialog.show()
            }
        }
    }

    /**
     * Reports which manual-check dialog button was chosen, with the button text as a parameter and
     * levels of -1.
     */
    private fun reportButtonClick(buttonName: String) {
        val map = HashMap<String, String>()
        map["first_level"] = "-1"
        map["sec_level"] = "-1"
        map["button"] = buttonName
        ForumLogger.log(TAG, "first_level = -1buttonName$buttonName")
        VivoDataReportUtils.reportEvent("235|022|01|077", 1, map)
    }

    /**
     * Whether the dialog is new or reused, the listener is set before it is shown, and the check
     * is paused in both cases.
     */
    fun showExitDialog() {
        if (dialog == null) {
            val acty = activity
            if (acty != null) {
                dialog = ExitCheckDialog(acty).apply {
                    setOnButtonClickListener(this@NewAutoCheckingFragment)
                    show()
                }
            }
        } else {
            dialog?.setOnButtonClickListener(this@NewAutoCheckingFragment)
            dialog?.show()
        }
        //弹出检测退出弹框需要将全检测暂停
        viewModel.setPaused(true)
    }

    /** 进入手动检测页面 */
    override fun onManualCheck() {
        reportButtonClick(ResourceStrings.getString(R.string.space_hardware_detect_manual_know_no_downtime))
        val intent = Intent()
        activity?.let {
            intent.putExtra("com.vivo.space.fenlalin.ikey.AUTO_TO_HAND_RESULT_DATA", buildResultData(false))
            intent.setClass(it, ManualCheckActivity::class.java)
            startActivity(intent)
            activity!!.finish()
            LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").value = true
        }
    }

    /** 忽略手动检测结果页面 */
    override fun onSkipAllChecks() {
        reportButtonClick(ResourceStrings.getString(R.string.space_hardware_detect_manual_skip_all))
        val intent = Intent()
        activity?.let {
            intent.setClass(it, FenlaLinResultActivity::class.java)
            intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", buildResultData(true))
            startActivity(intent)
            activity!!.finish()
        }
        LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").value = true
    }

    /**
     * Leaving only posts true on the fragment-change channel; the fragment does nothing else here.
     */
    override fun positiveButtonClick() {
        LiveDataBus.getInstance().getChannel("AutoDetectChangeFragment").value = true
    }

    /** 继续检测 */
    override fun negativeButtonClick() {
        isNeedRetry = true
        viewModel.setPaused(false)
        if (viewModel.resultGet.value == true) {
            lifecycleScope.launch(Dispatchers.IO) {
                mutex.withLock { viewModel.nextAfterPause() }
            }
            isNeedRetry = false
        }
    }

    /**
     * Chooses the fix handler for a failed row by its title. The SIM data row gets a permission
     * dealer while READ_PHONE_STATE is denied, WLAN gets one that knows about the hotspot, and
     * other titles get null.
     */
    private fun createSecondDealer(secondName: String, hasApUseShare: Boolean): SecondCheckDealer? {
        return when (secondName) {
            ResourceStrings.getString(R.string.space_hardware_fault_check_sim_disable) -> SimEnableDealer()
            ResourceStrings.getString(R.string.space_hardware_fault_check_sim_data_net) ->
                if (mPermissionManager.getDeniedPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE)).isEmpty()) {
                    SimDataDealer()
                } else {
                    NoPermissionDealer()
                }

            ResourceStrings.getString(R.string.space_hardware_new_auto_detect_wlan_content) -> WlanDealer(hasApUseShare)
            else -> null
        }
    }

    /**
     * Hint text for a failed row: both SIM rows depend on the phone-state permission; WLAN with an
     * open hotspot gets the skip hint, and every other case gets an empty string.
     */
    private fun generatePermissionHintReason(secondName: String, hasApUseShare: Boolean): String {
        return when (secondName) {
            ResourceStrings.getString(R.string.space_hardware_fault_check_sim_data_net),
            ResourceStrings.getString(R.string.space_hardware_fault_check_sim_disable) ->
                if (mPermissionManager.getDeniedPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE)).isEmpty()) {
                    ResourceStrings.getString(R.string.space_hardware_fault_check_sim_disable_operate)
                } else {
                    ResourceStrings.getString(R.string.space_hardware_fault_check_sim_data_permission_operate)
                }

            else ->
                if (secondName == ResourceStrings.getString(R.string.space_hardware_new_auto_detect_wlan_content) && hasApUseShare) {
                    ResourceStrings.getString(R.string.space_hardware_hand_save_pattern_skip)
                } else {
                    ""
                }
        }
    }

    /**
     * Fail reason for a failed row, chosen by title. The SIM data row names the missing permission
     * when it is denied, and WLAN with an open hotspot names the hotspot. All other rows put their
     * own name into the generic error text.
     */
    private fun generateFailReason(secondName: String, hasApUseShare: Boolean): String {
        return when (secondName) {
            ResourceStrings.getString(R.string.space_hardware_auto_sim_check) ->
                ResourceStrings.getString(R.string.space_hardware_fault_check_sim_insert_fail)

            ResourceStrings.getString(R.string.space_hardware_fault_check_sim_disable) ->
                ResourceStrings.getString(R.string.space_hardware_fault_check_sim_disable_fail)

            ResourceStrings.getString(R.string.space_hardware_fault_check_sim_data_net) ->
                if (mPermissionManager.getDeniedPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE)).isEmpty()) {
                    ResourceStrings.getString(R.string.space_hardware_fault_check_sim_data_fail)
                } else {
                    ResourceStrings.getString(R.string.space_hardware_fault_check_phone_permission_close)
                }

            ResourceStrings.getString(R.string.space_hardware_new_auto_detect_wlan_content) ->
                if (hasApUseShare) {
                    ResourceStrings.getString(R.string.space_hardware_fault_check_wifi_ap_open)
                } else {
                    formatErrorReason(secondName)
                }

            else -> formatErrorReason(secondName)
        }
    }

    // 默认的失败原因：把检测项名称填入通用错误文案
    private fun formatErrorReason(secondName: String): String {
        return ResourceStrings.getString(R.string.space_hardware_new_auto_detect_error_content).format(secondName)
    }

    /**
     * Counts failures in checkItems to fill the header. Example: failed WLAN, failed SIM disable
     * and one success give itemStatusCount 2 and itemServiceCount 1, so the status code is 1, the
     * fail header is formatted with 2, repair service is added, and skipAll stays unset.
     */
    private fun buildResultData(manual: Boolean): ResultActivityData {
        val detailBean = ResultItemDetailBean()
        if (manual) {
            // The manual items are added to the checkItems field itself, built with only a title.
            checkItems.add(SecondCheckItem(ResourceStrings.getString(R.string.space_hardware_detect_manual_touch_screen)))
            checkItems.add(SecondCheckItem(ResourceStrings.getString(R.string.space_hardware_detect_manual_ear_phone)))
            checkItems.add(SecondCheckItem(ResourceStrings.getString(R.string.space_hardware_detect_manual_speaker)))
            checkItems.add(SecondCheckItem(ResourceStrings.getString(R.string.space_hardware_detect_manual_microphone)))
        }
        detailBean.setItemDataList(checkItems)

        var itemStatusCount = 0
        var itemServiceCount = 0
        // Only FAIL entries count; among them, the three SIM titles also count toward
        // itemServiceCount.
        for (check in checkItems) {
            if (check.status == SecondCheckItem.Status.FAIL) {
                if (check.title == ResourceStrings.getString(R.string.space_hardware_fault_check_sim_disable) ||
                    check.title == ResourceStrings.getString(R.string.space_hardware_fault_check_sim_data_net) ||
                    check.title == ResourceStrings.getString(R.string.space_hardware_fault_check_sim_insert)
                ) {
                    itemServiceCount++
                }
                itemStatusCount++
            }
        }
        val headerData = ResultHeaderData()
        headerData.setStatusCount(itemStatusCount)
        headerData.setShowServiceCount(itemServiceCount)
        // Status code 0 with the success header when nothing failed, and 1 with the failure count
        // otherwise.
        if (itemStatusCount == 0) {
            headerData.setStatusCode(0)
            headerData.setStatusStr(ResourceStrings.getString(R.string.space_hardware_fault_check_result_header_suc))
        } else {
            headerData.setStatusCode(1)
            headerData.setStatusStr(
                String.format(
                    ResourceStrings.getString(R.string.space_hardware_fault_check_result_header_fail), itemStatusCount
                )
            )
        }
        // The result header can send the user back to the automatic check activity.
        headerData.setJumpActivity(NewAutoDetectActivity::class.java)

        val resultData = ResultActivityData.builder()
            .setTitle(ResourceStrings.getString(R.string.space_hardware_comprehensive_check))
            .setFirstLevel(-1)
            .setSecondLevel(-1)
            .setFailCount(itemStatusCount)
            .setHeaderData(headerData)
            .setDetailData(detailBean).setAutoCheck()
        // skipAll is set only when skipping and none of the SIM-related items failed.
        if (itemServiceCount == 0 && manual) {
            resultData.setSkipAll(true)
        }
        // Any failure adds a repair service entry to the result.
        if (itemStatusCount > 0) {
            resultData.setRepairService(RepairServiceBean(1))
        }
        return resultData.build()
    }

    /**
     * For this request code, denial still starts the check; the SIM rows later show
     * permission-based reasons and dealers.
     */
    override fun onPermissionDenied(deniedPermissions: ArrayList<String?>?, requestCode: Int) {
        ForumLogger.log(TAG, "denySomePermission$requestCode")
        if (requestCode == NEED_PERMISSION_READ_PHONE_STATE_REQUEST_CODE) {
            ForumLogger.log(TAG, "denySomePermission")
            initViewModel()
        }
    }

    /**
     * For this request code, a grant starts the check.
     */
    override fun onPermissionGranted(requestCode: Int) {
        ForumLogger.log(TAG, "grantOnePermission$requestCode")
        if (requestCode == NEED_PERMISSION_READ_PHONE_STATE_REQUEST_CODE) {
            ForumLogger.log(TAG, "grantOnePermission")
            initViewModel()
        }
    }

    /**
     * Cancelling the manual-check dialog only logs.
     */
    override fun onCancel(pos: Int) {
        ForumLogger.log(TAG, "onCancel")
    }

    override fun onDialogDismissed(dismissCode: Int) {
    }

    companion object {
        const val DEFAULT_CODE = 0
        private const val TAG = "NewAutoCheckingFragment"
        /**
         * Links the permission request to its callbacks; callbacks with any other code do not
         * start the check.
         */
        private const val NEED_PERMISSION_READ_PHONE_STATE_REQUEST_CODE = 14
    }

    //用于接收到新的检测结果后用新的检测结果刷新列表数据
    class ListDiffCallback(
        private val oldListData: List<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>,
        private val newListData: List<AutoDetectBean.AutoDetectProjectListBean.AutoSecondListBean>
    ) : DiffUtil.Callback() {
        /**
         * DiffUtil uses these sizes to size its comparison of the old and new row lists.
         */
        override fun getOldListSize(): Int {
            return oldListData.size
        }

        override fun getNewListSize(): Int {
            return newListData.size
        }

        /**
         * Only the classes are compared, so rows of the same class count as the same item and
         * content comparison decides whether a row is rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldListData[oldItemPosition]::class.java == newListData[newItemPosition]::class.java
        }

        /**
         * Equal name and state means no rebind; a row whose state moves from 3 to 1 is reported as
         * changed and rebound, which refreshes its entry in checkItems.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldListData[oldItemPosition].getSecondName() == newListData[newItemPosition].getSecondName() &&
                oldListData[oldItemPosition].getSecondDetectState() == newListData[newItemPosition].getSecondDetectState()
        }
    }
}
