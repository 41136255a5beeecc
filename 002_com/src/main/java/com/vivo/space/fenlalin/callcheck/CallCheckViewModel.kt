/*
 * Runs the call checks on a coroutine and exposes their state as LiveData. init builds three
 * checkers and three display items, publishes the items as viewData and copies them into
 * resultData. It then hands the checkers, viewData and this object to a CheckChain. The chain
 * reports back through the ICheckResult and CheckListener callbacks, which append to resultData
 * and post progress and completion flags; postValue lets those calls come from the background
 * coroutine. pauseCheck and resumeCheck toggle the chain's stop flag, and resumeCheck also
 * launches a new run.
 */
package com.vivo.space.fenlalin.callcheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.fenlalin.result.ICheckResult
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.dimen.ResourceUtils

class CallCheckViewModel : ViewModel(), ICheckResult, CheckChain.CheckListener {
    /**
     * Serialises runs: if resume is called while a run is still going, the next
     * checkChain.startCheck waits until the previous one returns.
     */
    private val mutex = Mutex()
    lateinit var checkChain: CheckChain
    private val viewData: MutableLiveData<ArrayList<SecondCheckItem>> = MutableLiveData()
    /**
     * Starts as a copy of the display items and grows as results arrive. It is set in init and
     * never replaced, so the !! reads below hold.
     */
    private val resultData: MutableLiveData<ArrayList<SecondCheckItem>> = MutableLiveData()
    private var autoComplete = MutableLiveData(false)
    private var manualOneDone = MutableLiveData(false)
    private var startResult = MutableLiveData(false)
    private var progress = MutableLiveData(0f)

    fun getViewData(): MutableLiveData<ArrayList<SecondCheckItem>> {
        return viewData
    }

    fun getResultData(): MutableLiveData<ArrayList<SecondCheckItem>> {
        return resultData
    }

    fun getAutoComplete(): MutableLiveData<Boolean> {
        return autoComplete
    }

    /**
     * Swapping the LiveData instance means observers of the old instance miss later posts; the
     * same holds for the other setters.
     */
    fun setAutoComplete(autoComplete: MutableLiveData<Boolean>) {
        this.autoComplete = autoComplete
    }

    fun getManualOneDone(): MutableLiveData<Boolean> {
        return manualOneDone
    }

    fun setManualOneDone(manualOneDone: MutableLiveData<Boolean>) {
        this.manualOneDone = manualOneDone
    }

    fun getStartResult(): MutableLiveData<Boolean> {
        return startResult
    }

    fun setStartResult(startResult: MutableLiveData<Boolean>) {
        this.startResult = startResult
    }

    init {
        var checkList = ArrayList<Checkable2>().also {
            it.add(VoiceCallChecker())
            it.add(SignalCheck())
            it.add(ZenModeChecker())
        }

        // The first item has no operate text or dealer, while the other two each carry an operate
        // label and a dealer object.
        var viewList = ArrayList<SecondCheckItem>().also {
            it.add(
                SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_insert),
                    0, ResourceUtils.getString2(R.string.space_hardware_fault_check_result_sim_insert_fail)
                )
            )
            it.add(
                SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable),
                    1,
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_result_sim_enable_fail),
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable_operate),
                    SimEnableDealer()
                )
            )
            it.add(
                SecondCheckItem(
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_zen_mode),
                    2,
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_result_zen_mode_fail),
                    ResourceUtils.getString2(R.string.space_hardware_fault_check_operate_close),
                    ZenModeDealer()
                )
            )
        }
        viewData.value = viewList
        // resultData gets its own list holding the same item objects, so appending results later
        // does not change the list shown through viewData.
        resultData.value = ArrayList()
        resultData.value!!.addAll(viewList)
        checkChain = CheckChain(checkList, viewData, this)
    }

    private fun startCheck() {
        // Launched in viewModelScope, so a running check is cancelled when the view model is
        // cleared.
        viewModelScope.launch(n0_2.b()) {
            mutex.withLock {
                checkChain.startCheck()
            }
        }
    }

    override fun addSecondResult(itemResult: SecondCheckItem) {
        // Appends in place, which does not notify resultData observers; the posted manualOneDone
        // flag is what signals the new entry.
        resultData.value!!.add(itemResult)
        manualOneDone.postValue(true)
    }

    override fun addSecondResults(itemResults: ArrayList<SecondCheckItem>) {
        itemResults.forEach {
            resultData.value!!.add(it)
        }
        // As above, the batch is appended silently and startResult signals it.
        startResult.postValue(true)
    }

    override fun autoComplete() {
        autoComplete.postValue(true)
    }

    fun pauseCheck() {
        // Only sets the flag; the running coroutine is not cancelled here.
        checkChain.setStopped(true)
    }

    fun resumeCheck() {
        checkChain.setStopped(false)
        startCheck()
    }

    override fun updateProgress(progress: Float) {
        this.progress.postValue(progress)
    }

    fun getProgress(): MutableLiveData<Float> {
        return progress
    }

    fun setProgress(progress: MutableLiveData<Float>) {
        this.progress = progress
    }
}
