/*
 * Runs the hand-heat check screen. At start it picks one of two HotCheckViewModel kinds, then
 * shows each SecondCheckItem row under a progress header. When the check completes, it builds a
 * ResultActivityData bundle and opens a result screen. Observers set up in initViewModel feed
 * progress, the item list, the power ranking and the completion flag from the view model into this
 * activity's state. A back press pauses the check behind a leave dialog, whose buttons resume the
 * check, jump to results if it finished meanwhile, or leave. The chosen view model type decides
 * both the result activity and how the result header is graded.
 */
package com.vivo.space.fenlalin.powercheck.hot

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.powercheck.TemperatureAndBatteryManager
import com.vivo.space.fenlalin.powercheck.hot.db.PieDatabaseManager
import com.vivo.space.fenlalin.result.FenlaLinDynamicConfigResultActivity
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.result.viewholder.data.TemperatureBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import net.welrolor.SingleUseValue
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckingFragmentBinding
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import clicklisteners.ForumMessageClickDispatcher
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import cyravex.ToolbarAlphaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements LeaveDialogListener so that the leave dialog built on back press calls
 * positiveButtonClick and negativeButtonClick here.
 */
class HotCheckingActivity : HardwareBaseActivity(), CheckingLeaveDialogBuilder.LeaveDialogListener {
    private lateinit var viewBinding: SpaceHardwareCheckingFragmentBinding
    /**
     * Stays null until the coroutine started in onCreate assigns it, so every use goes through a
     * null check.
     */
    private var viewModel: HotCheckViewModel? = null
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Holds the last ranking bean pushed by the view model, which may stay null; jumpToResult tags
     * it and passes it to the result data.
     */
    private var rankingBean: PowerRankingBean? = null
    private var headerView: CheckingHeaderView? = null
    private var listHelper: ToolbarAlphaManager? = null
    /**
     * Job of the view model setup started in onCreate; onDestroy cancels it so that a pending
     * setup does not run after teardown.
     */
    private var initJob:Job? = null
    companion object{
        private const val TAG = "HotCheckingActivity"

        // The observers by name, for the Java functions that reach them by activity.
        @JvmStatic
        fun onCheckStatusChanged(activity: HotCheckingActivity, value: SingleUseValue<Boolean>) = activity.onCheckStatusChanged(value)
        @JvmStatic
        fun updateCheckList(activity: HotCheckingActivity, list: ArrayList<SecondCheckItem>) = activity.updateCheckList(list)
        @JvmStatic
        fun updateRankingBean(activity: HotCheckingActivity, bean: PowerRankingBean?) = activity.updateRankingBean(bean)
    }

    /**
     * Acts only when take() yields true. Even then it jumps to results only if the leave dialog
     * was never built or is hidden; while the dialog shows, negativeButtonClick handles completion
     * instead.
     */
    private fun onCheckStatusChanged(it: SingleUseValue<Boolean>) {
        if (it.take() == true) {
            val dialog = mCheckingLeaveDialog
            if (dialog == null || !dialog.isShowing) {
                jumpToResult()
            }
        }
    }

    /**
     * Replaces all rows and recounts progress. For example, 10 items with 3 still WAITING show 7
     * as the current number.
     */
    private fun updateCheckList(list: ArrayList<SecondCheckItem>) {
        adapter.setItems(list)
        val size = list.size
        val waitingList = list.filter { it.status == SecondCheckItem.Status.WAITING }
        // items no longer waiting count as checked
        val checkedNum = size - waitingList.size
        headerView?.setCurrentNum(resources.getString(R.string.space_hardware_detect_auto_current_num, checkedNum))
    }

    private fun updateRankingBean(bean: PowerRankingBean?) {
        rankingBean = bean
    }


    /**
     * Wires the view model's four LiveData streams to this screen, sets the total from any item
     * list that already exists, then resumes checking. With no view model it does nothing.
     */
    private fun initViewModel() {
        LogUtils.d(TAG, "initViewModel viewModel")
        viewModel?.let { vm ->
            vm.progress.observe(this) {
                // Progress is shown as the integer part that toInt() gives, so 57.8 shows as 57.
                headerView?.setProgressText(it.toInt().toString())
            }
            vm.autoComplete.observe(this) { onCheckStatusChanged(it) }
            vm.viewData.observe(this) { list -> updateCheckList(list) }
            vm.powerRanking.observe(this) { updateRankingBean(it) }
            val value = vm.viewData.value
            if (value != null) {
                LogUtils.d(TAG, "initViewModel it.viewData.value  data = ${value.size}")
                // The total is set only when data exists at this moment; otherwise the all-number
                // label hidden in onCreate stays hidden.
                headerView?.setAllNum(resources.getString(R.string.space_hardware_detect_auto_all_num, value.size))
            }
            vm.resumeCheck()
        }
    }

    /**
     * Collects results and opens the result screen: the pie-file view model goes to the
     * dynamic-config result activity, and any other view model goes to the plain one. Item
     * counting runs on the calling thread, while header grading, the launch and finish run in a
     * coroutine on the IO dispatcher.
     */
    private fun jumpToResult() {
        val TAG = "HotCheckingActivity"
        LogUtils.d(TAG, "jumpToResult")
        val intent = Intent()
        if (viewModel is PieFileHotCheckViewModel) {
            intent.setClass(this, FenlaLinDynamicConfigResultActivity::class.java)
        } else {
            intent.setClass(this, FenlaLinResultActivity::class.java)
        }
        val detailData = ResultItemDetailBean()
        val hotDetectBeans = ArrayList<SecondCheckItem>()
        val failNum = arrayOf(0)
        viewModel?.viewData?.let {
            val resultData = it.value
            if (resultData != null) {
                val data = resultData
                // Every row counts toward failNum, including the ranking row. The ranking row,
                // matched by its localized title, is left out of the detail list and the total.
                // For example, 8 rows with one ranking row and 2 failures give failNum 2 and a
                // total of 7.
                for (item in data) {
                    if (item.status == SecondCheckItem.Status.FAIL) {
                        failNum[0]++
                    }
                    if (item.title != ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_ranking)) {
                        hotDetectBeans.add(item)
                    }
                }
            }
        }
        detailData.itemDataList = hotDetectBeans
        lifecycleScope.launch(Dispatchers.IO) {
            var link = ""
            var result: Boolean
            var temperatureBean: TemperatureBean? = null
            // The pie path uses only the last recorded temperature. A reading of 40 or more marks
            // the result hot and selects the link from getHotValue, and the header keeps
            // ResultHeaderData's own values.
            val headerData = if (viewModel is PieFileHotCheckViewModel) {
                temperatureBean = TemperatureBean()
                temperatureBean.temperatureValue=
                    HotTemperatureUtil.lastTemperature
                    result = temperatureBean.temperatureValue >= 40
                    link = HotDetectProcessUtil.getHotValue(result)
                    ResultHeaderData()
            } else {
                ResultHeaderData().apply {
                    val headerData1 = this
                    // The system-node path grades the temperature from TemperatureHelper. A
                    // reading up to 41 gives code 2, a reading of 46 or more gives 4 or 5 by
                    // charging state, and anything between gives 3. For example, 43 falls in the
                    // middle band and gets code 3.
                    val temperature = TemperatureHelper.getTemperature()
                    val mContext = this@HotCheckingActivity
                    LogUtils.d(TAG, "checkTemperature")
                    if (temperature <= 41) {
                        headerData1.statusCode = 2
                        headerData1.statusStr = ResourceUtils.getString2(R.string.space_hardware_phone_temperature_lower)
                    } else if (temperature >= 46) {
                        headerData1.statusStr = ResourceUtils.getString2(R.string.space_hardware_phone_temperature_higher)
                        val intentfilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                        // sticky broadcast: a null receiver only reads the last battery state
                        val batteryChanged = mContext.registerReceiver(null as BroadcastReceiver?, intentfilter)
                        if (batteryChanged != null) {
                            // The status extra key and the status constants are read as static int
                            // fields through TemperatureAndBatteryManager.batteryManagerClass. A
                            // missing status extra falls back to the unknown constant.
                            val batteryManager = TemperatureAndBatteryManager.batteryManagerClass
                            val extraStatus = batteryManager.staticStatusExtra
                            val mBatteryUnKown = batteryManager.getIntField(null, "BATTERY_STATUS_UNKNOWN")
                            val mBatteryCharging = batteryManager.getIntField(null, "BATTERY_STATUS_CHARGING")
                            val mBatteryFull = batteryManager.getIntField(null, "BATTERY_STATUS_FULL")
                            val mBatteryStatus = batteryChanged.getIntExtra(extraStatus, mBatteryUnKown)
                            // Both charging and full give code 5; any other status, or no sticky
                            // battery intent at all, gives 4.
                            val result2 = mBatteryStatus == mBatteryCharging || mBatteryStatus == mBatteryFull
                            LogUtils.d("TemperatureAndBatteryManager", "isMeetCharging: $result2 mBatteryStatus:$mBatteryStatus")
                            headerData1.statusCode = if (result2) 5 else 4
                        } else {
                            headerData1.statusCode = 4
                        }
                    } else {
                        headerData1.statusCode = 3
                        headerData1.statusStr = ResourceUtils.getString2(R.string.space_hardware_phone_temperature_higher)
                    }
                }
            }
            headerData.jumpActivity = HotCheckingActivity::class.java
            headerData.fromSource = 5
            // Suggestions are hidden only for code 2, the coolest band of the system-node path.
            val isShowSuggest = headerData.statusCode != 2
            val currentRanking = rankingBean
            // When a ranking bean is present, it is tagged with level "13" and with the header's
            // status code as a string before being attached.
            if (currentRanking != null) {
                rankingBean?.secLevel = "13"
                rankingBean?.result = headerData.statusCode.toString()
                rankingBean = currentRanking
            }
            // Trouble item id 13 and header source 5 are fixed for this check. The hot result bean
            // comes from HotResultBeanManager, the same shared object whose lists
            // positiveButtonClick clears.
            val builder = ResultActivityData.builder()
                .setTroubleItemName(ResourceUtils.getString2(R.string.space_hardware_hand_hot_check)).setFirstLevel(1).setTroubleItemId(13)
                .setPowerRankingBean(rankingBean)
                .setHotCheckResultBean(HotResultBeanManager.getHotResultBean()).setShowSuggest(isShowSuggest)
                .markShowFeedback().markShowHotQuestion()
                .setItemDetailData(detailData)
                .setHeaderData(headerData).setFailNum(failNum[0])
                .setFromSource(jumpFromSource)
                .setTemperatureBean(temperatureBean).setCheckTotalNum(hotDetectBeans.size)
                .setLinkUrl(link)
            val data = builder.build()
            // The result activity reads the bundle under this exact key.
            intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", data)
            startActivity(intent)
            finish()
        }
    }

    /**
     * If the completion flag already yields true, results open now, because onCheckStatusChanged
     * skipped the jump while the dialog was showing. Otherwise the check that onBackPressed paused
     * resumes.
     */
    override fun negativeButtonClick() {
        if (viewModel?.autoComplete?.let {
                val autoCompleteValue = it.value
                autoCompleteValue?.let { v ->
                    v.take() == true
                }
            } == true) {
            jumpToResult()
        } else {
            viewModel?.resumeCheck()

        }
    }
    /**
     * Back never finishes the screen directly. The leave dialog is built once, cannot be dismissed
     * by an outside touch, and is shown while checking pauses.
     */
    @SuppressLint("MissingSuperCall")
    public override fun onBackPressed() {
        if (mCheckingLeaveDialog == null) {
            mCheckingLeaveDialog = CheckingLeaveDialogBuilder(this, this).G_2()
            mCheckingLeaveDialog?.setCanceledOnTouchOutside(false)
        }
        mCheckingLeaveDialog?.show()
        viewModel?.pauseCheck()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val TAG = "HotCheckingActivity"
        super.onCreate(savedInstanceState)
        viewBinding = SpaceHardwareCheckingFragmentBinding.inflate(layoutInflater, null)
        setContentView(viewBinding.root)

        viewBinding.toolbar.E0(ResourceUtils.getString2(R.string.space_hardware_hand_hot_check))
        val drawable = FenlaLinDrawableUtils.getNavigationIcon(this)
        viewBinding.toolbar.Z0(drawable, ForumMessageClickDispatcher(this, 1))
        viewBinding.toolbar.Q0()?.contentDescription = getString(R.string.space_hardware_delete)
        viewBinding.toolbar.U0()
        StatusBarUtils.setImmersionStatusBar2(this, true)

        // The divider is stretched to full width with the status bar's height, and
        // ToolbarAlphaManager later takes it along with the list and toolbar.
        val params = viewBinding.divider.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = AppInfoUtils.getStatusBarHeight(this)
        viewBinding.divider.layoutParams = params

        // The header starts with a loading label and no total; initViewModel and updateCheckList
        // fill these in once data arrives.
        val header = CheckingHeaderView(this, null)
        headerView = header
        viewBinding.secondDetectRecyclerView.addHeaderView(header)

        headerView?.setDetectName(ResourceUtils.getString2(R.string.space_hardware_hand_hot_check))
        headerView?.setCurrentNum(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_loading))
        headerView?.hideAllNum()
        replaceSystemWindowInsets(viewBinding.root)
        // Dispatchers.Main posts this block instead of running it inline. The rest of onCreate
        // therefore assigns the lateinit adapter before any observer can reach updateCheckList.
        initJob = lifecycleScope.launch(Dispatchers.Main){
            LogUtils.d(TAG, "startInitViewModel")
            // The pie-file view model is chosen when HotDetectProcessUtil's condition holds, and
            // only that path reports check type "0".
            viewModel = if (HotDetectProcessUtil.isVerifyPieHotDetectCondition()) {
                HotDetectProcessUtil.reportCheckType("0")
                PieFileHotCheckViewModel()
            } else {
                SystemNodeHotCheckViewModel()
            }
            initViewModel()
        }

        viewBinding.secondDetectRecyclerView.layoutManager = LinearLayoutManager(this)
        val viewFactories = ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        viewFactories.add(FenlaLinSecondItemViewHolder.SecondCheckItemViewHolderFactory())
        adapter = SmartRecyclerViewBaseAdapter(viewFactories)
        viewBinding.secondDetectRecyclerView.adapter = adapter
        listHelper = ToolbarAlphaManager(viewBinding.secondDetectRecyclerView, viewBinding.divider, viewBinding.toolbar)
        // On each scroll, ToolbarAlphaManager updates the toolbar alpha from the scroll distance.
        viewBinding.secondDetectRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (listHelper != null) {
                    listHelper?.updateAlphaByScrollDistance();
                }
            }
        })
    }

    /**
     * Resets the five-minute detection state, cancels a pending setup and pauses checking before
     * the base teardown.
     */
    override fun onDestroy() {
        val TAG = "HotCheckingActivity"
        LogUtils.d(TAG, "onDestroy")
        PieDatabaseManager.resetFiveMinDetect()
        initJob?.cancel(null)
        viewModel?.pauseCheck()
        super.onDestroy()
    }

    /**
     * Sets to null the current-check and time lists on the shared hot result bean, which
     * jumpToResult otherwise passes to the result screen.
     */
    override fun positiveButtonClick() {
        setTiTleBackToHome()
        HotResultBeanManager.getHotResultBean().currentCheckHotResultBeanList = null
        HotResultBeanManager.getHotResultBean().timeBeanList = null
    }

    object TemperatureHelper {
        /**
         * Uses the battery temperature alone when the mainboard reading is zero or below;
         * otherwise it returns the mean of both. For example, mainboard 44 and battery 40 give 42,
         * which jumpToResult grades as code 3.
         */
        fun getTemperature(): Float {
            val mainboardTemp = TemperatureAndBatteryManager().getTemp()
            val batteryTemp = TemperatureAndBatteryManager().readBatteryTemp(BaseApplication.getInstance())
            LogUtils.d(TAG, "getmainboardTempFromTempManager:$mainboardTemp")
            LogUtils.d(TAG, "getbatteryTempFromTempManager:$batteryTemp")
            if (mainboardTemp <= 0) {
                LogUtils.d(TAG, "getTemperature batteryTemp:$batteryTemp")
                return batteryTemp
            } else {
                // average of mainboard and battery temperature
                val phoneTemp = mainboardTemp + batteryTemp
                LogUtils.d(TAG, "batteryTemp phoneTemp:$phoneTemp")
                return phoneTemp / 2
            }
        }
    }

}
