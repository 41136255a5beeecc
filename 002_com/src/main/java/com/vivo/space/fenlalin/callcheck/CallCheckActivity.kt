/*
 * Runs the call hardware check as a sequence of screens in one fragment container. An
 * automatic-check fragment comes first, then a queue of three manual-check fragments (earpiece,
 * speaker, microphone), then the result activity. Progress is driven by LiveData in
 * CallCheckViewModel: completion of the automatic part opens a tips dialog, and the manual-done
 * and start-result signals each take the next fragment from the queue through replaceFragment,
 * which opens the result page once the queue is empty. Back presses open a leave dialog instead of
 * popping the stack, and its buttons pause, resume or end the check.
 */
package com.vivo.space.fenlalin.callcheck

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.manualcheck.EarPhoneCheckFragment
import com.vivo.space.fenlalin.manualcheck.ManualDetectionDialog
import com.vivo.space.fenlalin.manualcheck.MicroPhoneFragment
import com.vivo.space.fenlalin.manualcheck.MusicStateProvider
import com.vivo.space.fenlalin.manualcheck.SpeakerCheckFragment
import com.vivo.space.fenlalin.result.FenlaLinResultActivity
import com.vivo.space.fenlalin.result.ICheckResult
import com.vivo.space.fenlalin.result.ResultActivityData
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder
import com.vivo.space.alsavex.HardwareBaseActivity
import com.vivo.space.alsavex.R
import com.vivo.space.alsavex.databinding.SpaceHardwareAutoCallCheckActivityBinding
import com.vivo.space.lib.utils.LogUtils
import app.device.NavigationUtils
import fenlalin.FenlaLinReportHelper
import permission3.PermissionManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import java.util.LinkedList

class CallCheckActivity : HardwareBaseActivity(), CheckingLeaveDialogBuilder.LeaveDialogListener,
    ICheckResult, MusicStateProvider {

    companion object {
        /**
         * Total step count shown by the manual fragments, which are numbered 4, 5 and 6 out of
         * this value.
         */
        const val CHECK_COUNT = 6
        const val TAG = "CallCheckActivity"

        /**
         * Static entry that lets code holding the activity reach the private handler below.
         */
        @JvmStatic
        fun onAutoCompleteChanged(activity: CallCheckActivity, complete: Boolean) = activity.onAutoCompleteChanged(complete)
    }

    /**
     * The automatic checks are done: the manual-check tips dialog opens, unless the leave dialog
     * is showing.
     */
    private fun onAutoCompleteChanged(complete: Boolean) {
        // While the leave dialog is up, the tips dialog is held back; negativeButtonClick opens it
        // later if the automatic part is complete by then.
        if (complete && !mCheckingLeaveDialog.isShowing) {
            showManualTipsDialog()
        }
    }

    private lateinit var viewBinding: SpaceHardwareAutoCallCheckActivityBinding
    val viewModel: CallCheckViewModel by viewModels()

    /**
     * FIFO queue of manual-check fragments not yet shown. replaceFragment takes from the head, so
     * they appear in the order they are added in init.
     */
    private val manualCheckFragments = LinkedList<Fragment>()
    /**
     * Kept as a single instance so the leave dialog can pause and resume the same fragment that
     * was added to the container.
     */
    private val autoCheckFragment = AutoCallCheckFragment()
    private lateinit var manualTipsDialogHelper: ManualDetectionDialog
    lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Set by onKeyDown when a volume key is pressed on a matching manual screen, and read back
     * through isCallSet and isMusicSet.
     */
    private var isCallVolumeUserSet: Boolean = false
    private var isMusicVolumeUserSet: Boolean = false
    /**
     * Third-level report value for the manual screen that was showing at the last back press. It
     * is empty until then and is reused by the leave dialog button reports.
     */
    private var mThirdLevel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationUtils.applyCutoutMode(this)
        LogUtils.debug(TAG, "onCreate()")
        viewBinding = SpaceHardwareAutoCallCheckActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootLayout)
        init()
    }

    override fun onStop() {
        super.onStop()
        LogUtils.debug(TAG, "onStop()")
        // The countdown is paused while the activity is stopped, and onRestart restarts it if the
        // dialog is still showing.
        if (manualTipsDialogHelper.isShowing) {
            manualTipsDialogHelper.cancelCountDown()
        }
    }

    private fun init() {
        LogUtils.debug(TAG, "init()")
        // Both volume flags start false, so a fragment sees a user setting only after a volume key
        // press in this activity.
        isCallVolumeUserSet = false
        isMusicVolumeUserSet = false
        mCheckingLeaveDialog = CheckingLeaveDialogBuilder(this, this).createDialog()
        // The leave dialog can then be closed only through its buttons, which drive pause, resume
        // or finish.
        mCheckingLeaveDialog.setCanceledOnTouchOutside(false)
        manualTipsDialogHelper = ManualDetectionDialog(
            this, ResourceUtils.getString2(R.string.space_hardware_call_check_dialog_content),
            object : ManualDetectionDialog.DialogCallback {
                override fun onKnow() {
                    // 确定就是替换下一个Fragment
                    reportCheckResultManualCheckRemindClick(ResourceUtils.getString2(R.string.space_hardware_detect_manual_know_no_downtime))
                    LogUtils.debug(
                        TAG,
                        "positiveButtonCheck() manualCheckFragments=" + manualCheckFragments
                    )
                    // Follows the same path as a finished manual step: the next queued fragment
                    // opens, or the result page opens if none are left.
                    replaceFragment()
                }

                override fun onSkipAll() {
                    // 跳转到结果页面
                    reportCheckResultManualCheckRemindClick(ResourceUtils.getString2(R.string.space_hardware_detect_manual_skip_all))
                    LogUtils.debug(TAG, "negativeButtonCheck() jump to result page")
                    // Reuses the activity's own intent, so any extras it was started with travel
                    // to the result page along with the result data.
                    intent.setClass(this@CallCheckActivity, FenlaLinResultActivity::class.java)
                    intent.putExtra(
                        "com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA",
                        getResultData(true)
                    )
                    startActivity(intent)
                    finish()
                }
            }
        )

        // The earpiece and speaker fragments get their title, step number and total through a
        // Bundle; the microphone fragment gets the same values through its factory method.
        var fragment: Fragment = EarPhoneCheckFragment()
        var faultText: String = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call)
        var bundle: Bundle = Bundle()
        bundle.putSerializable("titleBarText", faultText)
        bundle.putSerializable("currentNum", 4)
        bundle.putSerializable("totalNum", CHECK_COUNT)
        fragment.arguments = bundle
        manualCheckFragments.add(fragment)
        faultText = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call)
        bundle = Bundle()
        val fragment2: Fragment = SpeakerCheckFragment()
        bundle.putSerializable("titleBarText", faultText)
        bundle.putSerializable("currentNum", 5)
        bundle.putSerializable("totalNum", CHECK_COUNT)
        fragment2.arguments = bundle
        manualCheckFragments.add(fragment2)
        faultText = ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call)
        val fragment3: Fragment =
            MicroPhoneFragment.newInstance(6, CHECK_COUNT, faultText)
        manualCheckFragments.add(fragment3)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(viewBinding.fragmentContainerView.id, autoCheckFragment)
        // The fragment goes on the back stack, but onBackPressed never calls super, so the back
        // key does not pop it.
        transaction.addToBackStack(null)
        transaction.commit()

        viewModel.getAutoComplete().observe(this) { complete: Boolean -> onAutoCompleteChanged(complete) }
        viewModel.getManualOneDone().observe(this) { done: Boolean ->
            LogUtils.debug(TAG, "manualOneDone() manualCheckFragments=" + manualCheckFragments)
            if (done) {
                // Resets the flag so the stored value no longer reads true. The later callback
                // with false does nothing.
                viewModel.getManualOneDone().postValue(false)
                replaceFragment()
            }
        }
        viewModel.getStartResult().observe(this) { startResult: Boolean ->
            LogUtils.debug(
                TAG, "startResult() manualCheckFragments=" + manualCheckFragments
            )
            if (startResult) {
                // Drops the microphone step if it is still queued, then advances. If only the
                // microphone was left, the queue becomes empty and the result page opens.
                manualCheckFragments.remove(fragment3)
                replaceFragment()
            }
        }
    }

    /**
     * 替换进行下一个手动检测项的Fragment，如果没有了就跳转到检测结果界面
     */
    private fun replaceFragment() {
        LogUtils.debug(TAG, "replaceFragment() manualCheckFragments=" + manualCheckFragments)
        // With an empty queue the result page opens and this activity finishes.
        if (manualCheckFragments.isEmpty()) {
            intent.setClass(this, FenlaLinResultActivity::class.java)
            intent.putExtra(
                "com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA",
                getResultData()
            )
            startActivity(intent)
            finish()
        } else {
            // Skipped when the fragment manager is destroyed, so a callback that arrives after
            // destruction commits nothing.
            if (!supportFragmentManager.isDestroyed) {
                val transaction = supportFragmentManager.beginTransaction()
                // remove() takes the head of the LinkedList and throws on an empty list, which the
                // isEmpty check above rules out.
                transaction.replace(viewBinding.fragmentContainerView.id, manualCheckFragments.remove())
                transaction.addToBackStack(null)
                // Allows the commit after the state is saved, for example when a dialog callback
                // advances the step. Such a transaction can be lost if the state is restored.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * 构造结果页面需要的数据
     *
     * @param isManualEnd 是否是手动跳过手动检测进行到结果页面的
     * @return 结果页面需要的数据
     */
    private fun getResultData(isManualEnd: Boolean = false): ResultActivityData {
        // Builds the header from the view model's result list and records this activity as the
        // jump target.
        val headerBean = ResultHeaderData()
        headerBean.jumpActivity = CallCheckActivity::class.java
        headerBean.fromSource = jumpFromSource
        val secondCheckResult = viewModel.getResultData().value
        // totalStatus is 0 when no item failed and 1 otherwise, and failCount counts FAIL items.
        // For example, two failed items give statusCode 1 and header text formatted with 2.
        var totalStatus = 0
        var failCount = 0
        var showServiceCenter = false
        if (secondCheckResult != null) {
            for (checkItem in secondCheckResult) {
                if (checkItem.status === SecondCheckItem.Status.FAIL) {
                    totalStatus = 1
                    failCount++
                }
                // The service center is offered if any single item asks for it.
                if (checkItem.showServiceCenter) {
                    showServiceCenter = true
                }
            }
        }
        headerBean.statusCode = totalStatus

        @Suppress("KotlinConstantConditions")
        val heiderStatus: String = if (totalStatus == 0) {
            ResourceUtils.getString2(
                R.string.space_hardware_fault_check_result_suc
            )
        } else {
            String.format(
                ResourceUtils.getString2(
                    R.string.space_hardware_fault_check_result_header_to_deal
                ),
                failCount
            )
        }
        headerBean.statusStr = heiderStatus
        val itemDetailBean = ResultItemDetailBean()

        // A separate list, so the placeholders added below do not change the list held by the view
        // model.
        val calledList: MutableList<SecondCheckItem> = ArrayList()
        if (viewModel.getResultData().value != null) {
            calledList.addAll(viewModel.getResultData().value!!)
        }
        // The placeholders carry only a name and are added after failCount is computed, so
        // skipping never raises the fail count.
        if (isManualEnd) {
            var tmpItem = SecondCheckItem(
                ResourceUtils.getString2(
                    R.string.space_hardware_detect_manual_ear_phone
                )
            )
            calledList.add(tmpItem)
            tmpItem = SecondCheckItem(
                ResourceUtils.getString2(
                    R.string.space_hardware_detect_manual_speaker
                )
            )
            calledList.add(tmpItem)
            tmpItem = SecondCheckItem(
                ResourceUtils.getString2(
                    R.string.space_hardware_detect_manual_microphone
                )
            )
            calledList.add(tmpItem)
        }
        itemDetailBean.setItemDataList(calledList)

        val resultActivityData = ResultActivityData(ResultActivityData.builder().apply {
            // Item id 41 and first level 4 match the sec_level and first_level values in the
            // report maps below.
            setTroubleItemId2(41)
            setTroubleItemName2(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_result_call)
            )
            setFirstLevel2(4)
            setFailNum2(failCount)
            setHeaderData2(headerBean)
            setItemDetailData2(itemDetailBean)
            markShowHotQuestion()
            markShowFeedback()
            setShowServiceCenter2(showServiceCenter)
            setFromSource2(jumpFromSource)
            // Repair service data is attached only when at least one item failed.
            if (totalStatus != 0) {
                setRepairServiceData2(RepairServiceBean(1))
            }
        })
        return resultActivityData
    }

    /**
     * 检测结果数据上报
     */
    private fun reportCheckResultManualCheckRemindClick(buttonName: String) {
        val map = HashMap<String, String>()
        // Uses the same level values as the result data; the click event also carries the button
        // label.
        map["first_level"] = "4"
        map["sec_level"] = "41"
        map["button"] = buttonName
        LogUtils.debug(
            TAG,
            "first_level =4sec_level41button" + buttonName
        )
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "235|022|01|077",
            map
        )
    }

    /**
     * Exposure counterpart of the click report above, sent each time showManualTipsDialog actually
     * opens the dialog.
     */
    private fun reportCheckResultManualCheckRemindExposure() {
        val map = HashMap<String, String>()
        map["first_level"] = "4"
        map["sec_level"] = "41"
        LogUtils.debug(
            TAG,
            "first_level =4sec_level41"
        )
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "235|022|02|077",
            map
        )
    }

    private fun showManualTipsDialog() {
        // The guard keeps a second call from reporting the exposure again or stacking another
        // dialog.
        if (!manualTipsDialogHelper.isShowing) {
            reportCheckResultManualCheckRemindExposure()
            manualTipsDialogHelper.showDialog()
        }
    }

    /**
     * Results from the check fragments are stored in the view model, and getResultData reads them
     * back from there.
     */
    override fun addSecondResult(itemResult: SecondCheckItem) {
        viewModel.addSecondResult(itemResult)
    }

    override fun addSecondResults(itemResults: ArrayList<SecondCheckItem>) {
        viewModel.addSecondResults(itemResults)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(TAG, "onConfigurationChanged()")
        if (manualTipsDialogHelper.isShowing) {
            LogUtils.debug(TAG, "tipsDialog is showing")
            // Dismissing and showing the dialog again redraws it under the new configuration.
            manualTipsDialogHelper.dismissDialog()
            manualTipsDialogHelper.showDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.debug(TAG, "onDestroy()")
        // Drops the queued fragments that were never shown.
        if (!ArouterLogger.isListEmpty(manualCheckFragments)) {
            manualCheckFragments.clear()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        mCheckingLeaveDialog.show()
        val currentF = supportFragmentManager.findFragmentById(
            R.id.fragment_container_view
        )
        // Only a running automatic check is paused. A null or true completion value falls into the
        // other branch; with the auto fragment showing, mThirdLevel stays unchanged there before
        // the report.
        if (currentF is AutoCallCheckFragment && viewModel.getAutoComplete().value == false) {
            autoCheckFragment.pauseChecking()
        } else {
            // Maps the earpiece, speaker and microphone screens to third levels 2, 3 and 4.
            if (currentF is EarPhoneCheckFragment) {
                mThirdLevel = "2"
            } else if (currentF is SpeakerCheckFragment) {
                mThirdLevel = "3"
            } else if (currentF is MicroPhoneFragment) {
                mThirdLevel = "4"
            }
            FenlaLinReportHelper.reportManualCheckRemindExposure(
                "4", "41", mThirdLevel
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val currentF = supportFragmentManager.findFragmentById(
                R.id.fragment_container_view
            )
            // Speaker and microphone screens count as music volume and the earpiece screen as call
            // volume. Other screens change no flag.
            if (currentF is SpeakerCheckFragment || (currentF is MicroPhoneFragment)) {
                isMusicVolumeUserSet = true
            } else if (currentF is EarPhoneCheckFragment) {
                isCallVolumeUserSet = true
            }
        }
        // The key is always passed on, so the volume still changes.
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val current = supportFragmentManager.findFragmentById(
            R.id.fragment_container_view
        )
        if (current is MicroPhoneFragment) {
            // Request code 44 is handled only while the microphone screen is current; other
            // results are ignored here.
            if (requestCode == 44) {
                LogUtils.debug(TAG, "CallCheck,onActivityResult")
                if (PermissionManager.isPermissionGranted(
                        current.getContext(), Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    current.startRecording()
                } else {
                    // Without the permission, the microphone check is recorded as a failed item
                    // with description and operate texts from resources and a NoPermissionDealer.
                    val dealer = NoPermissionDealer()
                    val item = SecondCheckItem(
                        resources.getString(R.string.space_hardware_detect_manual_microphone_check),
                        5, resources.getString(
                            R.string.space_hardware_fault_check_micro_phone_permission_close
                        ), resources
                            .getString(R.string.space_hardware_fault_check_sim_data_permission_operate),
                        dealer
                    )
                    item.status = SecondCheckItem.Status.FAIL
                    item.failCode = 0
                    // The item is added only if the result list already exists; getResultData then
                    // counts it as a failure.
                    if (viewModel.getResultData().value != null) {
                        viewModel.getResultData().value!!.add(item)
                    }
                    // The microphone fragment is last in the queue, so the queue is empty while it
                    // is showing and this call opens the result page.
                    replaceFragment()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 with a non-empty permission array is forwarded, and only to a
        // current microphone fragment.
        if (requestCode == 100) {
            if (permissions.size > 0) {
                val current = supportFragmentManager.findFragmentById(
                    R.id.fragment_container_view
                )
                if (current is MicroPhoneFragment) {
                    current.onRequestPermissionsResult(
                        requestCode, permissions,
                        grantResults
                    )
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.debug(TAG, "onRestart()")
        // Counterpart of onStop: the countdown resumes when the user returns while the dialog is
        // still up.
        if (manualTipsDialogHelper.isShowing) {
            manualTipsDialogHelper.startCountDown()
        }
    }

    override fun positiveButtonClick() {
        val currentF = supportFragmentManager.findFragmentById(
            R.id.fragment_container_view
        )
        // Leaving from a manual screen is reported with the third level from the last back press.
        // Leaving from the automatic screen is not reported.
        if (currentF is AutoCallCheckFragment == false) {
            FenlaLinReportHelper.reportManualCheckRemindClick(
                "4",
                "41",
                mThirdLevel,
                ResourceUtils.getString2(R.string.space_hardware_leave_positive_button)
            )
        }
        // Finishing here leaves the result page unopened, so the collected results are not passed
        // on.
        finish()
    }

    override fun negativeButtonClick() {
        val current = supportFragmentManager.findFragmentById(
            R.id.fragment_container_view
        )
        // On the automatic screen, staying either opens the tips dialog that was held back while
        // the leave dialog was up or resumes the paused check. On a manual screen it only reports
        // the click.
        if (current is AutoCallCheckFragment) {
            // A null value counts as not complete, so checking resumes.
            if (viewModel.getAutoComplete().value == true) {
                showManualTipsDialog()
            } else {
                autoCheckFragment.resumeChecking()
            }
        } else {
            FenlaLinReportHelper.reportManualCheckRemindClick(
                "4", "41", mThirdLevel,
                ResourceUtils.getString2(R.string.space_hardware_leave_negative_button)
            )
        }
    }

    /**
     * Exposed through MusicStateProvider together with isMusicSet. Each stays false until a volume
     * key is pressed on the matching screen.
     */
    override fun isCallSet(): Boolean {
        return isCallVolumeUserSet
    }

    override fun isMusicSet(): Boolean {
        return isMusicVolumeUserSet
    }
}
