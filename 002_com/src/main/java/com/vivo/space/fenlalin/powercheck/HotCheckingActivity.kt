/*
 * Runs a heat check screen and then opens its result page. The activity observes HotCheckViewModel
 * and shows its check items, progress value and completed count in a recycler view under a
 * CheckingHeaderView. The view model can report that the check is complete while no leave dialog
 * is showing. When it does, the activity collects the items and the failure count, builds a header
 * status from temperature, and starts FenlaLinResultActivity with a ResultActivityData extra. A
 * back press pauses the check behind a leave dialog, and the dialog's negative button then resumes
 * checking or jumps to the result.
 */
package com.vivo.space.fenlalin.powercheck

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils
import com.vivo.space.fenlalin.view.CheckingHeaderView
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.fenlalin.viewholder.FenlaLinSecondItemViewHolder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareCheckingFragmentBinding
import com.vivo.space.lib.utils.SpaceLog
import com.vivo.space.lib.utils.SystemUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scroll.ScrollHelper
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import java.util.ArrayList

class HotCheckingActivity : HardwareBaseActivity(),
    CheckingLeaveDialogBuilder.LeaveDialogListener {

    private val viewModel: HotCheckViewModel by viewModels()
    /**
     * Holds the latest powerRankingData emission and stays null until one arrives; jumpToResult
     * passes it on as it is, stamping secLevel and result only when it is non-null.
     */
    private var powerRanking: PowerRankingBean? = null

    private var headerView: CheckingHeaderView? = null
    private lateinit var binding: SpaceHardwareCheckingFragmentBinding
    private lateinit var adapter: SmartRecyclerViewBaseAdapter
    private var scrollHelper: ScrollHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceHardwareCheckingFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.y0(ResourceUtils.getString2(R.string.space_hardware_hand_hot_check))
        val drawable = FenlaLinDrawableUtils.getNavigationIcon(this)
        binding.toolbar.V0(drawable, BackNavigationListener(this))
        binding.toolbar.M0()?.contentDescription =
            getString(R.string.space_hardware_delete)
        binding.toolbar.Q0()
        //强制沉浸
        StatusBarUtils.setImmersionStatusBar2(this, true)
        //favShadow顶端限制
        binding.favShadow.apply {
            // Stretches the shadow view to full width and makes it exactly as tall as the status
            // bar, which the line above made immersive.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).let {
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                it.height = SystemUtils.getStatusBarHeight()
                it
            }
        }
        // The header carries the title, the progress value and the current and total counts that
        // the observers below keep updating.
        headerView = CheckingHeaderView(this, null)
        headerView?.let {
            binding.recyclerView.addHeaderView(it)
        }
        headerView?.setTitleText(ResourceUtils.getString2(R.string.space_hardware_hand_hot_check))
        replaceSystemWindowInsets(binding.root)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val viewHolderFactoryList = ArrayList<Any>()
        viewHolderFactoryList.add(FenlaLinSecondItemViewHolder.ItemViewHolderFactory())
        adapter = SmartRecyclerViewBaseAdapter(viewHolderFactoryList)
        binding.recyclerView.setAdapter(adapter)

        viewModel.powerRankingData.observe(this) {
            powerRanking = it
        }
        viewModel.autoComplete.observe(this) {
            if (it) {
                // mCheckingLeaveDialog is set in onBackPressed. If completion arrives while the
                // dialog is open, the jump waits until negativeButtonClick sees autoComplete as
                // true.
                val dialog = mCheckingLeaveDialog
                if (dialog == null || !dialog.isShowing) {
                    jumpToResult()
                }
            }
        }
        viewModel.viewData.observe(this) { secondCheckItems ->
            adapter.refreshData(secondCheckItems)
            // 已完成数量 = 总数 - 等待中的数量
            val checkedCount = secondCheckItems.size -
                secondCheckItems.filter { it.status == SecondCheckItem.Status.WAITING }.size
            headerView?.setCurrentNumText(
                resources.getString(
                    R.string.space_hardware_detect_auto_current_num,
                    checkedCount
                )
            )
        }
        viewModel.progress.observe(this) {
            headerView?.setValueText(it.toInt().toString())
        }
        // The total is read once from the current list rather than observed, so it reflects only
        // the list present before startCheck; if viewData is null here, the total text is never
        // set.
        viewModel.viewData.value?.let { secondCheckItems ->
            headerView?.setTotalNumText(
                resources.getString(
                    R.string.space_hardware_detect_auto_all_num,
                    secondCheckItems.size
                )
            )
        }
        // Called only after every observer is registered, so the first emissions reach the views.
        viewModel.startCheck()
        // ScrollHelper receives the list, shadow and toolbar and is updated on each scroll event
        // below.
        scrollHelper = ScrollHelper(binding.recyclerView, binding.favShadow, binding.toolbar)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollHelper?.updateOnScroll()
            }
        })
    }

    /**
     * 获取当前机器温度
     */
    private fun readPhoneTemperature(): Float {
        val mainboardTemperature = TemperatureReader()
        val mainboardTemp: Float = mainboardTemperature.getMainboardTemperature()
        val batteryTemp: Float = TemperatureReader().getBatteryTemperature(this)

        SpaceLog.d(TAG, "getmainboardTempFromTempManager:$mainboardTemp")
        SpaceLog.d(TAG, "getbatteryTempFromTempManager:$batteryTemp")
        // A mainboard reading of zero or less counts as unavailable, so the battery temperature is
        // returned alone.
        if (mainboardTemp <= 0) {
            SpaceLog.d(TAG, "getTemperature batteryTemp:$batteryTemp")
            return batteryTemp
        }
        // Otherwise the two readings are averaged: mainboard 40 and battery 44 give 84 / 2 = 42.
        val phoneTemp: Float = mainboardTemp + batteryTemp
        SpaceLog.d(TAG, "batteryTemp phoneTemp:$phoneTemp")
        return phoneTemp / 2
    }

    /**
     * 根据温度（及高温时的充电状态）生成结果页头部数据
     */
    private fun buildResultHeader(): ResultHeaderData {
        val resultHeaderData = ResultHeaderData()
        // A reading of 41 or below gives code 2, 46 or above gives 4 or 5, and anything between
        // gives 3, so 42 gives 3. Each condition calls readPhoneTemperature again, so the second
        // comparison uses a new reading.
        if (readPhoneTemperature() <= 41f) {
            resultHeaderData.statusCode = 2
            resultHeaderData.statusStr =
                ResourceUtils.getString2(R.string.space_hardware_phone_temperature_lower)
        } else if (readPhoneTemperature() >= 46f) {
            resultHeaderData.statusStr =
                ResourceUtils.getString2(R.string.space_hardware_phone_temperature_higher)
            // Passing a null receiver returns the last sticky battery-changed intent without
            // subscribing; if there is none, the code falls through to status 4.
            val batteryIntent = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (batteryIntent != null) {
                // The extra key and the status constants are looked up by name through
                // batteryStatusKeys rather than referenced directly.
                val batteryStatusKeys = TemperatureReader.batteryStatusKeys
                val statusExtraKey = batteryStatusKeys.statusExtraKey()
                val unknownStatus = batteryStatusKeys.getIntField(null, "BATTERY_STATUS_UNKNOWN")
                val chargingStatus = batteryStatusKeys.getIntField(null, "BATTERY_STATUS_CHARGING")
                val fullStatus = batteryStatusKeys.getIntField(null, "BATTERY_STATUS_FULL")
                val batteryStatus = batteryIntent.getIntExtra(statusExtraKey, unknownStatus)
                // Both charging and full count as being on the charger.
                val isMeetCharging = batteryStatus == chargingStatus || batteryStatus == fullStatus
                SpaceLog.d(
                    "TemperatureAndBatteryManager",
                    "isMeetCharging: $isMeetCharging mBatteryStatus:$batteryStatus"
                )
                // Returns early with code 5; statusStr stays the higher temperature text set
                // above.
                if (isMeetCharging) {
                    resultHeaderData.statusCode = 5
                    return resultHeaderData
                }
            }
            resultHeaderData.statusCode = 4
        } else {
            resultHeaderData.statusCode = 3
            resultHeaderData.statusStr =
                ResourceUtils.getString2(R.string.space_hardware_phone_temperature_higher)
        }
        return resultHeaderData
    }

    /**
     * The result is built from the view model's current list, so it shows whatever states the
     * items hold at the moment of the jump.
     */
    private fun jumpToResult() {
        val intent = Intent()
        intent.setClass(
            this,
            FenlaLinResultActivity::class.java
        )
        val resultDetailBean = ResultItemDetailBean()
        val list: ArrayList<SecondCheckItem> = ArrayList()
        var failCount = 0
        viewModel.viewData.value?.let {
            for (item in it) {
                if (item.status === SecondCheckItem.Status.FAIL) {
                    failCount++
                }
                // Ranking items are left out of the detail list, but a failed ranking item is
                // still counted in failCount.
                if (item.title != ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_ranking)) {
                    list.add(item)
                }
            }
        }
        resultDetailBean.setItemDataList(list)

        // The temperature and battery reads, the result building and the activity start all run
        // inside this coroutine on the Default dispatcher.
        lifecycleScope.launch(Dispatchers.Default) {
            val resultHeaderData: ResultHeaderData = buildResultHeader()
            resultHeaderData.jumpActivity = HotCheckingActivity::class.java
            resultHeaderData.fromSource = jumpFromSource
            // Suggestions are shown for every status except 2, the lowest temperature band.
            var hasRecommend: Boolean = resultHeaderData.statusCode != 2
            if (this@HotCheckingActivity.powerRanking != null) {
                // secLevel "13" matches the trouble item id 13 set below, and result carries the
                // numeric status code as text.
                this@HotCheckingActivity.powerRanking?.secLevel = "13"
                this@HotCheckingActivity.powerRanking?.result = resultHeaderData.statusCode.toString()
            }
            val data: ResultActivityData = ResultActivityData.builder()
                .setTroubleItemName(ResourceUtils.getString2(R.string.space_hardware_hand_hot_check)).setFirstLevel(1)
                .setTroubleItemId(13)
                .setPowerRankingBean(this@HotCheckingActivity.powerRanking).setShowSuggest(hasRecommend)
                .setItemDetailData(resultDetailBean).setHeaderData(resultHeaderData)
                .setFailNum(failCount).setFromSource(jumpFromSource).build()
            // The whole result travels as one extra under this key.
            intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", data)
            startActivity(intent)
            // Finishing removes this check screen, so going back from the result page does not
            // return here.
            finish()
        }
    }

    /**
     * If the check finished while the leave dialog was open, leaving the dialog goes straight to
     * the result; otherwise the paused check resumes.
     */
    override fun negativeButtonClick() {
        if (viewModel.autoComplete.value == true) {
            jumpToResult()
        } else {
            viewModel.resumeCheck()
        }

    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The dialog is created once and reused, and touching outside it does not dismiss it.
        if (mCheckingLeaveDialog == null) {
            mCheckingLeaveDialog =
                CheckingLeaveDialogBuilder(this, this).createDialog()
            mCheckingLeaveDialog?.setCanceledOnTouchOutside(false)
        }
        mCheckingLeaveDialog?.show()
        // Every back press pauses the check, even one that has already completed.
        viewModel.pauseCheck()
    }

    companion object {
        private const val TAG: String = "HotCheckingActivity"
    }
}
