/*
 * Runs a mobile network self-check: six checkers and six display items are built once, the items
 * are published through checkItems, and both go to a CheckChain that calls back into this
 * ViewModel as its listener. resumeCheck and pauseCheck toggle the chain's stopped flag, and
 * resumeCheck also starts a run on Dispatchers.Default. The callbacks pass progress and completion
 * out through LiveData.
 */
package com.vivo.space.fenlalin.mobilecheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.vivo.space.fenlalin.callcheck.CallNetworkChecker
import com.vivo.space.fenlalin.callcheck.SignalCheck
import com.vivo.space.fenlalin.callcheck.SimDataDealer
import com.vivo.space.fenlalin.callcheck.SimEnableDealer
import com.vivo.space.fenlalin.callcheck.VoiceCallChecker
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.CheckChain.CheckListener
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MobileCheckViewModel : ViewModel(), CheckListener {
    /**
     * The chain is given this LiveData object itself, not just the list inside it.
     */
    val checkItems = MutableLiveData<ArrayList<SecondCheckItem>>()
    val autoCompleteResult = MutableLiveData<Boolean>()

    val progress = MutableLiveData(0f)

    /**
     * A resume issued while a run is still inside startCheck suspends here until that run returns,
     * then starts its own run.
     */
    private val mutex = Mutex()

    val checkChain: CheckChain

    init {
        // the same checker instances also serve as the fix handlers of their items
        val vpnChecker = VpnChecker()
        val apnChecker = ApnChecker()
        val certificateChecker = CertificateChecker()
        val checkWrapperList = arrayListOf<Checkable2>(
            VoiceCallChecker(),
            SignalCheck(),
            CallNetworkChecker(),
            vpnChecker,
            apnChecker,
            certificateChecker
        )

        // Item numbers 0 to 5 follow list order. The first item has no operation text or handler,
        // and the SIM enable and SIM data items use dealers that are not among the checkers.
        val itemsArray = arrayListOf(
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_insert),
                0,
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_insert_fail)
            ),
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable),
                1,
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable_fail),
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_disable_operate),
                SimEnableDealer()
            ),
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data),
                2,
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_fail),
                ResourceUtils.getString2(R.string.space_hardware_fault_check_sim_data_operate),
                SimDataDealer()
            ),
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_vpn),
                3,
                ResourceUtils.getString2(R.string.space_hardware_fault_check_vpn_fail),
                ResourceUtils.getString2(R.string.space_hardware_fault_check_vpn_operate),
                vpnChecker
            ),
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_apn),
                4,
                ResourceUtils.getString2(R.string.space_hardware_fault_check_apn_fail),
                ResourceUtils.getString2(R.string.space_hardware_fault_check_apn_operate),
                apnChecker
            ),
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_fault_check_system_ca),
                5,
                ResourceUtils.getString2(R.string.space_hardware_fault_check_system_ca_fail),
                ResourceUtils.getString2(R.string.space_hardware_fault_check_system_ca_operate),
                certificateChecker
            )
        )

        // Set with value, which LiveData permits only on the main thread, so the ViewModel must be
        // created there; the list is filled before the chain is built.
        checkItems.value = itemsArray

        // Passing this makes autoComplete and updateProgress below the chain's listener callbacks.
        checkChain = CheckChain(checkWrapperList, checkItems, this)
    }

    override fun autoComplete() {
        // postValue lets this be called off the main thread, such as from the coroutine started in
        // resumeCheck.
        autoCompleteResult.postValue(true)
    }

    fun pauseCheck() {
        checkChain.setStopped(true)
    }

    fun resumeCheck() {
        // The flag is cleared before the launch and outside the lock, so a pauseCheck that arrives
        // while this run waits for the mutex sets it back before startCheck begins.
        checkChain.setStopped(false)
        // A run still waiting for the lock is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.Default) {
            mutex.withLock { checkChain.startCheck() }
        }
    }

    override fun updateProgress(progress: Float) {
        this.progress.postValue(progress)
    }
}
